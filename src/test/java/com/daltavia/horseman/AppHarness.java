package com.daltavia.horseman;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import courier.CourierServer;
import courier.Store;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one courier server per run, in-process on a free port, the app pointed
 * at it by the settings; each test starts from the seed and an empty install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    public static final String SEEDED_RIDER = "13800000001";
    protected static final CourierServer server;

    static {
        try {
            server = CourierServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("horseman.api", server.baseUrl());
        System.setProperty("horseman.wxpay", server.baseUrl());
    }

    @Before
    public void freshServer() throws IOException {
        server.reset();
    }

    /** Wiped after each test, not before: the application's start (the device token) comes first. */
    @After
    public void uninstall() {
        SettingHelper.clearLogin();
        SettingHelper.clearAccessToken();
    }

    protected Store store() {
        return server.store();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not met in 10 s");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a toast with this text shows. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A rider logged in as LoginActivity leaves him: user info stored, status set, a token held. */
    protected Store.Rider loggedIn(String mobile) {
        Store.Rider rider = store().rider(mobile);
        UserInfoBean user = new UserInfoBean();
        user.setId(rider.id);
        user.setUsername(rider.account);
        user.setUuid(rider.uuid);
        user.setMobile(rider.mobile);
        SettingHelper.setUserInfo(user);
        SettingHelper.setUserStatus(true);
        SettingHelper.setAccessToken(store().token(rider.account, rider.uuid));
        return rider;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * The screen of this type that the activity starts next (waiting for the answer that starts
     * it, the clock moving on for screens that wait before they go on; screens of other types
     * started on the way are passed over), started the way the system would.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        long end = System.currentTimeMillis() + 10000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started == null) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                sleep();
            } else if (expected.getName().equals(started.getComponent().getClassName())) {
                intent = started;
            }
        }
        if (intent == null) {
            fail("expected " + expected.getSimpleName() + " to start");
        }
        return start(expected, intent);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view with this text in the dialog showing last. */
    protected static void tap(String text) {
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick());
    }

    /** The TextView with this text under the view, or (text null) the NumberPicker. */
    protected static View find(View view, String text) {
        if (text == null ? view instanceof NumberPicker
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof NumberPicker)
                && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
