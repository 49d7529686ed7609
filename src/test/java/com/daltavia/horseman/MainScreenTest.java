/*
 * Runs MainActivity against the courier server with a shadow geocoder and simulated GPS fixes.
 * open grants location permissions, builds the activity, and waits for the drawer header to show
 * the server's certification status. The helpers read list rows through the adapter, counting past
 * header views, and answer order-taking dialogs by button text. setTaken changes orders in the
 * Store between steps so that refreshes see different data. The tests cover the first fix and its
 * upload, a stored location and resuming after a stop, the empty list, the uncertified popup,
 * taking orders and the bail limit, and drawer and tab navigation.
 */
package com.daltavia.horseman;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.activity.BailMoneyActivity;
import com.daltavia.horseman.ui.activity.CertificationActivity;
import com.daltavia.horseman.ui.activity.OrderActivity;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;
import com.daltavia.horseman.ui.activity.PersonInfoActivity;
import com.daltavia.horseman.ui.activity.PubWebViewBaseActivity;
import com.daltavia.horseman.ui.activity.WalletActivity;
import com.example.jiangjr.basic.xlistview.XListView;
import com.tencent.mapsdk.raster.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen, certification popup, taking an order, drawer and bottom navigation. */
@Config(shadows = MainScreenTest.CityGeocoder.class)
public class MainScreenTest extends AppHarness {

    /** The device's geocoder: every point lies in 南昌市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Reporting a geocoder present lets the app ask it for the fix's city.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and returns one address whose locality is 南昌市, so any fix
         * resolves to that city.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("南昌市");
            return Collections.singletonList(a);
        }
    }

    /**
     * Set by open and used by every helper below, so open must run first in each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private XListView list;

    /** MainActivity with location allowed, once the drawer header shows this status. */
    private void open(String status) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.xlv_hotlist);
        // The header status comes from the server's rider, so waiting for it means MainActivity
        // has loaded the rider before the test acts.
        waitFor(() -> status.equals(header(R.id.tv_authstatus)));
    }

    private String header(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    /** The GPS gives a fix here. */
    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // Delivers the fix to location listeners registered with the shadow LocationManager, as a
        // GPS update would.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private void waitRows(int n) {
        // The adapter count includes header views, so n data rows means n plus the header count.
        // The parent check makes sure the list is attached before its rows are counted.
        waitFor(() -> list.getParent() != null && list.getAdapter() != null
                && list.getAdapter().getCount() == n + list.getHeaderViewsCount());
    }

    private View row(int i) {
        // Builds a fresh row view with no view to reuse, shifting the index past the list's header
        // views.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent started(Class<?> type) {
        // Takes the next started intent from the queue and asserts its target class, so each call
        // consumes exactly one start.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a row's take button and then a button of the dialog it opens. */
    private void take(int row, String button) {
        row(row).findViewById(R.id.bt_take).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is the latest one shown, and its button is found by visible text.
        find(dialog.getWindow().getDecorView(), button).performClick();
    }

    private void setTaken(String orderId, int riderId) {
        store().order(orderId).riderId = riderId;
        // A non-zero rider id marks the order taken (status 1), and 0 frees it. The tests use
        // rider 2 as a rider other than the seeded one, whose id is 1.
        store().order(orderId).riderStatus = riderId == 0 ? 0 : 1;
    }

    @Test
    public void certifiedRiderSeesHeaderBannerAndNearbyOrdersOfHisFix() {
        loggedIn(SEEDED_RIDER);
        open("已认证");
        assertEquals(SEEDED_RIDER, header(R.id.tv_username));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.ic_lunbo)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null);
        // The banner is the ViewPager inside ic_lunbo. Its adapter holds the two pages the server
        // seed provides.
        assertEquals(2, banner.getAdapter().getCount());

        fix(28.6832, 115.8922);
        waitRows(4);
        View first = row(0);
        assertEquals("￥20.0", text(first, R.id.tv_total_money));
        assertEquals("(10件5kg)", text(first, R.id.tv_contant));
        // The first order's pick-up point lies at the fix, which gives 0.0 km.
        assertEquals("0.0公里内", text(first, R.id.tv_from_distance));
        assertEquals("1.18公里内", text(first, R.id.tv_to_distance));
        assertEquals("(20件12kg)", text(row(1), R.id.tv_contant));
        assertEquals("2.62公里内", text(row(1), R.id.tv_to_distance));
        // Row 2 is rendered into row 1's view, so stale checkbox visibility from the old row would
        // show here. cb_1 must be hidden again and cb_2 shown.
        View reused = list.getAdapter().getView(2 + list.getHeaderViewsCount(), row(1), list); // 有柜子 in a row that had all three
        assertEquals(View.GONE, reused.findViewById(R.id.cb_1).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.cb_2).getVisibility());
        // The city comes from the shadow geocoder and the longitude from the fix, both stored in
        // settings.
        assertEquals("南昌市", SettingHelper.getAddresssLocationCity());
        assertEquals(115.8922, SettingHelper.getLocation().getLongitude(), 0);
        // The fix is also uploaded to the server's rider record.
        waitFor(() -> store().rider(SEEDED_RIDER).lat == 28.6832 && store().rider(SEEDED_RIDER).lng == 115.8922);

        // The first back press only shows the exit hint. The second, right after, kills the
        // process and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void ordersAndUploadsFollowNewFixesAfterAStoredOneAndAfterAStop() {
        loggedIn(SEEDED_RIDER);
        // Stored rider info and location stand for an earlier run, so the list can load from the
        // stored point before any fix arrives.
        RiderInfoBean lastRun = new RiderInfoBean();                // stored by an earlier start, there
        lastRun.setAuthStatus(2);
        lastRun.setExamStatus(1);
        SettingHelper.setRiderInfo(lastRun);
        SettingHelper.setLocation(new LatLng(28.72, 115.97));
        open("已认证");
        // Four rows are loaded from the stored location alone, with no fix yet.
        waitRows(4);
        fix(28.6832, 115.8922);
        waitFor(() -> store().rider(SEEDED_RIDER).lat == 28.6832);
        main.findViewById(R.id.tv_refresh).performClick();
        // The refreshed list is computed from the new fix, so the first pick-up distance drops to
        // 0.0.
        waitFor(() -> "0.0公里内".equals(text(row(0), R.id.tv_from_distance)));

        controller.pause().stop().restart().resume();               // to the background and back
        fix(28.70, 115.90);
        // A new fix after the stop is still uploaded, which shows location updates resume after
        // the activity returns.
        waitFor(() -> store().rider(SEEDED_RIDER).lat == 28.70);
    }

    @Test
    public void emptyListShowsItsMessageAndBothRefreshesReload() {
        loggedIn(SEEDED_RIDER);
        for (int i = 1; i <= 4; i++) {
            // All four seeded orders are taken by another rider, so the list has nothing to show
            // and the empty message appears instead.
            setTaken("DD20240601000" + i, 2);
        }
        open("已认证");
        fix(28.6832, 115.8922);
        waitFor(() -> find(main.getWindow().getDecorView(), "附件的订单已被其他跑跑小哥抢光啦！") != null);

        setTaken("DD202406010004", 0);
        main.findViewById(R.id.tv_refresh).performClick();
        waitRows(1);
        setTaken("DD202406010002", 0);
        main.onRefresh(); // the list's pull-to-refresh
        // Advances the main looper clock by 500 ms so that any delayed work the pull-to-refresh
        // posts runs before the rows are counted.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitRows(2);
    }

    @Test
    public void uncertifiedRiderGetsLockedListAndCertificationPopup() {
        Store.Rider rider = loggedIn(SEEDED_RIDER);
        // Server status 1 with exam 0 gives the 审核中 header and an uncertified popup. The stored
        // status matches it, so the list starts locked.
        rider.authStatus = 1;
        rider.examStatus = 0;
        RiderInfoBean lastRun = new RiderInfoBean(); // stored by an earlier start
        lastRun.setAuthStatus(1);
        SettingHelper.setRiderInfo(lastRun);
        SettingHelper.setLocation(new LatLng(28.6832, 115.8922));
        open("审核中");
        assertNotNull(find(main.getWindow().getDecorView(), "认证通过后才能查看附件的订单"));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals("实名认证：审核中", text(pop, R.id.tv_pop_cer_status));
        assertEquals("培训考试：未通过", text(pop, R.id.tv_pop_school_status));
        pop.findViewById(R.id.bt_pop_to_cer).performClick();
        // The certification button forwards the current status, 1 here, as the authStatus extra.
        assertEquals(1, started(CertificationActivity.class).getIntExtra("authStatus", -1));
        pop.findViewById(R.id.bt_pop_to_px).performClick();
        String exam = started(PubWebViewBaseActivity.class).getStringExtra("web_url");
        // The exam page URL carries the rider's token after "examStatusPage.php?token=", which is
        // 25 characters long, so the substring from there on is the token itself.
        assertTrue(rider.tokens.containsKey(exam.substring(exam.indexOf("examStatusPage.php?token=") + 25)));
        pop.findViewById(R.id.bt_pop_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancelling restores the window alpha to fully opaque.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);

        rider.authStatus = 0; // sent back by the platform
        main.findViewById(R.id.tv_refresh).performClick();
        // A refresh re-reads the server status. A rider sent back to 0 gets the popup again with
        // the new text.
        waitFor(() -> "未认证".equals(header(R.id.tv_authstatus)));
        assertTrue(popup.isShowing());
        assertEquals("实名认证：未认证", text(pop, R.id.tv_pop_cer_status));
    }

    @Test
    public void takingAnOrderOpensItsDetailAndATakenOneReloadsTheList() {
        loggedIn(SEEDED_RIDER);
        open("已认证");
        fix(28.6832, 115.8922);
        waitRows(4);
        // The order is taken on the server after the list was loaded, so the app's take request
        // finds it already gone, shows the toast and reloads without it.
        setTaken("DD202406010002", 2); // another rider was quicker
        take(2, "确定接单");
        waitForToast("该订单已被其他骑手抢走");
        waitRows(3);

        take(0, "确定接单");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Taking row 0 assigns order 0001 to the seeded rider (id 1) on the server before the
        // detail screen opens.
        assertEquals(1, store().order("DD202406010001").riderStatus);
        assertEquals(1, store().order("DD202406010001").riderId);
        OrderDetailActivity detail = next(main, OrderDetailActivity.class);
        assertEquals("DD202406010001", detail.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void bailBelow300OffersTheBailPage() {
        // 299.99 is just under the 300 bail limit, so the take dialog offers the recharge button
        // instead of taking the order.
        loggedIn(SEEDED_RIDER).bailMoney = 299.99;
        open("已认证");
        fix(28.6832, 115.8922);
        waitRows(4);
        take(0, "前往充值");
        assertEquals("2", started(BailMoneyActivity.class).getStringExtra("type"));
        // The order stays untaken, riderStatus 0.
        assertEquals(0, store().order("DD202406010001").riderStatus);
    }

    @Test
    public void drawerItemsAndBottomTabsOpenTheirScreens() {
        loggedIn(SEEDED_RIDER);
        open("已认证");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Each drawer item maps either to an activity class or to the ending of the web URL that
        // PubWebViewBaseActivity is opened with.
        Object[][] items = {{R.id.nav_info, PersonInfoActivity.class}, {R.id.nav_order, OrderActivity.class},
                {R.id.nav_wallet, WalletActivity.class}, {R.id.nav_question, "feedback.html"},
                {R.id.nav_request, "messages.html"}, {R.id.nav_school, "xueyuan.html?from=sj"}};
        for (Object[] item : items) {
            // The drawer is reopened without animation before each item, because choosing an item
            // can close it.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            if (item[1] instanceof String) {
                assertTrue(started(PubWebViewBaseActivity.class).getStringExtra("web_url").endsWith((String) item[1]));
            } else {
                started((Class<?>) item[1]);
            }
        }
        nav.getMenu().performIdentifierAction(R.id.nav_certific, 0);
        // The drawer entry passes the stored status 2 for a certified rider, unlike the popup's
        // live status.
        assertEquals(2, started(CertificationActivity.class).getIntExtra("authStatus", -1));
        main.findViewById(R.id.tv_center).performClick();
        started(PersonInfoActivity.class);
        main.findViewById(R.id.tv_my_task).performClick();
        started(OrderActivity.class);
    }
}
