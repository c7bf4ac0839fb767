/*
 * Tests MapRequestActivity, which gets a travel serialized as JSON in the "travel" extra.
 * pushedTravel produces a real travel: a signed-in driver gets request 1 from the server, and the
 * travel is read from the static RequestReceivedEvent.travel and re-encoded with Gson. open waits
 * until the screen's map holds three markers. The controller field keeps the last built activity
 * so a test can drive it through destroy.
 */
package com.melnevo.gtaxidriverjava.activities.main.fragments;

import static com.melnevo.gtaxidriverjava.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.android.volley.CacheDispatcher;
import com.com.thegoldb.common.events.AcceptOrderEvent;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.melnevo.gtaxidriverjava.Posted;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ServerRule;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.activities.travel.TravelActivity;
import com.melnevo.gtaxidriverjava.events.RequestReceivedEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapRequestActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * A one-element array lets the map callback lambda store the map. The same slot is reused by
     * each open in a test.
     */
    private final GoogleMap[] map = new GoogleMap[1];
    private ActivityController<MapRequestActivity> controller;

    /** Opens the offer screen for a travel the server pushed, as the overlay does. */
    private MapRequestActivity open(String travelJson) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MapRequestActivity.class,
                new Intent().putExtra("travel", travelJson)).setup();
        MapRequestActivity offer = controller.get();
        ((SupportMapFragment) offer.getSupportFragmentManager().findFragmentById(R.id.map_request_view))
                .getMapAsync(googleMap -> map[0] = googleMap);
        // Three markers mark the map as ready for assertions.
        waitFor(() -> map[0] != null && map[0].markers.size() == 3);
        return offer;
    }

    private String pushedTravel() {
        MainActivity.isInBackground = false;
        rule.signIn();
        rule.requestTaxi("1");
        waitFor(() -> RequestReceivedEvent.travel != null && RequestReceivedEvent.travel.getId() == 1);
        return new Gson().toJson(RequestReceivedEvent.travel);
    }

    @Test
    public void aRaisedOfferTakenByTheRiderOpensTheTravelScreen() {
        MapRequestActivity offer = open(pushedTravel());
        assertEquals("Av. Amazonas", offer.binding.directionPickup.getText().toString());
        // The offer shows two decimals. The raise buttons add 0.40 and 0.90: 4.50 becomes 4.90 and
        // 5.40.
        assertEquals("4.50", offer.binding.offer.getText().toString());
        assertEquals("↑ $4.90", offer.binding.button25.getText().toString());
        assertEquals("↑ $5.40", offer.binding.button50.getText().toString());
        assertEquals("Accept $4.50", offer.binding.buttonAccept.getText().toString());
        assertEquals("3.1 km", offer.binding.distance.getText().toString());
        assertTrue(map[0].style != null && !map[0].polylines.isEmpty());

        Posted posted = Posted.listen();
        offer.binding.button25.performClick();
        // The raised offer is posted as travel 1, amount 4.9 and 3 minutes. The screen then shows
        // progress and a waiting text.
        AcceptOrderEvent sent = posted.of(AcceptOrderEvent.class).get(0);
        assertEquals(1, sent.travelId);
        assertEquals(4.9, sent.amount, 0);
        assertEquals(3, sent.minutes);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.progressb).getVisibility());
        assertEquals("Offer of $4.90 sent, waiting for the rider", offer.binding.testpo.getText().toString());

        // The screen finishes only once the offer is taken, and the travel screen then shows the
        // amount as "4.9".
        waitFor(() -> offer.isFinishing());
        Intent travel = shadowOf(offer).getNextStartedActivity();
        assertEquals(TravelActivity.class.getName(), travel.getComponent().getClassName());
        TravelActivity screen = Robolectric.buildActivity(TravelActivity.class, travel).setup().get();
        assertEquals("4.9", ((android.widget.TextView) screen.findViewById(R.id.offer)).getText().toString());
    }

    @Test
    public void aCancelOfTheTravelClosesTheScreen() {
        MapRequestActivity offer = open(pushedTravel());
        offer.binding.buttonAccept.performClick();
        rule.server.cancelRequest(1);
        waitFor(() -> offer.isFinishing());
    }

    @Test
    public void anOfferNoRiderTakesExpiresAndDeclineLeavesNothingRunning() {
        String travel = pushedTravel();
        // Id 99 is swapped in, so the accepted offer is never taken. The screen stays through 19
        // seconds and finishes at 20.
        MapRequestActivity offer = open(travel.replace("\"id\":1", "\"id\":99"));
        offer.binding.buttonAccept.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertTrue(!offer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(offer.isFinishing());

        // Live Volley cache threads are counted before the second screen opens. After decline and
        // destroy the count must drop back to at most that number, and the screen must no longer
        // be a location listener.
        long queues = routeQueues();
        MapRequestActivity declined = open(travel);
        LocationManager locations = (LocationManager) declined.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(declined));
        declined.binding.buttonDecline.performClick();
        assertTrue(declined.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(declined));
        waitFor(() -> routeQueues() <= queues);
    }

    /**
     * Counts live threads that are Volley CacheDispatcher instances. A started RequestQueue runs
     * one such thread.
     */
    private static long routeQueues() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher && t.isAlive()).count();
    }
}
