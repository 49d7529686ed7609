/*
 * Drives the person-info screen for a logged-in rider: it waits until the rider's name and head
 * picture have loaded, then clicks each entry and checks which screen it started and with which
 * extras. It then goes through the customer-service call to a dial intent and logs out. Each link
 * check clicks a view and takes the next started activity from Robolectric's shadow, which
 * consumes the intent, so started intents are read in order. A second test gives the rider an
 * empty name and waits for 小马快送 in its place.
 */
package com.daltavia.horseman;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.activity.AboutActivity;
import com.daltavia.horseman.ui.activity.CertificationActivity;
import com.daltavia.horseman.ui.activity.LoginActivity;
import com.daltavia.horseman.ui.activity.OrderActivity;
import com.daltavia.horseman.ui.activity.PersonInfoActivity;
import com.daltavia.horseman.ui.activity.PubWebViewBaseActivity;
import com.daltavia.horseman.ui.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person info, its links, customer service and logout. */
public class PersonInfoTest extends AppHarness {

    @Test
    public void showsRiderOpensLinksCallsAndLogsOut() {
        Store.Rider rider = loggedIn(SEEDED_RIDER);
        // Gives the rider a head picture taken from the ID-card face field, so that loaded(head)
        // below has a download to wait for.
        rider.headimg = rider.idcardFace;
        PersonInfoActivity person = start(PersonInfoActivity.class, null);
        // tv_tel holds the rider's name, as the waits below check, not a phone number.
        TextView name = person.findViewById(R.id.tv_tel);
        ImageView head = person.findViewById(R.id.iv_head);
        waitFor(() -> rider.name.equals(name.getText().toString()));
        waitFor(() -> loaded(head));

        assertEquals(OrderActivity.class.getName(), open(person, R.id.tv_order).getComponent().getClassName());
        assertEquals(WalletActivity.class.getName(), open(person, R.id.tv_wallet).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(person, R.id.tv_about).getComponent().getClassName());
        Intent certific = open(person, R.id.tv_certific);
        assertEquals(CertificationActivity.class.getName(), certific.getComponent().getClassName());
        // getIntExtra falls back to 0, so this check also proves the authStatus extra was put on
        // the intent.
        assertEquals(2, certific.getIntExtra("authStatus", 0));
        // pages[i] pairs with links[i]: each link must open the shared web screen with a web_url
        // containing that page.
        String[] pages = {"xueyuan.html", "feedback.html", "messages.html"};
        int[] links = {R.id.tv_school, R.id.tv_question, R.id.tv_request};
        for (int i = 0; i < links.length; i++) {
            Intent web = open(person, links[i]);
            assertEquals(PubWebViewBaseActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("web_url").contains(pages[i]));
        }

        // 联系客服：呼叫 -> 确认 -> 拨号
        Application app = RuntimeEnvironment.getApplication();
        // Grants CALL_PHONE up front, so no runtime permission prompt stands between the confirm
        // tap and the ACTION_CALL intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        person.findViewById(R.id.tv_customer).performClick();
        tap("呼叫");
        tap("呼叫");
        // The dial intent is not started synchronously with the tap, so the test waits until one
        // is queued before taking it.
        waitFor(() -> shadowOf(person).peekNextStartedActivity() != null);
        Intent call = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55550100", call.getDataString());

        person.findViewById(R.id.bt_exit).performClick();
        tap("确定");
        // Confirming logout clears the stored login flag and user info, finishes the screen and
        // starts the login screen; open(person, 0) only reads that started intent and clicks
        // nothing.
        assertFalse(SettingHelper.getUserStatus());
        assertNull(SettingHelper.getUserInfo());
        assertTrue(person.isFinishing());
        assertEquals(LoginActivity.class.getName(), open(person, 0).getComponent().getClassName());
    }

    @Test
    public void riderWithoutNameShowsAppName() {
        loggedIn(SEEDED_RIDER).name = "";
        PersonInfoActivity person = start(PersonInfoActivity.class, null);
        TextView name = person.findViewById(R.id.tv_tel);
        // With an empty name the title shows 小马快送 instead of an empty string.
        waitFor(() -> "小马快送".equals(name.getText().toString()));
    }

    /** Picasso has set the downloaded picture (its batches wait 200 ms on the looper clock). */
    static boolean loaded(ImageView view) {
        // Advancing the looper clock 250 ms, past Picasso's 200 ms batch delay, lets a finished
        // download reach the view before the check.
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Compared by simple class name, which is PicassoDrawable once Picasso has set the
        // downloaded picture.
        return view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Taps the view (0: none) and returns the screen it started. */
    private static Intent open(Activity activity, int id) {
        if (id != 0) {
            activity.findViewById(id).performClick();
        }
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }
}
