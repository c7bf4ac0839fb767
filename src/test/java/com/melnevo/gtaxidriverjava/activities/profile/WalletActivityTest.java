/*
 * Tests WalletActivity around a balance threshold of 20. At 20 it shows the ok text and dials at
 * once; at 19.99 it shows the low text and dials only after a confirmation dialog. The driver is
 * built from JSON carrying just a balance.
 */
package com.melnevo.gtaxidriverjava.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.com.thegoldb.common.models.Driver;
import com.com.thegoldb.common.utils.CommonUtils;
import com.google.gson.Gson;
import com.melnevo.gtaxidriverjava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private WalletActivity open(double balance) {
        // The JVM-wide default locale is set to US before the activity is built, so the balance
        // formats as "$20.00". It is not restored afterwards.
        Locale.setDefault(Locale.US);
        CommonUtils.driver = new Gson().fromJson("{balance:" + balance + "}", Driver.class);
        return Robolectric.buildActivity(WalletActivity.class).setup().get();
    }

    @Test
    public void twentyOrMoreIsEnoughAndCallsAtOnce() {
        WalletActivity wallet = open(20);
        assertEquals("$20.00", wallet.binding.moneybalance.getText().toString());
        assertEquals(wallet.getString(R.string.textBalanceOk), wallet.binding.textBalanceLayout.getText().toString());
        // An enough balance is drawn in the button text colour.
        assertEquals(ContextCompat.getColor(wallet, R.color.amarillo_gme_text_button),
                wallet.binding.moneybalance.getCurrentTextColor());
        wallet.binding.buttonCall.performClick();
        // The dial intent's action and its tel: data are checked.
        Intent dial = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }

    @Test
    public void underTwentyIsLowAndCallsAfterAConfirmation() {
        WalletActivity wallet = open(19.99);
        assertEquals("$19.99", wallet.binding.moneybalance.getText().toString());
        assertEquals(wallet.getString(R.string.textBalance), wallet.binding.textBalanceLayout.getText().toString());
        wallet.binding.buttonCall.performClick();
        // The click only opens the dialog. The positive button must be pressed, and the looper
        // idled so work posted by that click runs, before the dial intent exists.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(wallet).getNextStartedActivity().getAction());
    }
}
