package com.melnevo.gtaxidriverjava.activities.travel;

import android.os.Bundle;
import android.widget.TextView;

import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

/**
 * The travel in progress: where to pick the rider up, where to go and the fare.
 */
public class TravelActivity extends DriverBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        ((TextView) findViewById(R.id.direction_pickup)).setText(currentTravel.getPickupAddress());
        ((TextView) findViewById(R.id.direction_destination)).setText(currentTravel.getDestinationAddress());
        ((TextView) findViewById(R.id.offer)).setText(currentTravel.getCostBest().toString());
    }
}
