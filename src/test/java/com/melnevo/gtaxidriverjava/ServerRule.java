package com.melnevo.gtaxidriverjava;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.events.LoginEvent;
import com.google.android.gms.maps.model.LatLng;
import com.melnevo.gtaxidriverjava.services.DriverService;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taxiserver.TaxiServer;

/**
 * The taxi server stand-in on this machine, a fresh event bus and the app's DriverService, as the
 * host starts it, for one test; codes sent to the console can be read back.
 */
public class ServerRule extends ExternalResource {
    public static final long DRIVER_PHONE = 593987654321L;
    public TaxiServer server;
    public ServiceController<DriverService> service;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() throws Exception {
        // A fresh bus is set before the service is built, because DriverService registers on it in
        // onCreate. No subscriber carries over between tests.
        BaseActivity.eventBus = new EventBus();
        out = System.out;
        // Captured before the server starts, so every code it prints is kept.
        System.setOut(new PrintStream(console, true));
        server = new TaxiServer(8088, 8089);
        server.start();
        service = Robolectric.buildService(DriverService.class).create();
    }

    @Override
    protected void after() {
        // The service is destroyed before the server stops, so its socket closes while the server
        // still runs. Stdout is restored last.
        service.destroy();
        server.stop();
        System.setOut(out);
    }

    /** Signs the driver in through the DriverService and waits for its socket. */
    public void signIn() {
        BaseActivity.eventBus.post(new LoginEvent(DRIVER_PHONE, 77));
        // The wait covers both the HTTP login and the socket connect it triggers.
        waitFor(() -> server.connectedDrivers() == 1);
    }

    /** Rider 7 asks for a 4.50 travel from Av. Amazonas to El Ejido; returns its id. */
    public int requestTaxi(String paymentMethod) {
        return server.requestTaxi(7, new LatLng(-0.19, -78.48), "Av. Amazonas", new LatLng(-0.21, -78.5),
                "El Ejido", 4.5, paymentMethod);
    }

    /** The last six-digit code written to the console. */
    public String lastCode() {
        // Only digits at the very end of the trimmed output match. For example, "code: 123456\n"
        // gives "123456", while output ending in other text gives null.
        Matcher code = Pattern.compile("(\\d{6})\\s*$").matcher(console.toString().trim());
        return code.find() ? code.group(1) : null;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of 20 ms sleep make the ten seconds, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper delivers the pushes that DriverService posts through its
            // handler.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }
}
