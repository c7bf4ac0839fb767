/*
 * Drives the phone sign-in flow against the server that ServerRule runs. MainActivity is opened
 * with no driver, and the PhoneAuthActivity intent it records is followed. Numbers and six-digit
 * codes are then entered through that screen's view binding. Codes come from rule.lastCode rather
 * than being written into the tests; a wrong code is made by changing the first digit of the real
 * one. Clicks and typing are followed by an idle of the main looper so posted UI work runs before
 * asserting, and waitFor covers results that arrive from other threads.
 */
package com.melnevo.gtaxidriverjava.activities.login;

import static com.melnevo.gtaxidriverjava.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.MyPreferenceManager;
import com.melnevo.gtaxidriverjava.Posted;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.ServerRule;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.events.LoginResultEvent;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private PhoneAuthActivity auth;

    private void open() {
        // The driver is cleared so the launcher routes to sign-in instead of treating someone as
        // signed in.
        CommonUtils.driver = null;
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        auth = Robolectric.buildActivity(PhoneAuthActivity.class, signIn).setup().get();
        // The consumed queue is cleared so later getNextStartedActivity calls on main see only
        // activities started after this point.
        shadowOf(main).clearNextStartedActivities();
        // The country list fills asynchronously. Tests start only once all three entries are
        // present.
        waitFor(() -> auth.binding.spinnerCountry.getCount() == 3);
    }

    private void sendNumber(String number) {
        auth.binding.editPhoneNumber.setText(number);
        auth.binding.buttonSendPhone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts one character into each of the six fields in order. The code must have at least six
     * characters, or substring throws.
     */
    private void typeCode(String code) {
        EditText[] fields = {auth.binding.textCode1, auth.binding.textCode2, auth.binding.textCode3,
                auth.binding.textCode4, auth.binding.textCode5, auth.binding.textCode6};
        for (int i = 0; i < 6; i++) {
            fields[i].setText(code.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finishing is checked at once. The driver object and the server's count of connected drivers
     * arrive later, so they are waited for. A token must have been stored in preferences under
     * "token".
     */
    private void assertDriverSignedIn() {
        assertTrue(auth.isFinishing());
        waitFor(() -> CommonUtils.driver != null && rule.server.connectedDrivers() == 1);
        assertEquals("Luis", CommonUtils.driver.getFirstName());
        assertNotNull(MyPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getString("token", null));
    }

    @Test
    public void theRightSmsCodeSignsTheDriverIn() {
        open();
        // The first country is the default, so the number is read with its +593 prefix.
        assertEquals("ECU +593", auth.binding.spinnerCountry.getSelectedItem());
        sendNumber("0987654321");
        // The leading 0 is stripped: "0987654321" is stored as "987654321", and the subtitle joins
        // it to the prefix as +593987654321.
        assertEquals("987654321", auth.binding.editPhoneNumber.getText().toString());
        assertEquals(View.VISIBLE, auth.binding.layoutCodeVerification.getVisibility());
        assertEquals("Enter the code sent to +593987654321", auth.binding.textSubtitle.getText().toString());
        typeCode(rule.lastCode());
        assertDriverSignedIn();
    }

    @Test
    public void numbersForEcuadorAreCheckedBeforeAnyCodeIsSent() {
        open();
        // All four inputs are rejected locally: empty, eight digits, eleven digits with a leading
        // 0, and ten digits without a leading 0. Each assertion carries the input as its message,
        // and the null lastCode afterwards shows no code was requested.
        for (String wrong : new String[] {"", "98765432", "09876543210", "1987654321"}) {
            sendNumber(wrong);
            assertEquals(wrong, auth.getString(R.string.invalid_number), auth.binding.editPhoneNumber.getError());
        }
        assertNull(rule.lastCode());
        sendNumber("987654321");
        assertNotNull(rule.lastCode());
    }

    @Test
    public void aNumberTheSignInServiceRefusesStaysOnThePhoneScreen() {
        open();
        // With the second country selected, the fourteen-digit number reaches the sign-in service.
        // Its refusal text becomes the field error, and the phone layout stays shown instead of
        // the code layout.
        auth.binding.spinnerCountry.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        sendNumber("98765432101234");
        assertEquals("Invalid phone number.", auth.binding.editPhoneNumber.getError());
        assertEquals(View.VISIBLE, auth.binding.lauoutPhone.getVisibility());
        assertEquals(View.GONE, auth.binding.layoutCodeVerification.getVisibility());
    }

    @Test
    public void aWrongCodeMarksTheSixthField() {
        open();
        sendNumber("987654321");
        String code = rule.lastCode();
        // A first digit of '1' becomes '2' and any other becomes '1', so the code always differs.
        // For example "123456" becomes "223456" and "987654" becomes "187654".
        typeCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        assertEquals(auth.getString(R.string.invalidcode), auth.binding.textCode6.getError());
        assertTrue(!auth.isFinishing());
    }

    @Test
    public void aNumberWithoutADriverAccountIsToldAndSignInOpensAgain() {
        open();
        // Main is paused and stopped before the code is typed, so it is in the background when the
        // login result arrives.
        mainScreen.pause().stop();
        sendNumber("0991234567");
        // Listening starts after the number is sent, so only events caused by typing the code are
        // recorded.
        Posted posted = Posted.listen();
        typeCode(rule.lastCode());
        waitFor(() -> !posted.of(LoginResultEvent.class).isEmpty());
        String failed = "The server did not sign you in (404)";
        // While main is stopped the failure toast is not shown. It appears only after restart and
        // resume, together with a fresh start of sign-in.
        assertNotEquals(failed, ShadowToast.getTextOfLatestToast());
        mainScreen.restart().resume();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PhoneAuthActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(CommonUtils.driver);
        // A second stop and resume starts nothing, so the failure is acted on only once.
        mainScreen.pause().stop().restart().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theEmailFallbackSignsInWithTheCodeTheServerSent() {
        open();
        sendNumber("987654321");
        // The looper clock is advanced ten seconds before resend is pressed, and resend then shows
        // the email field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        auth.binding.buttonResend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, auth.binding.editEmail.getVisibility());

        // An address with nothing after the @ fails the local check, and no request is made.
        auth.binding.editEmail.setText("luis@");
        auth.binding.buttonSendCode.performClick();
        assertEquals(auth.getString(R.string.error_invalid_email), auth.binding.editEmail.getError());

        auth.binding.editEmail.setText("luis@example.com");
        auth.binding.buttonSendCode.performClick();
        String sent = "A code was sent to luis@example.com";
        // The confirmation toast is absent right after the click because it comes from an
        // asynchronous answer.
        assertNotEquals(sent, ShadowToast.getTextOfLatestToast());
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        String code = rule.lastCode();
        // A wrong code gives a retry toast and keeps the screen open. Only the real code then
        // signs the driver in.
        typeCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        waitFor(() -> "The code is not correct, try again".equals(ShadowToast.getTextOfLatestToast()));
        typeCode(code);
        waitFor(auth::isFinishing);
        assertDriverSignedIn();
    }
}
