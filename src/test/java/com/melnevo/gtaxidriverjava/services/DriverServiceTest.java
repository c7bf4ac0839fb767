/*
 * Runs DriverService against ServerRule's server and checks three flows end to end: a restart
 * after a sign-in, sending a travel review, and an online charge. The server keeps its records as
 * named arrays in a JSON object, which serverRecord reads to see what arrived.
 */
package com.melnevo.gtaxidriverjava.services;

import static com.melnevo.gtaxidriverjava.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.RatingBar;

import com.com.thegoldb.common.activities.chargeAccount.PaymentCallbackActivity;
import com.com.thegoldb.common.utils.CommonUtils;
import com.google.gson.JsonObject;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ServerRule;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.activities.travel.TravelReview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverServiceTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Returns the record at the given index of the named array, such as the first rider or driver.
     */
    private JsonObject serverRecord(String list, int index) {
        return rule.server.data.getAsJsonArray(list).get(index).getAsJsonObject();
    }

    @Test
    public void aFreshStartAfterASignInShowsTheMainScreenAndRestoresTheDriver() {
        rule.signIn();
        // The service is destroyed and the cached driver cleared, so a driver can only come back
        // through a new start. Waiting for zero connected drivers makes sure the old connection is
        // gone before MainActivity starts.
        rule.service.destroy();
        CommonUtils.driver = null;
        waitFor(() -> rule.server.connectedDrivers() == 0);
        // The location permission is granted so MainActivity starts without asking. Robolectric
        // only records the service it asks for, so the service is built by hand from that intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rule.service = Robolectric.buildService(DriverService.class, shadowOf(main).getNextStartedService()).create();
        waitFor(() -> rule.server.connectedDrivers() == 1);
        // No started activity means MainActivity stayed as the main screen, and the restored
        // driver carries the plate from the server.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("PBA-1234", CommonUtils.driver.getCarPlate());
    }

    @Test
    public void theReviewReachesTheServer() {
        rule.signIn();
        TravelReview review = Robolectric.buildActivity(TravelReview.class,
                new Intent().putExtra("riderId", "7").putExtra("name", "Ana")).setup().get();
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(5);
        // The second suggestion adds its text and a comma to the review, as the stored "Very kind,
        // " shows. Rating 5 is stored as the score.
        review.findViewById(R.id.sugestion_2).performClick();
        review.findViewById(R.id.button_save_review).performClick();
        waitFor(() -> serverRecord("riders", 0).has("reviews"));
        JsonObject kept = serverRecord("riders", 0).getAsJsonArray("reviews").get(0).getAsJsonObject();
        assertEquals(5, kept.get("score").getAsInt());
        assertEquals("Very kind, ", kept.get("review").getAsString());
    }

    @Test
    public void theOnlineChargeGrowsTheBalanceOnTheServerAndInTheApp() {
        rule.signIn();
        // Opening the payment callback screen is enough to run the charge. Both the app's driver
        // and the server's record must reach 135.5.
        Robolectric.buildActivity(PaymentCallbackActivity.class).setup();
        waitFor(() -> CommonUtils.driver.getBalance() == 135.5);
        assertEquals(135.5, serverRecord("drivers", 0).get("balance").getAsDouble(), 0);
    }
}
