/*
 * Runs the app under Robolectric against a local TaxiServer and prints the visible text of
 * whichever screen ends up in front. The server is started first and stopped in a finally block,
 * so it is shut down even when building a screen throws. In between, the launcher activity is
 * built, the service it asked for is created from the exact intent it recorded, and at most one
 * follow-on activity is opened from the activity intent it recorded.
 */
package com.melnevo.gtaxidriverjava;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.services.DriverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taxiserver.TaxiServer;

/**
 * Starts the taxi server stand-in, then the app the way its host does: the launcher, the service
 * it starts and the screen it opens, whose texts it prints. Run by the README's start command, not
 * by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TaxiServer server = new TaxiServer(8088, 8089);
        server.start();
        try {
            // The location permission is granted before the launcher is built, so the launcher
            // starts with it already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Robolectric only records startService calls. getNextStartedService pops the
            // launcher's intent, and create() runs the service's onCreate with it.
            Robolectric.buildService(DriverService.class, shadowOf(screen).getNextStartedService()).create();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only one hop is followed. If the launcher started no activity, the launcher itself
            // is the screen that gets printed.
            if (next != null) {
                Class<? extends Activity> opened =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(opened, next).setup().get();
            }
            // Fifty rounds of idle plus 20 ms of real sleep give work on other threads about a
            // second to post results. Each idle then runs whatever that work queued on the main
            // looper.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree. A
     * TextView, including subclasses such as buttons and edit fields, prints its text, or its hint
     * in brackets when the text is empty. An empty text with a null hint prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
