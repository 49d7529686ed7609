/*
 * Checks the rules the screens rest on, against the test server and the stored settings. It covers
 * how the app's Gson response handler routes a success, a server refusal and two kinds of HTTP
 * failure, and that the permission rationale outside an activity goes straight on to the request.
 * It also covers that SettingHelper gives back what it stored, the mobile-number check, and the
 * server's rules that only the latest SMS code logs in and only the rider's own current token is
 * accepted. call() is the shared way to make one request and wait for its answer; riderInfo is
 * also used by TokenThreadTest.
 */
package com.daltavia.horseman;

import android.Manifest;

import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.net.HttpConnect;
import com.daltavia.horseman.permission.RuntimeRationale;
import com.daltavia.horseman.result.BaseBean;
import com.daltavia.horseman.result.RiderInfoResult;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.result.UserInfoResult;
import com.daltavia.horseman.utils.StringUtil;
import com.tencent.mapsdk.raster.model.LatLng;
import com.yanzhenjie.permission.RequestExecutor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.function.Consumer;

import courier.Store;
import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules the screens rest on: the response handler, the permission rationale, stored settings, phone check, the server's token and code rules. */
public class RulesTest extends AppHarness {

    /** One call through the app's client: {what onSuccess got, what onFailure got}; both null on an HTTP failure. */
    @SuppressWarnings("unchecked")
    static <T extends BaseBean> T[] call(Class<T> type, Consumer<GsonResponseHandler<T>> request) {
        // Slot 0 takes the body onSuccess got and slot 1 the body the typed onFailure got;
        // Array.newInstance makes a real array of the given class, so the unchecked cast holds.
        T[] got = (T[]) Array.newInstance(type, 2);
        // Held in a one-element array so the anonymous handler can set it; waitFor below keeps
        // waiting until one of the three callbacks has run.
        boolean[] done = {false};
        request.accept(new GsonResponseHandler<T>(type) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, T t) {
                got[0] = t;
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, T t, Throwable e) {
                // The failure path that still has a parsed body, as for the refused code send
                // whose msg 手机号码格式不正确 the test reads.
                got[1] = t;
                done[0] = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
                // Calls super first, so the handler's own reaction to an unparsed failure still
                // happens; both slots stay null and the tests check the latest toast afterwards.
                super.onFailure(statusCode, headers, response, e);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return got;
    }

    static HttpConnect http() {
        return HttpConnect.getsInstance();
    }

    static RiderInfoResult[] riderInfo(int id, String token) {
        return call(RiderInfoResult.class, h -> http().getUserInfo(h, id, token));
    }

    private static String sendCode(String mobile) {
        // Only for numbers the server accepts: on a refusal slot 0 is null.
        return call(StringDataResult.class, h -> http().sendMobileCode(h, mobile))[0].getData();
    }

    @Test
    public void responseHandlerRoutesSuccessServerErrorAndHttpFailure() {
        // The code handed to the app equals the one the test store recorded for that number.
        assertEquals(sendCode("13912345678"), store().smsCode("13912345678"));
        StringDataResult[] refused = call(StringDataResult.class, h -> http().sendMobileCode(h, "123"));
        assertNull(refused[0]);
        assertEquals("手机号码格式不正确", refused[1].msg);
        // /none is a path the server does not serve, and the png body is not JSON; both end in the
        // string onFailure, but with different toasts.
        StringDataResult[] failed = call(StringDataResult.class, h -> http().post(server.baseUrl() + "/none", h));
        assertTrue(failed[0] == null && failed[1] == null);
        assertEquals("网络连接错误,请检查是否有网络连接", ShadowToast.getTextOfLatestToast());
        StringDataResult[] unreadable = call(StringDataResult.class, h -> http().get(server.baseUrl() + "/files/advert-1.png", h));
        assertTrue(unreadable[0] == null && unreadable[1] == null);
        assertEquals("服务端错误，网络请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rationaleOutsideAnActivityGoesOnToTheSystemPrompt() {
        boolean[] asked = {false};
        // An application context is not an activity, so execute() must run at once, which the flag
        // records.
        new RuntimeRationale().showRationale(RuntimeEnvironment.getApplication(),
                Arrays.asList(Manifest.permission.CAMERA), new RequestExecutor() {
                    @Override
                    public void execute() {
                        asked[0] = true;
                    }

                    @Override
                    public void cancel() {
                    }
                });
        assertTrue(asked[0]);
    }

    @Test
    public void settingsRoundTrip() {
        UserInfoBean user = new UserInfoBean();
        user.setId(7);
        user.setUsername("13912345678");
        user.setUuid("u-7");
        SettingHelper.setUserInfo(user);
        assertEquals("u-7", SettingHelper.getUserInfo().getUuid());
        assertEquals(7, SettingHelper.getUserInfo().getId());
        RiderInfoBean rider = new RiderInfoBean();
        rider.setAuthStatus(1);
        rider.setMobile("13912345678");
        SettingHelper.setRiderInfo(rider);
        assertEquals(1, SettingHelper.getRiderInfo().getAuthStatus());
        assertEquals("13912345678", SettingHelper.getRiderInfo().getMobile());
        SettingHelper.setLocation(new LatLng(28.68, 115.89));
        // A delta of 0 requires the coordinates back exactly, not rounded.
        assertEquals(115.89, SettingHelper.getLocation().getLongitude(), 0);
        assertEquals(28.68, SettingHelper.getLocation().getLatitude(), 0);
        HashMap<String, LinkedList<String>> scans = new HashMap<>();
        scans.put("DD202405300001", new LinkedList<>(Arrays.asList("773012340001", "773012340002")));
        scans.put("DD202406010001", new LinkedList<>());
        SettingHelper.setSaoSaoList(scans);
        LinkedList<String> list = SettingHelper.getSaoSaoList().get("DD202405300001");
        // Map equality also covers the second order's empty list, and getLast shows that list
        // order is kept.
        assertEquals(scans, SettingHelper.getSaoSaoList());
        assertEquals("773012340002", list.getLast());
    }

    @Test
    public void isMobileTakesElevenDigitsFromOne() {
        assertTrue(StringUtil.isMobile("13800000001"));
        // Rejected in turn: null, empty, 10 digits, 12 digits, not starting with 1, and a letter
        // among 11 characters; the value doubles as the assertion message, so a failure names it.
        for (String bad : new String[]{null, "", "1380000000", "138000000012", "23800000001", "1380000000a"}) {
            assertFalse(bad, StringUtil.isMobile(bad));
        }
    }

    @Test
    public void serverAcceptsLatestCodeOnlyAndCurrentTokenOfTheRider() {
        String first = sendCode("13912345678");
        String latest = sendCode("13912345678");
        // The second send replaced the first code, so logging in with the first one is refused
        // with 验证码错误.
        UserInfoResult[] wrong = call(UserInfoResult.class, h -> http().login(h, "13912345678", first, "d"));
        assertEquals("验证码错误", wrong[1].msg);
        // Logging in with a new number creates a rider: a new id other than 1, with auth and exam
        // status both 0.
        UserInfoBean user = call(UserInfoResult.class, h -> http().login(h, "13912345678", latest, "d"))[0].getData();
        Store.Rider created = store().rider("13912345678");
        assertEquals(created.id, user.getId());
        assertTrue(created.id != 1 && created.authStatus == 0 && created.examStatus == 0);

        Store.Rider seeded = loggedIn(SEEDED_RIDER);
        // A valid token that belongs to another rider is still refused for the seeded rider's id.
        String othersToken = store().token(created.account, created.uuid);
        assertEquals("token已失效,请重新登录", riderInfo(seeded.id, othersToken)[1].msg);
        String token = SettingHelper.getAccessToken();
        // Putting 0 against the current token in the rider's token map makes the server refuse
        // that token too, with the same message.
        seeded.tokens.put(token, 0L);
        assertEquals("token已失效,请重新登录", riderInfo(seeded.id, token)[1].msg);
    }
}
