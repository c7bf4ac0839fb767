/*
 * Drives the overlay that a taxi request raises while the app is in the background. ServerRule
 * signs the driver in and has the server push a request; the test then waits for
 * RequestReceivedEvent's static flagWindow and reads its static chatheadView. The tests check the
 * overlay's texts, that accept and decline detach it, that only a cancel for the shown travel
 * removes it, that two requests at once add one window, and that no overlay shows in the
 * foreground.
 */
package com.melnevo.gtaxidriverjava.events;

import static com.melnevo.gtaxidriverjava.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.thegoldb.common.models.Travel;
import com.google.gson.Gson;
import com.melnevo.gtaxidriverjava.Posted;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ServerRule;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.activities.main.fragments.MapRequestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RequestOverlayTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void inTheBackground() {
        // The flag must start false because pushRequest waits for it to turn true. isInBackground
        // must be true for an overlay to appear, as noOverlayInTheForeground shows by setting it
        // false.
        RequestReceivedEvent.flagWindow = false;
        MainActivity.isInBackground = true;
        rule.signIn();
    }

    /**
     * Asks the server for a taxi with the given payment method and returns the overlay once the
     * flag is up.
     */
    private View pushRequest(String paymentMethod) {
        rule.requestTaxi(paymentMethod);
        waitFor(() -> RequestReceivedEvent.flagWindow);
        return RequestReceivedEvent.chatheadView;
    }

    private static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    @Test
    public void theOverlayShowsTheRequestAndAcceptOpensTheOffer() {
        View overlay = pushRequest("1");
        assertTrue(overlay.isAttachedToWindow());
        // Payment method "1" is shown as Cash and "2" as Credit. The addresses and the 4.5 offer
        // are the values of the request the rule sends.
        assertEquals("Av. Amazonas", text(overlay, R.id.direction_pickup));
        assertEquals("El Ejido", text(overlay, R.id.direction_destination));
        assertEquals("4.5", text(overlay, R.id.offer));
        assertEquals("Cash", text(overlay, R.id.credit_invasivo));

        overlay.findViewById(R.id.button_accept).performClick();
        // A click posts its work to the main looper, so the looper is idled before the flag, the
        // window and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RequestReceivedEvent.flagWindow);
        assertFalse(overlay.isAttachedToWindow());
        // Accepting must start MapRequestActivity from the service, with the travel as JSON in the
        // "travel" extra (id 1 here).
        Intent offer = shadowOf(rule.service.get()).getNextStartedActivity();
        assertEquals(MapRequestActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), new Gson().fromJson(offer.getStringExtra("travel"), Travel.class).getId());
    }

    @Test
    public void onlyACancelForTheShownTravelRemovesIt() {
        View overlay = pushRequest("2");
        assertEquals("Credit", text(overlay, R.id.credit_invasivo));
        Posted posted = Posted.listen();
        // A cancel for travel 99 still arrives as a CancelRequestEvent but must leave the overlay
        // of travel 1 in place. Waiting for that event makes sure the cancel was handled before
        // the check.
        rule.server.cancelRequest(99);
        waitFor(() -> posted.of(CancelRequestEvent.class).size() == 1);
        assertTrue(overlay.isAttachedToWindow());
        rule.server.cancelRequest(1);
        waitFor(() -> !RequestReceivedEvent.flagWindow);
        assertFalse(overlay.isAttachedToWindow());

        // A new request after the cancel shows a fresh overlay. Declining it detaches it and
        // starts no activity.
        overlay = pushRequest("1");
        overlay.findViewById(R.id.button_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAttachedToWindow());
        assertEquals(null, shadowOf(rule.service.get()).getNextStartedActivity());
    }

    @Test
    public void twoRequestsArrivingTogetherShowOneOverlay() {
        String travel = "{\"id\":%d,\"pickupAddress\":\"Av. Amazonas\",\"destinationAddress\":\"El Ejido\",\"costBest\":4.5,\"paymentMethod\":\"1\"}";
        // Both events are built before the looper runs. Only one window may be added, and
        // declining it must leave the window manager empty.
        new RequestReceivedEvent(rule.service.get(), String.format(travel, 1));
        new RequestReceivedEvent(rule.service.get(), String.format(travel, 2));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(rule.service.get().getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windows.getViews().size());
        RequestReceivedEvent.chatheadView.findViewById(R.id.button_decline).performClick();
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void noOverlayInTheForeground() {
        // In the foreground the request is still received and its travel is kept in
        // RequestReceivedEvent.travel, but the flag stays false and no overlay is raised.
        MainActivity.isInBackground = false;
        Posted posted = Posted.listen();
        rule.requestTaxi("1");
        waitFor(() -> posted.of(RequestReceivedEvent.class).size() == 1);
        assertFalse(RequestReceivedEvent.flagWindow);
        assertEquals(Integer.valueOf(1), RequestReceivedEvent.travel.getId());
    }
}
