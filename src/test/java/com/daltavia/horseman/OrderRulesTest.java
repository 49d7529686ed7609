/*
 * Calls the server's order endpoints straight through the app's HttpConnect, with no screen
 * involved. It checks which state changes are accepted or refused as one order moves from taken to
 * picked up, and then rates a completed order twice. Each call waits until its handler has set an
 * answer.
 */
package com.daltavia.horseman;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.net.HttpConnect;
import com.daltavia.horseman.result.StringDataResult;

import org.junit.Test;

import java.util.function.Consumer;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;

/** The server's order status rules, through the app's HttpConnect. */
public class OrderRulesTest extends AppHarness {

    @Test
    @SuppressWarnings("unchecked")
    public void takeCancelParcelCountAndRatingRules() {
        loggedIn(SEEDED_RIDER);
        // Every request shares the token saved at login.
        HttpConnect<StringDataResult> http = HttpConnect.getsInstance();
        String token = SettingHelper.getAccessToken();
        String one = "DD202406010001";

        // 接单：已被接走的单不能再接
        assertEquals("ok", call(h -> http.orderTaking(h, token, one, 1)));
        // Taking the same order a second time is refused, even for the rider who already holds it.
        assertEquals("该订单已被其他骑手抢走", call(h -> http.orderTaking(h, token, one, 1)));

        // 取消：没接的单不能取消
        assertEquals("订单不存在", call(h -> http.cancelOrder(h, token, 1, "DD202406010002")));

        // 录入单号：数量须与总数一致（10 件）
        assertEquals("ok", call(h -> http.updateTakeCodeStatus(h, one, "1234")));
        assertEquals("扫码数量与总数量不一致", call(h -> http.saveTakeCode(h, 1, one, token, "1234", "A1,A2,A3")));
        // Ten numbers match the total, so the parcels are saved and the order moves to status 2.
        assertEquals("ok", call(h -> http.saveTakeCode(h, 1, one, token, "1234", "A0,A1,A2,A3,A4,A5,A6,A7,A8,A9")));
        assertEquals(2, store().order(one).riderStatus);
        // 取件后（派件中）不能再取消
        assertEquals("当前订单状态不能取消", call(h -> http.cancelOrder(h, token, 1, one)));

        // 评价：只能评一次
        for (String answer : new String[]{"ok", "该订单已评价"}) {
            assertEquals(answer, call(h -> http.saveOrderScore(h, 1, token, 5, "DD202405280001", "", 1, "")));
        }
    }

    /** "ok", or the server's refusal message. */
    private static String call(Consumer<GsonResponseHandler<StringDataResult>> request) {
        // A one-slot array lets the anonymous handler pass its answer back; null means no answer
        // yet.
        String[] answer = {null};
        request.accept(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                answer[0] = "ok";
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {
                answer[0] = result.msg;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
