/*
 * Exercises the wallet screens with the seeded rider logged in and his info stored as the main
 * screen stores it. The wallet first shows the stored earnings and then the server's, and its
 * entries open withdrawal, bail and token-carrying record pages. The withdrawal form refuses
 * empty, too large and malformed amounts before sending. A bail recharge cannot start payment
 * here, and only a paid answer to WXPayEntryActivity raises the bail. The records list shows each
 * status, or an empty message for a rider with none. Amounts are checked on the test store's rider
 * object, which the server updates.
 */
package com.daltavia.horseman;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.activity.BailMoneyActivity;
import com.daltavia.horseman.ui.activity.CashListActivity;
import com.daltavia.horseman.ui.activity.WalletActivity;
import com.daltavia.horseman.ui.activity.WithDrawalActivity;
import com.daltavia.horseman.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdrawal, bail recharge, withdrawal records. */
public class WalletTest extends AppHarness {

    /** The seeded rider logged in, his info stored as the main screen stores it from the server. */
    private Store.Rider rider() {
        Store.Rider rider = loggedIn(SEEDED_RIDER);
        Gson gson = new Gson();
        // Round-trips the store's Rider through Gson into a RiderInfoBean, so fields with matching
        // JSON names carry over; the screens read it back through SettingHelper.
        SettingHelper.setRiderInfo(gson.fromJson(gson.toJson(rider), RiderInfoBean.class));
        return rider;
    }

    private static <T extends Activity> T open(Class<T> type, String kind) {
        // The forms read the type extra: with "1" the withdrawal works on the earnings (126.5),
        // with "2" on the bail, as the tests below show.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", kind));
    }

    private static Intent clicked(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    @Test
    public void walletShowsStoredThenServerAmountsAndLinks() {
        rider();
        RiderInfoBean stale = SettingHelper.getRiderInfo();
        // A stale earn of 1 is stored before the screen is created, so create alone must show ￥1.0
        // from storage, before start and resume bring the server's 126.5.
        stale.setEarn(1);
        SettingHelper.setRiderInfo(stale);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).create();
        WalletActivity wallet = controller.get();
        assertEquals("￥1.0", text(wallet, R.id.tv_wallet_money));
        controller.start().resume();
        waitFor(() -> text(wallet, R.id.tv_wallet_money).equals("￥126.5"));
        assertEquals("176.5", text(wallet, R.id.tv_tx_money));
        assertEquals("￥300.0元", text(wallet, R.id.tv_bail_money));

        String token = SettingHelper.getAccessToken();
        // The withdraw entry opens the form with type 1.
        assertEquals("1", clicked(wallet, R.id.tv_bt_wallet_change).getStringExtra("type"));
        assertEquals(BailMoneyActivity.class.getName(), clicked(wallet, R.id.layout_bail_money).getComponent().getClassName());
        // The record and detail pages carry the current access token in their url.
        assertEquals("https://app.rider-wallet.example/api/rider/cash.php?token=" + token,
                clicked(wallet, R.id.layout_record).getStringExtra("web_url"));
        assertEquals("https://app.rider-wallet.example/api/rider/transaction.php?token=" + token,
                clicked(wallet, R.id.layout_money_detail).getStringExtra("web_url"));
    }

    @Test
    public void withdrawalRefusesBadFormsThenReachesServer() {
        Store.Rider rider = rider();
        WithDrawalActivity form = open(WithDrawalActivity.class, "1");
        assertEquals("￥126.5", text(form, R.id.tv_wallet_money));
        form.findViewById(R.id.bt_with_drawal).performClick();
        // With name, card and amount all empty, the form refuses before any request.
        waitForToast("请填写需要提现的信息");

        fill(form, R.id.et_name, "王小明");
        fill(form, R.id.et_card_num, "6222020200001234567");
        fill(form, R.id.et_money, "200");
        form.findViewById(R.id.bt_with_drawal).performClick();
        // 200 is more than the 126.5 balance.
        waitForToast("申请提现金额不能大于余额");
        fill(form, R.id.et_money, ".");
        form.findViewById(R.id.bt_with_drawal).performClick();
        // A lone dot does not parse as an amount.
        waitForToast("请输入正确的金额");

        fill(form, R.id.et_money, "26.5");
        form.findViewById(R.id.bt_with_drawal).performClick();
        // 26.5 is accepted: the store then holds two cash records, the first with status 0, and
        // earn drops from 126.5 to 100.0.
        waitFor(() -> store().cashList(rider.id).size() == 2);
        assertEquals("0", store().cashList(rider.id).get(0).status);
        assertEquals(100.0, rider.earn, 0);

        // After sending, the form leads on to the wallet, which must show the new balance.
        WalletActivity wallet = next(form, WalletActivity.class);
        waitFor(() -> text(wallet, R.id.tv_wallet_money).equals("￥100.0"));
    }

    @Test
    public void rechargeEndsUnpaidAndOnlyAPaidAnswerRaisesTheBail() {
        Store.Rider rider = rider();
        BailMoneyActivity bail = open(BailMoneyActivity.class, "1");
        assertEquals("￥300.0", text(bail, R.id.tv_wallet_money));
        // Empty, zero and a lone dot all get the same refusal.
        for (String bad : new String[]{"", "0", "."}) {
            fill(bail, R.id.et_money, bad);
            bail.findViewById(R.id.bt_charge).performClick();
            waitForToast("请输入正确的金额");
        }
        fill(bail, R.id.et_money, "100");
        bail.findViewById(R.id.bt_charge).performClick();
        // Confirms the recharge; with no WeChat app present the payment cannot start, so the bail
        // stays at 300.
        AboutTest.press("确定");
        waitForToast("无法发起微信支付，请确认已安装微信");
        assertEquals(300.0, rider.bailMoney, 0);

        // 仅测试中：微信把支付成功的结果交回 WXPayEntryActivity
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, null);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is the WeChat SDK's success code; after it the bail goes from 300 to 400, the
        // 100 entered above.
        entry.onResp(paid);
        waitForToast("保证金充值成功");
        assertEquals(400.0, rider.bailMoney, 0);
        // The pay entry then moves on to the wallet.
        next(entry, WalletActivity.class);
    }

    @Test
    public void recordsListWithStatusOrSayNone() {
        Store.Rider rider = rider();
        WithDrawalActivity form = open(WithDrawalActivity.class, "2");
        fill(form, R.id.et_name, "王小明");
        fill(form, R.id.et_card_num, "6222020200001234567");
        fill(form, R.id.et_money, "20");
        form.findViewById(R.id.bt_with_drawal).performClick();
        // Type 2 draws from the bail: 300 − 20 = 280.
        waitFor(() -> rider.bailMoney == 280);

        CashListActivity list = open(CashListActivity.class, null);
        // the list is out of the screen while its loading message shows
        waitFor(() -> list.findViewById(R.id.lv_cash_list) != null
                && ((ListView) list.findViewById(R.id.lv_cash_list)).getAdapter() != null);
        ListView lv = list.findViewById(R.id.lv_cash_list);
        ListAdapter rows = lv.getAdapter();
        // Header and footer views are left out of the count, leaving the two cash records: the one
        // just made and one already in the store.
        assertEquals(2, rows.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        String[] expected = {"审核中", "已通过"};
        for (int i = 0; i < 2; i++) {
            // Adapter positions include the headers, so each row is offset by the header count.
            View row = rows.getView(i + lv.getHeaderViewsCount(), null, lv);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }

        // A rider with only id 2 set has no records, so the empty message must appear somewhere in
        // the window.
        RiderInfoBean nobody = new RiderInfoBean();
        nobody.setId(2);
        SettingHelper.setRiderInfo(nobody);
        CashListActivity none = open(CashListActivity.class, null);
        ArrayList<View> empty = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends to the list, so one match on any wait ends the wait.
            none.getWindow().getDecorView().findViewsWithText(empty, "暂无提现记录", View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty();
        });
    }
}
