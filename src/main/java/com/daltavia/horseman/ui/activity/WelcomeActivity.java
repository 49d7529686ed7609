/*
 * Splash screen that waits two seconds and then moves to the main screen or to the login screen,
 * depending on the stored user status. The delayed task is posted on the handler, which onDestroy
 * clears.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.daltavia.horseman.R;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.base.BaseAppActivity;

public class WelcomeActivity extends BaseAppActivity {


    @InjectView(R.id.iv_welcome)
    ImageView imageView;
    private Handler handler = new Handler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getUserStatus is read when the delay ends, not when the screen opens; true leads
                // to MainActivity and false to LoginActivity, both through readyGoThenKill.
                if (SettingHelper.getUserStatus()) {
                    readyGoThenKill(MainActivity.class);
                } else {
                    readyGoThenKill(LoginActivity.class);
                }
            }
        }, 2000);


    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // 闪屏已退出（如按返回键），不再跳转
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
