/*
 * Robolectric tests of the About screen, built on AppHarness, with external storage mounted before
 * each test and the courier.appVersion system property cleared after. The first test checks the
 * version and cache-size text, clears the cache through a confirmation dialog, waits for the
 * up-to-date message and logs out to LoginActivity. The second clears the cache with storage
 * removed and a dotted version set. The third drives an update download through to an install
 * intent and a progress notification. press clicks a button in the latest dialog by its exact
 * label.
 */
package com.daltavia.horseman;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.daltavia.horseman.broad.UpdateAppReceiver;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.activity.AboutActivity;
import com.daltavia.horseman.ui.activity.LoginActivity;
import com.example.jiangjr.basic.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, cache, update and exit. */
public class AboutTest extends AppHarness {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sdcard() {
        // Every test starts with storage mounted; one test switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void sameVersionAgain() {
        // Cleared so a version set by one test does not carry into the next.
        System.clearProperty("courier.appVersion");
    }

    /** Clicks the latest dialog's button with this text. */
    static void press(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings regardless of case, so the exact comparison below
        // clicks only views whose whole text equals the label.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
            }
        }
    }

    @Test
    public void showsVersionAndCacheClearsItKnowsLatestAndLogsOut() throws IOException {
        loggedIn(SEEDED_RIDER);
        // Writes 2048 zero bytes into the app folder, so the size line should read 2.0KB, that is
        // 2048 / 1024 with one decimal.
        Files.write(Paths.get(FileUtils.getSdCardPath("com.daltavia.horseman"), "a.jpg"), new byte[2048]);
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("当前版本：1", text(about, R.id.tv_about_download));
        assertEquals("2.0KB", text(about, R.id.tv_size));
        about.findViewById(R.id.layout_about_size).performClick();
        // Confirms the clear in the dialog opened by the size row.
        press("确定");
        // Lets work posted to the main thread run for 200 ms before the size is read again.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // An emptied folder reports 0 bytes, printed without a decimal.
        assertEquals("0B", text(about, R.id.tv_size));

        // The lambda clicks the check row each time it is evaluated and reports whether the
        // up-to-date text has appeared.
        waitFor(() -> {
            about.findViewById(R.id.layout_about_check).performClick();
            return text(about, R.id.tv_new).equals("当前已是最新版本");
        });

        about.findViewById(R.id.bt_exit).performClick();
        press("确定");
        // Confirming exit must clear the logged-in status in settings.
        assertFalse(SettingHelper.getUserStatus());
        next(about, LoginActivity.class);
    }

    @Test
    public void clearsWithoutSdCardAndReadsDottedVersions() {
        // With storage removed, clearing the cache must still go through after confirmation.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        System.setProperty("courier.appVersion", "0.9.1");
        AboutActivity about = start(AboutActivity.class, null);
        about.findViewById(R.id.layout_about_size).performClick();
        press("确定");
        waitFor(() -> {
            about.findViewById(R.id.layout_about_check).performClick();
            return text(about, R.id.tv_new).equals("当前已是最新版本");
        });
    }

    @Test
    public void newerVersionDownloadsWithProgressAndInstalls() {
        System.setProperty("courier.appVersion", "1.0.2");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = start(AboutActivity.class, null);
        waitFor(() -> {
            about.findViewById(R.id.layout_about_check).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
        press("立即更新");
        // The install shows up as the next Activity started on the application.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent must carry the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // The downloaded file's name includes the version set in the property.
        assertTrue(new File(FileUtils.getSdCardPath("com.daltavia.horseman"), "horseman_1.0.2.apk").length() > 0);

        // Feeds the receiver a progress extra directly rather than waiting for a broadcast.
        new UpdateAppReceiver().onReceive(app, new Intent().putExtra("progress", 50).putExtra("title", "小马快送"));
        Notification progress = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification must be posted on channel "1" and carry the progress value 50 in its
        // extras.
        assertEquals("1", progress.getChannelId());
        assertEquals(50, progress.extras.getInt(Notification.EXTRA_PROGRESS));
    }
}
