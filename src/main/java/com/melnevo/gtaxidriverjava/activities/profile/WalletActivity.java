/*
 * Shows the driver's account balance and a button that dials a fixed number. The balance from
 * CommonUtils.driver is shown with two decimals and compared with 20: at 20 or more an OK message
 * and a highlight colour are used, below 20 a different message. The call button dials directly at
 * 20 or more and, below 20, first asks for confirmation in a dialog.
 */
package com.melnevo.gtaxidriverjava.activities.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.com.thegoldb.common.utils.CommonUtils;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.databinding.WalletBinding;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

public class WalletActivity extends DriverBaseActivity {

    WalletBinding binding;

    /**
     * Balance copied from the driver in onCreate and read by the click handler at the moment of
     * each press.
     */
    public Double  moneyReceived = 0.00;

    /**
     * Rounds to two decimal places by scaling, rounding to the nearest whole number and scaling
     * back: 12.345 * 100 = 1234.5, Math.round gives 1235, so the result is 12.35.
     */
    public double redondearDecimales(double valorInicial){
        double parteEntera, res;
        res = valorInicial*100;
        parteEntera = Math.round(res);
        res = parteEntera/100;
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersive(false);

        binding = DataBindingUtil.setContentView(this,
                R.layout.wallet);

        // getBalance must not return null, as the comparisons below unbox it.
        moneyReceived = CommonUtils.driver.getBalance();
        // String.format uses the device locale, so 25.5 shows as "$25.50" or, where a comma is the
        // decimal mark, "$25,50".
        binding.moneybalance.setText("$"+String.format("%.2f", moneyReceived));

        // Both branches show the call button and the warning; only the message and, at 20 or more,
        // the balance colour differ. A NaN balance matches neither test and leaves the layout's
        // defaults.
        if (moneyReceived >= 20) {
            binding.textBalanceLayout.setText(R.string.textBalanceOk);
            binding.moneybalance.setTextColor(ContextCompat.getColor(this, R.color.amarillo_gme_text_button));
            binding.buttonCall.setVisibility(View.VISIBLE);
            binding.textwarning.setVisibility(View.VISIBLE);
        }else if (20 > moneyReceived) {
            binding.textBalanceLayout.setText(R.string.textBalance);
            binding.buttonCall.setVisibility(View.VISIBLE);
            binding.textwarning.setVisibility(View.VISIBLE);
        }

        binding.buttonCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same threshold of 20 as onCreate, so the dialog appears exactly
                    // when the low-balance message is shown.
                    if (moneyReceived < 20) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
                        builder.setTitle(R.string.balance_menor);
                        builder.setMessage(R.string.wish_call);
                        builder.setCancelable(true);
                        builder.setPositiveButton(
                                R.string.call,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and leaves placing the call to the user.
                                        Uri call = Uri.parse("tel:" + "+15555550100" );
                                        Intent dial = new Intent(Intent.ACTION_DIAL, call);
                                        startActivity(dial);
                                    }
                                });
                        builder.setNegativeButton(
                                R.string.cancel_request,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Closes the dialog without dialling.
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }else if (moneyReceived >= 20){
                        Uri call = Uri.parse("tel:" + "+15555550100" );
                        Intent dial = new Intent(Intent.ACTION_DIAL, call);
                        startActivity(dial);
                    }
                }
        });

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.md_teal_701));
        }
    }
}
