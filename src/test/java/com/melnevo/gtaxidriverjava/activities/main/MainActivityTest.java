/*
 * Tests MainActivity, the launcher, with the ServerRule server. openSignedIn signs a driver in
 * through the rule, grants location and builds the activity. pushRequest makes the server send a
 * taxi request and waits until a card fragment, tagged with the travel id, has its view. Later
 * checks rely on successive pushes in a fresh rule getting ids 1 and 2. follow consumes the next
 * intent an activity started, checks its target class and builds that activity from the intent.
 */
package com.melnevo.gtaxidriverjava.activities.main;

import static com.melnevo.gtaxidriverjava.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.thegoldb.common.events.AcceptOrderEvent;
import com.com.thegoldb.common.utils.CommonUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melnevo.gtaxidriverjava.Posted;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ServerRule;
import com.melnevo.gtaxidriverjava.activities.login.PhoneAuthActivity;
import com.melnevo.gtaxidriverjava.activities.profile.CarDataActivity;
import com.melnevo.gtaxidriverjava.activities.profile.WalletActivity;
import com.melnevo.gtaxidriverjava.activities.travel.TravelActivity;
import com.melnevo.gtaxidriverjava.services.DriverService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private MainActivity main;

    private void openSignedIn() {
        rule.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment pushRequest() {
        int id = rule.requestTaxi("1");
        // The card fragment is added asynchronously and its view is created later, so both are
        // checked before it is returned.
        waitFor(() -> card(id) != null && card(id).getView() != null);
        return card(id);
    }

    private Fragment card(int travelId) {
        // Cards are found by tag, and the tag is the travel id as a string.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(travelId));
    }

    private static String text(Fragment card, int id) {
        return ((TextView) card.getView().findViewById(id)).getText().toString();
    }

    /**
     * Consumes the intent, so a second call on the same activity sees only later starts.
     */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void withoutADriverTheLauncherOpensSignInAndTracksTheForeground() {
        CommonUtils.driver = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The launcher with no driver starts the service and asks for fine location.
        assertEquals(DriverService.class.getName(),
                shadowOf(controller.get()).getNextStartedService().getComponent().getClassName());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // The first recorded activity start is skipped; sign-in is the second one.
        shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PhoneAuthActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // isInBackground is static, false while the activity is resumed and true after pause.
        assertFalse(MainActivity.isInBackground);
        controller.pause();
        assertTrue(MainActivity.isInBackground);
    }

    @Test
    public void aRequestCardAcceptedAtARaisedAmountLeadsToTheTravelScreen() {
        openSignedIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-0.18);
        here.setLongitude(-78.48);
        // The simulated fix feeds the driver-to-user distance shown on the card, 1.1 km here.
        shadowOf((LocationManager) main.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(here);
        Fragment card = pushRequest();
        assertEquals("Av. Amazonas", text(card, R.id.text_pickup));
        assertEquals("4.5", text(card, R.id.text_cost));
        assertEquals("3.1 km", text(card, R.id.text_user_destination_distance));
        assertEquals("1.1 km", text(card, R.id.text_driver_user_distance));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) card.getChildFragmentManager().findFragmentById(R.id.mapViewRequest)).getMapAsync(m -> map[0] = m);
        // The route is drawn asynchronously, so the test waits for one polyline, then expects two
        // markers.
        waitFor(() -> map[0] != null && map[0].polylines.size() == 1);
        assertEquals(2, map[0].markers.size());

        Posted posted = Posted.listen();
        // Listening starts before the click so the posted event is captured. The 4.5 shown on the
        // card is sent as 4.75.
        card.getView().findViewById(R.id.button_25).performClick();
        assertEquals(4.75, posted.of(AcceptOrderEvent.class).get(0).amount, 0);
        // peekNextStartedActivity does not consume the intent, so follow can still read it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        TravelActivity travel = follow(main, TravelActivity.class);
        assertEquals("4.75", ((TextView) travel.findViewById(R.id.offer)).getText().toString());
    }

    @Test
    public void declineAndACancelForItsTravelRemoveACard() {
        openSignedIn();
        Fragment first = pushRequest();
        Fragment second = pushRequest();
        // Decline removes card 1 on the next idle. A server cancel for travel 2 removes card 2,
        // and its old fragment is no longer added.
        first.getView().findViewById(R.id.button_decline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(card(1));
        rule.server.cancelRequest(2);
        waitFor(() -> card(2) == null);
        assertFalse(second.isAdded());
    }

    @Test
    public void aCardNobodyAnswersIsDeclinedAfterFiveMinutes() {
        openSignedIn();
        pushRequest();
        // After 299 seconds the card is still there, and one more second removes it, so the limit
        // is exactly 300 seconds from the push.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertTrue(card(1) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(card(1));
    }

    @Test
    public void aCardAcceptedAfterItsViewWasMadeAgainIsNotDeclinedLater() {
        openSignedIn();
        Fragment card = pushRequest();
        // Detach and attach rebuild the card's view. Accepting on the rebuilt view must still
        // cancel the 300-second decline, so after 300 seconds the card remains.
        main.getSupportFragmentManager().beginTransaction().detach(card).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(card).commitNow();
        card.getView().findViewById(R.id.button_accept).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(card(1) != null);
    }

    @Test
    public void theButtonsOpenCarDataAndWalletOfTheSignedInDriver() {
        openSignedIn();
        // Both screens read the driver that rule.signIn set up. The wallet shows the call button
        // and the balance-ok text.
        main.findViewById(R.id.button_car_data).performClick();
        CarDataActivity carData = follow(main, CarDataActivity.class);
        assertEquals("Luis", ((TextView) carData.findViewById(R.id.driver_name)).getText().toString());
        assertEquals("Yellow", ((TextView) carData.findViewById(R.id.driver_color)).getText().toString());
        main.findViewById(R.id.button_wallet).performClick();
        WalletActivity wallet = follow(main, WalletActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.button_call).getVisibility());
        assertEquals(wallet.getString(R.string.textBalanceOk), ((TextView) wallet.findViewById(R.id.textBalanceLayout)).getText().toString());
    }
}
