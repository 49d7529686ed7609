/*
 * Starts the splash screen and checks where it routes: with no login it goes on to the login
 * screen, with a logged-in rider to the main screen, and in that case it finishes itself. It also
 * checks that a device token is already stored before the splash runs.
 */
package com.daltavia.horseman;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.activity.LoginActivity;
import com.daltavia.horseman.ui.activity.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Application start and the splash's route. */
public class StartTest extends AppHarness {

    @Test
    public void freshInstallLandsOnLoginWithDeviceTokenStored() {
        assertNotNull(SettingHelper.getDevicetoken());
        WelcomeActivity splash = start(WelcomeActivity.class, null);
        assertTrue(next(splash, LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void loggedInRiderLandsOnMain() {
        loggedIn(SEEDED_RIDER);
        WelcomeActivity splash = start(WelcomeActivity.class, null);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
