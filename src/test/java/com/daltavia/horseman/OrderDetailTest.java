/*
 * Opens the order detail screen for orders set up in the seeded store and checks what it shows for
 * each status and the pickup countdown. It also checks each screen the detail leads to:
 * cancelling, take code entry, the parcel number list, rating, calling and the licence preview.
 * taken puts an order in the pending state and stamps the current time as its accept time, so the
 * countdown starts near its full length. detail waits for the merchant's contact line before it
 * returns. click and enterTakeCode drive whichever dialog ShadowDialog reports as the latest.
 */
package com.daltavia.horseman;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.activity.EvaluateActivity;
import com.daltavia.horseman.ui.activity.ImagePreviewActivity;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;
import com.daltavia.horseman.ui.activity.SaoExpressActivity;
import com.daltavia.horseman.ui.activity.TakeCodeListActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail and what it leads to. */
public class OrderDetailTest extends AppHarness {

    /**
     * Seeded orders: DONE opens as completed and SENDING as delivering, with no setup here.
     */
    private static final String DONE = "DD202405280001", SENDING = "DD202405300001";

    @Test
    public void detailByStatusWithMerchantAndCountdown() {
        loggedIn(SEEDED_RIDER);
        taken("DD202406010002");
        Store.Order cancelled = taken("DD202406010004");
        cancelled.riderStatus = 4;
        cancelled.cancelReason = "骑手放弃订单";
        // Each case holds the order id, the status prefix, the one action button that must be
        // visible (0 for none), a field id and the text that field must contain.
        Object[][] cases = {
                {"DD202406010002", "待取件", R.id.layout_wait_pay_bt, R.id.tv_qjm, "未录入"},
                {SENDING, "派件中", R.id.tv_bt_cancel_order, R.id.tv_kdd, "快递单  4个"},
                {DONE, "已完成", R.id.tv_bt_score_order, R.id.tv_js_m, "结算金额  8.0元"},
                {"DD202406010004", "已取消", 0, R.id.tv_cancel_result, "异常原因：骑手放弃订单"}};
        for (Object[] c : cases) {
            OrderDetailActivity d = detail((String) c[0]);
            // The merchant is found through the order's businessId, so the contact lines are
            // checked against the stored merchant.
            Store.Merchant m = store().merchant(store().order((String) c[0]).businessId);
            assertTrue(text(d, R.id.tv_order_status).startsWith((String) c[1]));
            assertTrue(text(d, (int) c[3]).contains((String) c[4]));
            for (int b : new int[]{R.id.layout_wait_pay_bt, R.id.tv_bt_cancel_order, R.id.tv_bt_score_order}) {
                // Each of the three buttons must be visible only when it is the case's button; in
                // the cancelled case all three stay hidden.
                assertEquals(c[0] + " button", b == (int) c[2], d.findViewById(b).getVisibility() == View.VISIBLE);
            }
            assertEquals("联系电话  " + m.mobile, text(d, R.id.tv_qs_tel));
            assertEquals("公司名称  " + m.businessName, text(d, R.id.tv_qs_sex));
        }
        OrderDetailActivity d = detail("DD202406010002");
        String left = text(d, R.id.tv_cancel_result);
        // The order was accepted just now, so the remaining time reads 29 minutes.
        assertTrue(left.startsWith("订单取件倒计时：29分"));
        // Three seconds of main looper time must change the text, so the countdown ticks on the
        // main looper.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotEquals(left, text(d, R.id.tv_cancel_result));
    }

    @Test
    public void refusedDetailHidesItsDialogAndSaysWhy() {
        loggedIn(SEEDED_RIDER);
        start(OrderDetailActivity.class, new Intent().putExtra("orderId", "DD202406010001")); // not his order
        // The refusal arrives as a toast, and after it the latest dialog must no longer be
        // showing.
        waitForToast("订单不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void licenceTapBeforeTheMerchantIsInAndCountdownOfAClosedScreen() {
        loggedIn(SEEDED_RIDER);
        taken("DD202406010002");
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", "DD202406010002"));
        // Built without setup so that setup and the tap can both run inside the synchronized
        // block.
        OrderDetailActivity d = c.get();
        synchronized (store()) {                                 // the server has not answered yet
            c.setup();
            d.findViewById(R.id.iv_qs_phone).performClick();
        }
        // The tap made before the merchant data arrived must start nothing.
        assertNull(shadowOf(d).getNextStartedActivity());
        waitFor(() -> text(d, R.id.tv_cancel_result).startsWith("订单取件倒计时"));
        c.pause().stop().destroy();
        // Thirty-one minutes of looper time after destroy must still leave the countdown wording
        // in place.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertTrue(text(d, R.id.tv_cancel_result).startsWith("订单取件倒计时"));
    }

    @Test
    public void cancelTakenOrder() {
        Store.Rider rider = loggedIn(SEEDED_RIDER);
        taken("DD202406010001");
        OrderDetailActivity d = detail("DD202406010001");
        d.findViewById(R.id.tv_wait_pay_cancel).performClick();
        click(ShadowDialog.getLatestDialog(), "取消订单");
        waitFor(() -> text(d, R.id.tv_order_status).startsWith("已取消"));
        // Cancelling stores status 4, the value the order list shows on its cancelled tab.
        assertEquals(4, store().order("DD202406010001").riderStatus);
        assertEquals(106.5, rider.earn, 1e-9);
    }

    @Test
    public void takeCodeCheckedOpensParcels() {
        loggedIn(SEEDED_RIDER);
        taken("DD202406010001");
        OrderDetailActivity d = detail("DD202406010001");
        enterTakeCode(d, "1111");
        // A wrong code only raises a toast. The right one opens the parcel screen with the code
        // passed along and stores takeCodeStatus 1.
        assertEquals("取件码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        enterTakeCode(d, "1234");
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("1234", next(d, SaoExpressActivity.class).getIntent().getStringExtra("takeCode"));
        assertEquals(1, store().order("DD202406010001").takeCodeStatus);
    }

    @Test
    public void parcelNumberListAndReturn() {
        loggedIn(SEEDED_RIDER);
        OrderDetailActivity d = detail(DONE);
        d.findViewById(R.id.tv_look_list_kdd).performClick();
        TakeCodeListActivity list = next(d, TakeCodeListActivity.class);
        ListView lv = list.findViewById(R.id.lv_order_code_list);
        waitFor(() -> lv.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // Each row is read as its number and its status text, joined by a space.
            rows.add(text(row, R.id.tv_code) + " " + text(row, R.id.tv_status));
        }
        assertEquals(List.of("773009870001 正常", "773009870002 正常", "773009870003 取消",
                "773009870004 正常", "773009870005 正常"), rows);
        // Position 0 is drawn into the view recycled from the cancelled row at position 2. It must
        // get black number text back, so a cancelled row's colour does not carry over to a normal
        // row.
        View reused = lv.getAdapter().getView(0, lv.getAdapter().getView(2, null, lv), lv); // a cancelled code's row
        assertEquals(list.getResources().getColor(R.color.black), ((TextView) reused.findViewById(R.id.tv_code)).getCurrentTextColor());
        list.findViewById(R.id.tv_bt_return).performClick();
        // Return finishes the list and starts the detail again for the same order.
        assertTrue(list.isFinishing());
        assertEquals(DONE, next(list, OrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void rateMerchantThenNoMoreRating() {
        loggedIn(SEEDED_RIDER);
        OrderDetailActivity d = detail(DONE);
        d.findViewById(R.id.tv_bt_score_order).performClick();
        EvaluateActivity rate = next(d, EvaluateActivity.class);
        rate.findViewById(R.id.tv_evaluate).performClick();
        // Submitting without a rating is refused with a toast.
        assertEquals("请选择你的评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.rb_star)).setRating(4);
        ((CheckBox) rate.findViewById(R.id.cb_1)).setChecked(true);
        ((CheckBox) rate.findViewById(R.id.cb_3)).setChecked(true);
        rate.findViewById(R.id.tv_evaluate).performClick();
        Store.Order order = store().order(DONE);
        waitFor(rate::isFinishing);
        assertEquals(Integer.valueOf(4), order.evaluateScore);
        // The two checked boxes give two tags, and each tag ends with a comma.
        assertEquals("待派包裹合理摆放,有钱任性,", order.evaluateTips);
        next(rate, MainActivity.class);
        // The detail is opened again after rating and must hide the rating button.
        assertEquals(View.GONE, detail(DONE).findViewById(R.id.tv_bt_score_order).getVisibility());
    }

    @Test
    public void callMerchantAfterPermission() {
        loggedIn(SEEDED_RIDER);
        OrderDetailActivity d = detail(SENDING);
        d.findViewById(R.id.tv_qs_tel).performClick();
        click(ShadowDialog.getLatestDialog(), "呼叫");
        PermissionActivity ask = next(d, PermissionActivity.class);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result 0 is PackageManager.PERMISSION_GRANTED, matching the permission granted
        // on the line before.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        // One second of looper time lets the call intent go out after the grant.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number in the URI is the same merchant phone that the tv_qs_tel line shows.
        assertEquals("tel:13900000012", call.getDataString());
    }

    @Test
    public void licencePreview() {
        loggedIn(SEEDED_RIDER);
        OrderDetailActivity d = detail(SENDING);
        d.findViewById(R.id.iv_qs_phone).performClick();
        ImagePreviewActivity preview = next(d, ImagePreviewActivity.class);
        // The preview gets the merchant's licence value as its image extra, and merchant 2 is the
        // SENDING order's merchant.
        assertEquals(store().merchant(2).license, preview.getIntent().getStringExtra("image"));
        PhotoView photo = preview.findViewById(R.id.img);
        // the server's licence image is 8 x 8
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 8);
    }

    private Store.Order taken(String orderId) {
        Store.Order o = store().order(orderId);
        o.riderId = 1;
        o.riderStatus = 1;
        // Accept time is now, so the countdown starts near its start; the pattern matches the
        // store's date strings.
        o.acceptDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return o;
    }

    /** The detail screen as the order list opens it, once the merchant's contact is in. */
    private static OrderDetailActivity detail(String orderId) {
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        // Waiting on this prefix keeps later checks from reading an unfilled screen.
        waitFor(() -> text(d, R.id.tv_qs_name).startsWith("联系人  "));
        return d;
    }

    private static void enterTakeCode(OrderDetailActivity d, String code) {
        d.findViewById(R.id.tv_wait_pay_enter).performClick();
        // The take code dialog is the latest one shown after the tap on enter.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_note)).setText(code);
        click(dialog, "开始取件");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the dialog's button with this text (the last view showing it). */
    private static void click(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, so a title
        // and a button can both match. The last match is taken, and no match throws
        // IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }
}
