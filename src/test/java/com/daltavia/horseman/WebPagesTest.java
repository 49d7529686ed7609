/*
 * Follows every link that opens PubWebViewBaseActivity and checks the url its WebView loaded: the
 * agreement on the login screen, three navigation entries and the exam-status popup on the main
 * screen, and two wallet pages. The wallet links are checked only after the main screen's token
 * thread has replaced the token, so they must carry the fresh value, not the one read at login.
 */
package com.daltavia.horseman;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.activity.LoginActivity;
import com.daltavia.horseman.ui.activity.PubWebViewBaseActivity;
import com.daltavia.horseman.ui.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.widget.PopupWindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every link to PubWebViewBaseActivity loads its url. */
public class WebPagesTest extends AppHarness {

    private static void opens(Activity from, String url) {
        PubWebViewBaseActivity page = next(from, PubWebViewBaseActivity.class);
        // Robolectric's shadow WebView records the last url passed to loadUrl.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void eachLinkLoadsItsPage() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_xieyi2).performClick();
        opens(login, "https://app.courier.example/wx/qsxy.html");

        // authStatus is set to 0 before login; with it the main screen shows the popup whose
        // button the test presses below.
        store().rider(SEEDED_RIDER).authStatus = 0;
        loggedIn(SEEDED_RIDER);
        String token = SettingHelper.getAccessToken();
        MainActivity main = start(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.nav_view);
        String[] pages = {"feedback.html", "messages.html", "xueyuan.html?from=sj"};
        int[] items = {R.id.nav_question, R.id.nav_request, R.id.nav_school};
        for (int i = 0; i < items.length; i++) {
            // Fires the menu actions directly, without opening the drawer.
            nav.getMenu().performIdentifierAction(items[i], 0);
            opens(main, "https://app.courier-service.example/wx/" + pages[i]);
        }
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_pop_to_px).performClick();
        opens(main, "https://app.courier-service.example/api/rider/examStatusPage.php?token=" + token);

        // MainActivity's token thread has stored a fresh token by now; the wallet reads it
        waitFor(() -> !token.equals(SettingHelper.getAccessToken()));
        String fresh = SettingHelper.getAccessToken();
        WalletActivity wallet = start(WalletActivity.class, null);
        wallet.findViewById(R.id.layout_record).performClick();
        opens(wallet, "https://app.rider-wallet.example/api/rider/cash.php?token=" + fresh);
        wallet.findViewById(R.id.layout_money_detail).performClick();
        opens(wallet, "https://app.rider-wallet.example/api/rider/transaction.php?token=" + fresh);
    }
}
