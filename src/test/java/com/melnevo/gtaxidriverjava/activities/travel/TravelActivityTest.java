/*
 * Tests TravelActivity, which is built with no intent and gets its travel through setTravel on a
 * MainActivity. The first test uses a travel the server pushed: finishing it must open
 * TravelReview with the rider's id, name and image as extras. The second test destroys the rule's
 * service so nothing answers the finish. After BaseRequestEvent.TIMEOUT_MILLIS a 408 toast shows
 * and the travel screen stays open.
 */
package com.melnevo.gtaxidriverjava.activities.travel;

import static com.melnevo.gtaxidriverjava.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.com.thegoldb.common.events.BaseRequestEvent;
import com.com.thegoldb.common.models.Travel;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ServerRule;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.events.RequestReceivedEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TravelActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private TravelActivity open(Travel travel) {
        // The MainActivity is only constructed, not set up. It serves just to receive the travel
        // before TravelActivity is built.
        Robolectric.buildActivity(MainActivity.class).get().setTravel(travel);
        return Robolectric.buildActivity(TravelActivity.class).setup().get();
    }

    @Test
    public void finishingATravelOpensTheRatingOfItsRider() {
        MainActivity.isInBackground = false;
        rule.signIn();
        rule.requestTaxi("1");
        // The static RequestReceivedEvent.travel is read once it holds travel 1.
        waitFor(() -> RequestReceivedEvent.travel != null && RequestReceivedEvent.travel.getId() == 1);
        TravelActivity travel = open(RequestReceivedEvent.travel);
        assertEquals("Av. Amazonas", ((TextView) travel.findViewById(R.id.direction_pickup)).getText().toString());
        assertEquals("El Ejido", ((TextView) travel.findViewById(R.id.direction_destination)).getText().toString());

        travel.findViewById(R.id.button_finish).performClick();
        waitFor(() -> shadowOf(travel).peekNextStartedActivity() != null);
        Intent review = shadowOf(travel).getNextStartedActivity();
        assertEquals(TravelReview.class.getName(), review.getComponent().getClassName());
        assertEquals("7", review.getStringExtra("riderId"));
        assertEquals("Ana", review.getStringExtra("name"));
        assertEquals("media/rider7.png", review.getStringExtra("imageProfile"));
    }

    @Test
    public void aFinishTheServerNeverAnswersTimesOutAndTheTravelStays() {
        rule.service.destroy();
        // A hand-made travel with id 3 is enough because the server is never reached.
        TravelActivity travel = open(Travel.fromJson("{id:3,pickupAddress:'Av. Amazonas',destinationAddress:'El Ejido',costBest:4.5}"));
        travel.findViewById(R.id.button_finish).performClick();
        // The looper clock advances exactly the timeout, so the unanswered finish expires and
        // nothing starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseRequestEvent.TIMEOUT_MILLIS));
        assertEquals("The server did not settle the travel (408)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(travel).getNextStartedActivity());
        assertFalse(travel.isFinishing());
    }
}
