/*
 * Feeds hand-built push messages to the push agent and checks what the application's handlers do
 * with them. A custom message shows its custom text as a toast. A notification message with
 * builder_id 1 posts exactly one notification, on channel "1" and carrying the message title. A
 * click on a go_custom message toasts its custom text.
 */
package com.daltavia.horseman;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages delivered by the push service to the handlers the application set. */
public class PushTest extends AppHarness {

    /**
     * Title and text are the same for every case; display type, after-open action and custom body
     * vary.
     */
    private static UMessage message(String displayType, String afterOpen, String custom) {
        UMessage msg = new UMessage();
        msg.display_type = displayType;
        msg.after_open = afterOpen;
        msg.custom = custom;
        msg.title = "新订单";
        msg.text = "附近有新的订单";
        return msg;
    }

    @Test
    public void customToastsBuiltNotificationOnChannelOneAndCustomClickToasts() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow MediaPlayer rejects a data source it has no media info for; this
        // provider answers every source with empty info, so a sound played with the notification
        // can proceed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        PushAgent push = PushAgent.getInstance(app);
        push.deliver(message("custom", null, "您有一条新消息"));
        waitForToast("您有一条新消息");

        UMessage notice = message("notification", "go_app", null);
        notice.builder_id = 1;
        push.deliver(notice);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted: the earlier custom message produced only a toast.
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("1", posted.getChannelId());
        assertEquals("新订单", posted.extras.getString(Notification.EXTRA_TITLE));

        push.click(message("notification", "go_custom", "查看订单"));
        waitForToast("查看订单");
    }
}
