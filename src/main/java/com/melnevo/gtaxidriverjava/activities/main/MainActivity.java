/*
 * Runs the driver's main screen. onCreate starts DriverService, opens phone sign-in when no token
 * is saved, and tracks the GPS position once the permission is held. Events from the shared bus
 * arrive on the main thread: a received request becomes a card fragment tagged with its travel id,
 * a cancel or decline removes that card, and an accepted order opens TravelActivity. leavingCards
 * keeps each card's removal to a single commit.
 */
package com.melnevo.gtaxidriverjava.activities.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.events.AcceptOrderEvent;
import com.com.thegoldb.common.models.Travel;
import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.MyPreferenceManager;
import com.google.android.gms.maps.model.LatLng;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.activities.login.PhoneAuthActivity;
import com.melnevo.gtaxidriverjava.activities.main.fragments.RequestFragment;
import com.melnevo.gtaxidriverjava.activities.profile.CarDataActivity;
import com.melnevo.gtaxidriverjava.activities.profile.WalletActivity;
import com.melnevo.gtaxidriverjava.activities.travel.TravelActivity;
import com.melnevo.gtaxidriverjava.events.AcceptOrderResultEvent;
import com.melnevo.gtaxidriverjava.events.CancelRequestEvent;
import com.melnevo.gtaxidriverjava.events.LoginResultEvent;
import com.melnevo.gtaxidriverjava.events.RequestReceivedEvent;
import com.melnevo.gtaxidriverjava.services.DriverService;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher: the driver's main screen. It starts the connection to the server, sends a driver
 * with no saved sign-in to sign-in, and shows each request received as a card.
 */
public class MainActivity extends DriverBaseActivity implements RequestFragment.OnFragmentInteractionListener {

    /**
     * Request code that onRequestPermissionsResult matches to tell the location request apart from
     * others.
     */
    private static final int REQUEST_LOCATION = 1;

    /** False while this screen is in the foreground. */
    public static boolean isInBackground;

    /** Tags of the cards whose removal is under way, so that each is removed once. */
    private final Set<String> leavingCards = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, DriverService.class));
        // Sign-in opens on top of this screen, which still finishes its own setup below.
        if (MyPreferenceManager.getInstance(this).getString(DriverService.KEY_TOKEN, null) == null) {
            startActivity(new Intent(this, PhoneAuthActivity.class));
        }
        findViewById(R.id.button_car_data).setOnClickListener(v -> startActivity(new Intent(this, CarDataActivity.class)));
        findViewById(R.id.button_wallet).setOnClickListener(v -> startActivity(new Intent(this, WalletActivity.class)));
        // followLocation runs only once the fine location permission is held, either already or
        // after the dialog grants it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            followLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so it counts as not granted.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            followLocation();
        }
    }

    /** Keeps the driver's position in CommonUtils.currentLocation, which the request cards read. */
    @SuppressLint("MissingPermission")
    private void followLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Updates come from GPS at most every 5000 ms and only after at least 5 metres of
        // movement; each one replaces the shared position.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5,
                location -> CommonUtils.currentLocation = new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by onRequestReceived, which drops requests that arrive while this flag is true.
        isInBackground = true;
    }

    /** A failed login is shown, and sign-in opens again, once, also when it came while this screen was stopped. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginResult(LoginResultEvent result) {
        // A sticky event stays on the bus until removed; removing it here stops it from being
        // delivered again the next time this screen registers in onStart.
        BaseActivity.eventBus.removeStickyEvent(result);
        if (result.hasError()) {
            // The status value, such as 404 for NOT_FOUND, fills the login_failed string.
            Toast.makeText(this, getString(R.string.login_failed, result.response.getValue()), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PhoneAuthActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestReceived(RequestReceivedEvent event) {
        // Requests that come while the screen is paused are not queued: no card is ever added for
        // them.
        if (!isInBackground) {
            String tag = String.valueOf(RequestReceivedEvent.travel.getId());
            // Clearing the tag lets a travel id whose earlier card was removed be removed again
            // when its new card goes.
            leavingCards.remove(tag);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.requests, RequestFragment.newInstance(RequestReceivedEvent.travel), tag)
                    .commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelRequest(CancelRequestEvent event) {
        removeCard(event.travelId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverAccepted(AcceptOrderResultEvent event) {
        // The accepted travel is handed to setTravel before TravelActivity is opened.
        setTravel(event.travel);
        startActivity(new Intent(this, TravelActivity.class));
    }

    @Override
    public void onAccept(Travel travel) {
        // Minutes is sent as 0, and the amount is the travel's offered fare unchanged.
        BaseActivity.eventBus.post(new AcceptOrderEvent(travel.getId(), travel.getCostBest(), 0));
    }

    @Override
    public void onDecline(Travel travel) {
        removeCard(travel.getId());
    }

    @Override
    public void onVisible(Travel travel) {
    }

    @Override
    public void onInvisible(Travel travel) {
        // A card going out of view is removed just like a declined one.
        removeCard(travel.getId());
    }

    /** A card already on its way out, or one of a screen being destroyed, is left alone. */
    private void removeCard(int travelId) {
        String tag = String.valueOf(travelId);
        Fragment card = getSupportFragmentManager().findFragmentByTag(tag);
        // leavingCards.add returns false for a tag that is already leaving, so a decline followed
        // by onInvisible on the same card commits one removal. commitAllowingStateLoss lets the
        // removal run even after the activity's state has been saved.
        if (card != null && !isDestroyed() && leavingCards.add(tag)) {
            getSupportFragmentManager().beginTransaction().remove(card).commitAllowingStateLoss();
        }
    }
}
