package com.melnevo.gtaxidriverjava.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.com.thegoldb.common.utils.CommonUtils;
import com.melnevo.gtaxidriverjava.activities.login.PhoneAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withoutADriverTheLauncherOpensSignInAndTracksTheForeground() {
        CommonUtils.driver = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(PhoneAuthActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MainActivity.isInBackground);
        main.pause();
        assertTrue(MainActivity.isInBackground);
    }
}
