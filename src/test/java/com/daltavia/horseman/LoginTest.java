/*
 * Exercises LoginActivity's SMS-code button and login button against the courier server's Store.
 * The code request rejects a malformed number without contacting the server, and a valid one
 * stores a code and starts a countdown. The login test gates the button on the agreement box,
 * sends a wrong code and then the right one, and checks the stored login state and the server-side
 * token.
 */
package com.daltavia.horseman;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SMS code and the login. */
public class LoginTest extends AppHarness {

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeChecksNumberThenCountsDown() {
        LoginActivity login = start(LoginActivity.class, null);
        TextView getCode = login.findViewById(R.id.tv_get_yzm);
        // Seven digits are not a valid mobile number, so the request is refused locally and the
        // store records no code for it.
        type(login, R.id.et_phone, "1380000");
        getCode.performClick();
        assertEquals("请输入获取验证码的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(store().smsCode("1380000"));

        type(login, R.id.et_phone, "13912345678");
        getCode.performClick();
        waitFor(() -> store().smsCode("13912345678") != null);
        // The label switches to the countdown text and the button disables once the request goes
        // out.
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void agreementGatesLoginAndRightCodeLogsIn() {
        LoginActivity login = start(LoginActivity.class, null);
        Button button = login.findViewById(R.id.bt_phone);
        // The login button stays disabled until the agreement box is ticked.
        assertFalse(button.isEnabled());
        ((CheckBox) login.findViewById(R.id.cb_agreed)).setChecked(true);
        assertTrue(button.isEnabled());

        type(login, R.id.et_phone, SEEDED_RIDER);
        login.findViewById(R.id.tv_get_yzm).performClick();
        waitFor(() -> store().smsCode(SEEDED_RIDER) != null);
        String code = store().smsCode(SEEDED_RIDER);
        // Builds a code that is surely wrong by adding one modulo a million and zero-padding to
        // six digits. For example, 999999 becomes "000000" and 123456 becomes "123457".
        type(login, R.id.et_password, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        button.performClick();
        waitForToast("验证码错误");

        type(login, R.id.et_password, code);
        button.performClick();
        // A successful login finishes LoginActivity after it starts MainActivity.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SettingHelper.getUserStatus());
        assertEquals(SEEDED_RIDER, SettingHelper.getUserInfo().getUsername());
        // The access token is awaited separately, because it can arrive after the screen has
        // finished.
        waitFor(() -> SettingHelper.getAccessToken() != null);
        assertTrue(store().rider(SEEDED_RIDER).tokens.containsKey(SettingHelper.getAccessToken()));
    }
}
