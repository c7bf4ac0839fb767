/*
 * Fills a read-only screen with the data of the driver held in CommonUtils.driver: photo when
 * present, first and last name, car model, plate and car colour. changeColor turns the stored
 * colour name into a localized label, and on API 21 and later the navigation bar is tinted.
 */
package com.melnevo.gtaxidriverjava.activities.profile;

import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.DataBinder;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.databinding.CardataActivityBinding;

public class CarDataActivity extends BaseActivity {

    CardataActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CommonUtils.driver, its car and its colour must all be set before this screen opens,
        // since each is dereferenced with no null check.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.cardata_activity);

        // The photo is optional; without media the image view keeps what the layout gives it.
        if(CommonUtils.driver.getMedia()!=null){
            DataBinder.setMedia(binding.driverImage, CommonUtils.driver.getMedia());
        }

        binding.driverName.setText(CommonUtils.driver.getFirstName());
        binding.driverLastName.setText(CommonUtils.driver.getLastName());
        binding.driverModel.setText(CommonUtils.driver.getCar().getTitle());
        binding.driverPlate.setText(CommonUtils.driver.getCarPlate());
        changeColor();

        // setNavigationBarColor exists only from Lollipop (API 21), hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.md_teal_701));
        }
    }

    /**
     * Maps the stored colour, spelled in Spanish or in English, to a localized string: both "Gris"
     * and "Gray" give R.string.gray. Matching uses equals, so it is exact and case-sensitive;
     * "gray" or "Gray " fall through to "-". Adding a colour means a new branch and a string
     * resource. Each branch calls getCarColor again, so it must not return null.
     */
    public void changeColor(){

        if(CommonUtils.driver.getCarColor().equals("Azul") || CommonUtils.driver.getCarColor().equals("Blue")){
            binding.driverColor.setText(R.string.blue);
        }else if (CommonUtils.driver.getCarColor().equals("Rojo") || CommonUtils.driver.getCarColor().equals("Red")){
            binding.driverColor.setText(R.string.red);
        }else if (CommonUtils.driver.getCarColor().equals("Amarillo") || CommonUtils.driver.getCarColor().equals("Yellow")){
            binding.driverColor.setText(R.string.yellow);
        }else if (CommonUtils.driver.getCarColor().equals("Verde") || CommonUtils.driver.getCarColor().equals("Green")){
            binding.driverColor.setText(R.string.green);
        }else if (CommonUtils.driver.getCarColor().equals("Cafe") || CommonUtils.driver.getCarColor().equals("Brown")){
            binding.driverColor.setText(R.string.brown);
        }else if (CommonUtils.driver.getCarColor().equals("Negro") || CommonUtils.driver.getCarColor().equals("Black")){
            binding.driverColor.setText(R.string.black);
        }else if (CommonUtils.driver.getCarColor().equals("Blanco") || CommonUtils.driver.getCarColor().equals("White")){
            binding.driverColor.setText(R.string.white);
        }else if (CommonUtils.driver.getCarColor().equals("Plateado") || CommonUtils.driver.getCarColor().equals("Silver")){
            binding.driverColor.setText(R.string.silver);
        }else if (CommonUtils.driver.getCarColor().equals("Dorado") || CommonUtils.driver.getCarColor().equals("Gold")){
            binding.driverColor.setText(R.string.gold);
        }else if (CommonUtils.driver.getCarColor().equals("Gris") || CommonUtils.driver.getCarColor().equals("Gray")){
            binding.driverColor.setText(R.string.gray);
        }else if (CommonUtils.driver.getCarColor().equals("Vino") || CommonUtils.driver.getCarColor().equals("Dark red")){
            binding.driverColor.setText(R.string.darkred);
        }else if (CommonUtils.driver.getCarColor().equals("Rosado") || CommonUtils.driver.getCarColor().equals("Pink")){
            binding.driverColor.setText(R.string.pink);
        }else if (CommonUtils.driver.getCarColor().equals("Naranja") || CommonUtils.driver.getCarColor().equals("Orange")){
            binding.driverColor.setText(R.string.orange);
        }else if (CommonUtils.driver.getCarColor().equals("Celeste") || CommonUtils.driver.getCarColor().equals("Light blue")){

            binding.driverColor.setText(R.string.lightblue);
        }else {
            // Shown for any colour not listed above, including an empty string.
            binding.driverColor.setText("-");
        }
    }
}
