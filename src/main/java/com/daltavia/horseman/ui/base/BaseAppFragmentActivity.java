/*
 * Base for fragment-hosting activities. Like the plain activity base, it sets the HttpConnect and
 * HelpSendApplication singletons in onCreate, then calls the subclass's initViewsAndEvents and
 * reports the app start to PushAgent. Only the loading toggle is wrapped here, and
 * initViewsAndEvents receives no saved state.
 */
package com.daltavia.horseman.ui.base;

import android.os.Bundle;

import com.example.jiangjr.basic.ui.BaseFragmentActivity;
import com.daltavia.horseman.HelpSendApplication;
import com.daltavia.horseman.net.HttpConnect;
import com.umeng.message.PushAgent;

public abstract class BaseAppFragmentActivity extends BaseFragmentActivity {

    protected abstract void initViewsAndEvents();

    public HttpConnect mHttpConnect;
    public HelpSendApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HelpSendApplication.getInstance();
        initViewsAndEvents();
        PushAgent.getInstance(mContext).onAppStart();
    }

    /**
     * Load Show
     */
    protected void showLoading(String message) {
        super.toggleShowLoading(true, message);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
