package com.melnevo.gtaxidriverjava.activities.main;

import android.content.Intent;
import android.os.Bundle;

import com.com.thegoldb.common.utils.CommonUtils;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.activities.login.PhoneAuthActivity;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

/**
 * The launcher: the driver's main screen, which sends a driver who is not signed in to sign-in.
 */
public class MainActivity extends DriverBaseActivity {

    /** False while this screen is in the foreground. */
    public static boolean isInBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (CommonUtils.driver == null) {
            startActivity(new Intent(this, PhoneAuthActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInBackground = true;
    }
}
