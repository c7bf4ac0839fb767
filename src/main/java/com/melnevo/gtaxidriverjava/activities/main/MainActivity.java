package com.melnevo.gtaxidriverjava.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.com.thegoldb.common.utils.CommonUtils;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.activities.login.PhoneAuthActivity;
import com.melnevo.gtaxidriverjava.events.LoginResultEvent;
import com.melnevo.gtaxidriverjava.services.DriverService;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the driver's main screen. It starts the connection to the server and sends a
 * driver who is not signed in to sign-in.
 */
public class MainActivity extends DriverBaseActivity {

    /** False while this screen is in the foreground. */
    public static boolean isInBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, DriverService.class));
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

    /** A failed login is shown, and sign-in opens again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(LoginResultEvent result) {
        if (result.hasError()) {
            Toast.makeText(this, getString(R.string.login_failed, result.response.getValue()), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PhoneAuthActivity.class));
        }
    }
}
