/*
 * Builds each result event directly from reply values and checks what it parses: a travel JSON
 * with its points, a leading status turned into a ServerResponse, the driver's balance, and lists
 * and objects that may be absent. The last test uses Posted to count what a request event posts
 * when it gets an answer and when it gets none before BaseRequestEvent.TIMEOUT_MILLIS.
 */
package com.melnevo.gtaxidriverjava.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.com.thegoldb.common.events.BaseRequestEvent;
import com.com.thegoldb.common.models.Driver;
import com.com.thegoldb.common.models.Travel;
import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.ServerResponse;
import com.google.gson.Gson;
import com.melnevo.gtaxidriverjava.Posted;
import com.melnevo.gtaxidriverjava.models.FinishService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The server's replies, as the DriverService hands them to each result event. */
@RunWith(RobolectricTestRunner.class)
public class ResultEventsTest {
    /**
     * One travel in Gson's lenient syntax. Points carry x as longitude and y as latitude, so
     * pickupPoint x -78.48, y -0.18 reads back as latitude -0.18 and longitude -78.48.
     */
    static final String TRAVEL = "{id:5,pickupPoint:{x:-78.48,y:-0.18},destinationPoint:{x:-78.5,y:-0.2},"
            + "pickupAddress:'Av. Amazonas',destinationAddress:'El Ejido',costBest:4.5,distanceBest:3200,"
            + "distanceText:'3.2 km',paymentMethod:'1'}";

    @Test
    public void aReplyThatStartsWithTheTravelIsOkAndReadsItsPoints() {
        AcceptOrderResultEvent accepted = new AcceptOrderResultEvent(TRAVEL);
        assertFalse(accepted.hasError());
        assertEquals(Integer.valueOf(5), accepted.travel.getId());
        assertEquals(-0.18, accepted.travel.getPickupPoint().latitude, 0);
        assertEquals(-78.48, accepted.travel.getPickupPoint().longitude, 0);
        assertEquals(4.5, new ServiceStartResultEvent(TRAVEL).travel.getCostBest(), 0);
    }

    @Test
    public void aLeadingStatusIsTheResponse() {
        // With 200 first, the response is OK and the following values are the credit flag and the
        // amount. The amount is accepted both as the text "12.5" here and as the number 4.5
        // further down.
        ServiceFinishResultEvent finished = new ServiceFinishResultEvent(200, true, "12.5");
        assertEquals(ServerResponse.OK, finished.response);
        assertTrue(finished.isCreditUsed);
        assertEquals(12.5, finished.amount, 0);
        // A status alone: 408 maps to REQUEST_TIMEOUT and leaves the amount 0, 404 maps to
        // NOT_FOUND, and 503 falls to UNKNOWN_ERROR.
        ServiceFinishResultEvent timedOut = new ServiceFinishResultEvent(408);
        assertEquals(ServerResponse.REQUEST_TIMEOUT, timedOut.response);
        assertEquals(0, timedOut.amount, 0);
        assertEquals(ServerResponse.NOT_FOUND, new LoginResultEvent(404).response);
        assertEquals(ServerResponse.UNKNOWN_ERROR, new ChangeStatusResultEvent(503).response);
    }

    @Test
    public void theBalanceUpdatesTheDriverOnlyWhenOk() {
        // CommonUtils.driver is shared static state that the event writes the balance into. It is
        // set to 3 first so the test can see whether a failed reply leaves it alone.
        CommonUtils.driver = new Gson().fromJson("{balance:3}", Driver.class);
        // Status 500 keeps the event's balance at 0 and the driver's at 3, even though 99 was
        // passed.
        GetBalanceResultEvent low = new GetBalanceResultEvent(500, 99);
        assertEquals(0, low.balance, 0);
        assertEquals(3, CommonUtils.driver.getBalance(), 0);
        // Status 200 keeps the flag and writes 103.5 into the driver.
        GetBalanceResultEvent charged = new GetBalanceResultEvent(200, 103.5);
        assertEquals(200, charged.flag);
        assertEquals(103.5, CommonUtils.driver.getBalance(), 0);
    }

    @Test
    public void listsAndObjectsParseOnlyWhatCame() {
        // A 200 with a JSON array gives parsed travels. A 404 with no body leaves the list null,
        // not empty.
        GetRequestsResultEvent requests = new GetRequestsResultEvent(RuntimeEnvironment.getApplication(), 200, "[" + TRAVEL + "]");
        assertEquals(-0.2, requests.travels.get(0).getDestinationPoint().latitude, 0);
        assertNull(new GetRequestsResultEvent(RuntimeEnvironment.getApplication(), 404).travels);

        // Statistics and reports come as separate JSON strings, and each is parsed only when
        // given, so a null one stays null.
        GetStatisticsResultEvent stats = new GetStatisticsResultEvent(200, "{travels:12,amount:80.5}", null);
        assertEquals(12, stats.stats.travels);
        assertNull(stats.reports);
        assertEquals("2026-12-01", new GetStatisticsResultEvent(200, null, "[{date:'2026-12-01'}]").reports.get(0).date);

        // A null body gives a null media rather than an empty one.
        assertNull(new ChangeHeaderImageResultEvent(200, null).media);
        assertEquals("media/1.png", new ChangeHeaderImageResultEvent(200, "{address:'media/1.png'}").media.getAddress());

        LoginResultEvent login = new LoginResultEvent(200, "{firstName:'Luis'}", "t0k3n");
        assertEquals("Luis", login.driver.getFirstName());
        assertEquals("t0k3n", login.jwtToken);

        // The banner's text comes from the message field, and only on 200. A 500 leaves it null
        // even when a body is present.
        FetchBannerInfoResultEvent banner = new FetchBannerInfoResultEvent(200, "{message:'Hola',backgroundColor:'#000',textColor:'#fff'}");
        assertEquals("Hola", banner.text);
        assertNull(new FetchBannerInfoResultEvent(500, "{}").text);

        assertEquals(5, new CancelRequestEvent(5).travelId);
    }

    @Test
    public void aRequestWithoutAReplyEndsInItsTimeoutResult() {
        // Travel 5 gets no answer. Travel 6 is answered at once, and that answer is the only post
        // before the timeout. Idling one millisecond short of TIMEOUT_MILLIS leaves one event; the
        // last millisecond adds exactly one REQUEST_TIMEOUT result, so the answered request must
        // not time out as well.
        Posted posted = Posted.listen();
        new ServiceFinishEvent(5, new FinishService(4.5));
        ServiceFinishEvent answered = new ServiceFinishEvent(6, new FinishService(4.5));
        answered.answer(new ServiceFinishResultEvent(200, false, 4.5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseRequestEvent.TIMEOUT_MILLIS - 1));
        assertEquals(1, posted.events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        posted.stop();
        assertEquals(2, posted.events.size());
        assertEquals(ServerResponse.REQUEST_TIMEOUT, ((ServiceFinishResultEvent) posted.events.get(1)).response);
    }
}
