/*
 * Drives the two parcel screens that the detail leads to. The first records parcel numbers before
 * pickup, typed by hand or read by the scanner. The second settles the order: numbers are
 * cancelled and repealed, the amount shown follows the settlement tiers, and the account code
 * closes the order. The small helpers replace taps: type enters a number through the add dialog,
 * cancel adds the confirm step, and account submits an account code. answer fills and clicks the
 * latest dialog and then idles the main looper, so each effect shows before the next check.
 * Results are checked on screen and in the store's orders and take codes.
 */
package com.daltavia.horseman;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.net.HttpConnect;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;
import com.daltavia.horseman.ui.activity.SaoCancelExpressActivity;
import com.daltavia.horseman.ui.activity.SaoExpressActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import courier.Store;
import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording parcel numbers, settling, and the settlement tiers. */
public class ParcelsTest extends AppHarness {

    @Test
    public void parcelsByHandAndScannerKeptPerOrderThenSubmitted() throws Exception {
        Store.Order order = taken("DD202406010002");                // 5 parcels, take code checked
        OrderDetailActivity detail = detail(order.orderId, "2345");
        detail.findViewById(R.id.tv_wait_pay_enter).performClick();
        // The intent is kept so that the same screen can be started again later with the same
        // extras.
        Intent intent = shadowOf(detail).peekNextStartedActivity();
        // With the take code already checked, enter opens the parcel screen directly and shows no
        // dialog.
        SaoExpressActivity sao = next(detail, SaoExpressActivity.class);
        type(sao, "7001");
        type(sao, "7002");
        type(sao, "7001");
        assertEquals("已存在该单号", ShadowToast.getTextOfLatestToast());
        scan(sao, "7003");
        // Rows list the newest number first, and 7003 was added last.
        assertEquals(Arrays.asList("7003", "7002", "7001"), rows(sao, R.id.tv_express_number));
        sao.findViewById(R.id.tv_true_add).performClick();
        assertEquals("扫码数量与总数量不一致", ShadowToast.getTextOfLatestToast());
        ListView list = sao.findViewById(R.id.lv_express);
        // Deletes the row at position 1, which is 7002.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ib_delete).performClick();

        sao.finish();                                                // leave and come back
        // Starting again with the same intent shows the two numbers kept for this order, 7003 and
        // 7001, out of 5.
        sao = start(SaoExpressActivity.class, intent);
        assertEquals("数量2/5", text(sao, R.id.tv_express_num));
        assertEquals(Arrays.asList("7003", "7001"), rows(sao, R.id.tv_express_number));
        for (String s : new String[]{"7004", "7005", "7006", "7007"}) type(sao, s);
        // 7004 to 7006 bring the count to 5, so 7007 is refused.
        assertEquals("单号够了,无需再添加", ShadowToast.getTextOfLatestToast());
        assertEquals("数量5/5", text(sao, R.id.tv_express_num));
        sao.findViewById(R.id.tv_true_add).performClick();
        answer(null, "确定");
        waitFor(() -> order.riderStatus == 2);
        // Saved with status 1 in the order the list shows, newest first; 7007 was never added.
        assertEquals(Arrays.asList("7006", "7005", "7004", "7003", "7001"), codes(order.orderId, 1));
        OrderDetailActivity after = next(sao, OrderDetailActivity.class);
        waitFor(() -> text(after, R.id.tv_order_status).startsWith("派件中"));
    }

    @Test
    public void settleCancelRepealAndAccountCode() throws Exception {
        loggedIn(SEEDED_RIDER);                                      // DD202405300001: 4 parcels x 2.5, subsidy 3 at 4
        SaoCancelExpressActivity sao = settling("DD202405300001");
        // Scanning a recorded number on this screen asks whether to cancel it; confirming marks
        // the second row as cancelled.
        scan(sao, "773012340002");
        answer(null, "确定");
        assertEquals(Arrays.asList("完成", "已取消", "完成", "完成"), rows(sao, R.id.tv_status));
        // 3 of 4 delivered at 2.5 gives 7.5, halved to 3.75.
        assertTrue(text(sao, R.id.tv_express_num).endsWith("结算金额：3.75元"));   // 75 %: half
        cancel(sao, "999");
        assertEquals("该单号不存在", ShadowToast.getTextOfLatestToast());
        ListView list = sao.findViewById(R.id.lv_express);
        // The cancel icon on a cancelled row repeals it: all 4 are delivered again, so 4 x 2.5 =
        // 10.0.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_cancel).performClick();
        assertEquals(Arrays.asList("完成", "完成", "完成", "完成"), rows(sao, R.id.tv_status));
        assertTrue(text(sao, R.id.tv_express_num).endsWith("10.0元"));

        account(sao, "");
        assertEquals("结单码不能为空", ShadowToast.getTextOfLatestToast());
        account(sao, "1111");
        assertEquals("结单码有误", ShadowToast.getTextOfLatestToast());
        account(sao, "6677");
        Store.Order order = store().order("DD202405300001");
        waitFor(() -> order.riderStatus == 3);
        assertEquals(13.0, order.accountMoney, 0.001);               // the app's 10.0 + subsidy 3
        assertEquals(139.5, store().rider(1).earn, 0.001);
        OrderDetailActivity after = next(sao, OrderDetailActivity.class);
        waitFor(() -> text(after, R.id.tv_order_status).startsWith("已完成"));
        // The detail shows the settlement and the subsidy separately, 10.0 and 3.0.
        assertEquals("结算金额  10.0元", text(after, R.id.tv_js_m));
        assertEquals("补贴金额  3.0元", text(after, R.id.tv_bt_m));
    }

    @Test
    public void refusedSubmitsSayWhyAndFreeTheScreen() {
        Store.Order order = taken("DD202406010002");
        SaoExpressActivity sao = start(SaoExpressActivity.class, new Intent().putExtra("num", "5")
                .putExtra("orderId", order.orderId).putExtra("takeCode", "2345"));
        for (String s : new String[]{"7001", "7002", "7003", "7004", "7005"}) type(sao, s);
        order.riderStatus = 4;                                       // cancelled in the meantime
        sao.findViewById(R.id.tv_true_add).performClick();
        answer(null, "确定");
        // The server refuses because the order is no longer waiting for pickup, and the test waits
        // for that toast.
        waitForToast("订单不在待取件状态");

        SaoCancelExpressActivity settle = settling("DD202405300001");
        store().order("DD202405300001").riderStatus = 4;
        account(settle, "6677");
        waitForToast("订单不在派件中");
        // After the refusal the latest dialog must no longer be showing, so the screen can be used
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** >= 80 % pays delivered x single fee, >= 50 % half of that, below 0; the server settles the same. */
    @Test
    public void settlementTiersAtTheBoundariesMatchTheServer() throws Exception {
        Store.Order order = taken("DD202406010003");                // 20 parcels x 1.5, subsidy 10 from 18
        List<String> numbers = new ArrayList<>();
        // Numbers 8810 to 8829, one for each of the 20 parcels.
        for (int i = 10; i < 30; i++) numbers.add("88" + i);
        String token = store().token(SEEDED_RIDER, store().rider(1).uuid);
        // The 20 numbers are saved straight through HttpConnect, so the recording screen is
        // skipped. The handler ignores the answer, and the wait on status 2 is what confirms
        // success.
        new HttpConnect<StringDataResult>().saveTakeCode(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            public void onSuccess(int s, Header[] h, StringDataResult r) {
            }

            public void onFailure(int s, Header[] h, StringDataResult r, Throwable t) {
            }
        }, 1, order.orderId, token, "3456", String.join(",", numbers));
        waitFor(() -> order.riderStatus == 2);
        SaoCancelExpressActivity sao = settling(order.orderId);
        String[] pay = new String[12];                              // by numbers cancelled
        pay[4] = "24.0";                                             // 16 of 20: 80 %
        pay[5] = "11.25";                                            // 15: below 80 %, half
        pay[10] = "7.5";                                             // 10: 50 %, half
        pay[11] = "0.0";                                             // 9: below 50 %
        // After k cancellations, 20 - k parcels are delivered. At k=4, 16 x 1.5 = 24.0. At k=5, 15
        // gives 22.5, halved to 11.25. At k=10, 10 gives 15, halved to 7.5. At k=11, 9 is below
        // half, so the amount is 0. The subsidy needs 18 delivered and never applies here.
        for (int k = 1; k <= 11; k++) {
            cancel(sao, numbers.get(k - 1));
            if (pay[k] != null) assertTrue(text(sao, R.id.tv_express_num).endsWith("结算金额：" + pay[k] + "元"));
        }
        ListView list = sao.findViewById(R.id.lv_express);
        // Row 0 holds 8810, the first number cancelled, as the stored cancelled codes show at the
        // end; repealing it leaves 10 of 20.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_cancel).performClick();
        assertTrue(text(sao, R.id.tv_express_num).endsWith("7.5元"));           // back to 10 of 20
        account(sao, "7890");
        waitFor(() -> order.riderStatus == 3);
        assertEquals(7.5, order.accountMoney, 0.001);
        assertEquals(10, order.delCount);
        // The status 2 take codes are the ten still cancelled, 8811 to 8820.
        assertEquals(numbers.subList(1, 11), codes(order.orderId, 2));
    }

    private Store.Order taken(String orderId) {
        loggedIn(SEEDED_RIDER);
        Store.Order order = store().order(orderId);
        order.riderId = 1;
        order.riderStatus = 1;
        // takeCodeStatus 1 marks the take code as checked, so enter on the detail skips the code
        // dialog.
        order.takeCodeStatus = 1;
        // Accept time is now, in the same pattern as the store's date strings.
        order.acceptDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return order;
    }

    private OrderDetailActivity detail(String orderId, String shown) {
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        // Waits until the take code field shows the given code, which means the order has loaded.
        waitFor(() -> text(detail, R.id.tv_qjm).contains(shown));
        return detail;
    }

    /** Opened from the detail of a delivering order, its list loaded. */
    private SaoCancelExpressActivity settling(String orderId) {
        OrderDetailActivity detail = detail(orderId, store().order(orderId).takeCode);
        detail.findViewById(R.id.tv_bt_cancel_order).performClick();
        SaoCancelExpressActivity sao = next(detail, SaoCancelExpressActivity.class);
        // The list counts as loaded once it holds one row for every parcel of the order.
        waitFor(() -> rows(sao, R.id.tv_status).size() == store().order(orderId).totalCount);
        return sao;
    }

    private static void type(Activity screen, String number) {
        screen.findViewById(R.id.tv_head_add).performClick();
        answer(number, "确定");
    }

    /**
     * Cancelling uses the same add dialog, followed by a confirm dialog.
     */
    private static void cancel(Activity screen, String number) {
        type(screen, number);
        answer(null, "确定");
    }

    private static void account(Activity screen, String code) {
        screen.findViewById(R.id.tv_true_add).performClick();
        // The account code goes into the same et_note field and is submitted with its own button.
        answer(code, "确定提交");
    }

    /** Fills the latest dialog's field and clicks its button. */
    private static void answer(String field, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (field != null) ((EditText) root.findViewById(R.id.et_note)).setText(field);
        find(root, button).performClick();
        // Idling runs whatever the click posted, so the next check sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Code 128 frame for the scanner; the screen's scan button, the scanner's result handed back. */
    private static void scan(Activity screen, String code) throws Exception {
        BitMatrix m = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 400, 60);
        File frame = new File(screen.getExternalFilesDir(null), "scanner/frame.gray");
        frame.getParentFile().mkdirs();
        // Written as width and height, each a big-endian int, then one byte per pixel row by row,
        // 0 for a bar and 255 for a space. For 400 x 60 that is 8 + 24000 bytes.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(frame))) {
            out.writeInt(m.getWidth());
            out.writeInt(m.getHeight());
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) out.write(m.get(x, y) ? 0 : 255);
        }
        // Camera and storage permissions are granted before the scan button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.tv_sao_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The scanner is only created, not resumed, and whatever result it has set by then is
        // passed back to the screen as its activity result.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).create().get();
        shadowOf(screen).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(Activity screen, int id) {
        ListView list = screen.findViewById(R.id.lv_express);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        return texts;
    }

    private List<String> codes(String orderId, int status) {
        List<String> codes = new ArrayList<>();
        // Returns the order's take codes that have the given status, in the store's order.
        for (Store.TakeCode t : store().takeCodes(orderId)) if (t.status == status) codes.add(t.code);
        return codes;
    }

}
