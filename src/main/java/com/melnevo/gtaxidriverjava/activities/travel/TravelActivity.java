/*
 * Shows the current travel's pickup, destination and fare, and posts a finish request with that
 * fare when the driver taps finish. On a successful reply it opens TravelReview with the rider's
 * id, first name and, when there is one, picture path.
 */
package com.melnevo.gtaxidriverjava.activities.travel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.models.Rider;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.events.ServiceFinishEvent;
import com.melnevo.gtaxidriverjava.events.ServiceFinishResultEvent;
import com.melnevo.gtaxidriverjava.models.FinishService;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The travel in progress: where to pick the rider up, where to go and the fare. Finishing it has
 * the server settle it, then the rider is rated.
 */
public class TravelActivity extends DriverBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        ((TextView) findViewById(R.id.direction_pickup)).setText(currentTravel.getPickupAddress());
        ((TextView) findViewById(R.id.direction_destination)).setText(currentTravel.getDestinationAddress());
        ((TextView) findViewById(R.id.offer)).setText(currentTravel.getCostBest().toString());
        // The fare charged is the offered cost, unchanged.
        findViewById(R.id.button_finish).setOnClickListener(v -> BaseActivity.eventBus.post(
                new ServiceFinishEvent(currentTravel.getId(), new FinishService(currentTravel.getCostBest()))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceFinished(ServiceFinishResultEvent result) {
        // On an error the toast shows the status value, such as 500 for UNKNOWN_ERROR, and this
        // screen stays open so finish can be tapped again.
        if (result.hasError()) {
            Toast.makeText(this, getString(R.string.travel_finish_failed, result.response.getValue()), Toast.LENGTH_LONG).show();
            return;
        }
        Rider rider = currentTravel.getRider();
        Intent review = new Intent(this, TravelReview.class);
        // The id goes as a String, so a null id arrives as "null".
        review.putExtra("riderId", String.valueOf(rider.getId()));
        review.putExtra("name", rider.getFirstName());
        // Without media no imageProfile extra is set, so the review screen gets none.
        if (rider.getMedia() != null) {
            review.putExtra("imageProfile", rider.getMedia().getAddress());
        }
        startActivity(review);
    }
}
