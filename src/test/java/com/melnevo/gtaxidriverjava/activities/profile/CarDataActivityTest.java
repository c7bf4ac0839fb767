/*
 * Tests CarDataActivity by setting the static CommonUtils.driver from JSON and reading the
 * screen's binding. Gson's fromJson on a string reads leniently, so unquoted keys and single
 * quotes parse. Only the colour is localised: known values map to English names, and anything else
 * shows "-".
 */
package com.melnevo.gtaxidriverjava.activities.profile;

import static org.junit.Assert.assertEquals;

import com.com.thegoldb.common.models.Driver;
import com.com.thegoldb.common.utils.CommonUtils;
import com.google.gson.Gson;
import com.melnevo.gtaxidriverjava.databinding.CardataActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarDataActivityTest {

    private CardataActivityBinding open(String color) {
        // The colour is spliced into the JSON as it stands, so it must not contain a single quote.
        CommonUtils.driver = new Gson().fromJson("{firstName:'Luis',lastName:'Paz',carPlate:'PBA-1234',"
                + "carColor:'" + color + "',car:{title:'Chevrolet Aveo'}}", Driver.class);
        return Robolectric.buildActivity(CarDataActivity.class).setup().get().binding;
    }

    @Test
    public void showsTheDriverAndTheCarWithItsColourLocalised() {
        CardataActivityBinding binding = open("Rojo");
        assertEquals("Luis", binding.driverName.getText().toString());
        assertEquals("Paz", binding.driverLastName.getText().toString());
        assertEquals("Chevrolet Aveo", binding.driverModel.getText().toString());
        assertEquals("PBA-1234", binding.driverPlate.getText().toString());
        assertEquals("Red", binding.driverColor.getText().toString());
        // "Rojo" becomes "Red" and "Celeste" becomes "Light blue".
        assertEquals("Light blue", open("Celeste").driverColor.getText().toString());
    }

    @Test
    public void anUnknownColourShowsADash() {
        assertEquals("-", open("Morado").driverColor.getText().toString());
        // Only the exact known values match, so the English "red" also shows a dash.
        assertEquals("-", open("red").driverColor.getText().toString());
    }
}
