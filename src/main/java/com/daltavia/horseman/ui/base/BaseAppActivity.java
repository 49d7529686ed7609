/*
 * Base for screens that wires in shared app services. In onCreate it takes the HttpConnect and
 * HelpSendApplication singletons, builds a RequestPermission on the context and hands off to the
 * subclass's initViewsAndEvents. After that it reports the app start to PushAgent. The show and
 * hide helpers forward to BaseActivity's loading, error, empty and network-error toggles, so
 * subclasses call short one- or two-argument versions.
 */
package com.daltavia.horseman.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.jiangjr.basic.ui.BaseActivity;
import com.daltavia.horseman.HelpSendApplication;
import com.daltavia.horseman.net.HttpConnect;
import com.daltavia.horseman.permission.RequestPermission;
import com.umeng.message.PushAgent;

public abstract class BaseAppActivity extends BaseActivity {

    public HttpConnect mHttpConnect;
    public HelpSendApplication mApplication;
    public RequestPermission mRequestPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three fields are filled before initViewsAndEvents runs, so subclasses can use them
        // while setting up views; they are still null before onCreate.
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HelpSendApplication.getInstance();
        mRequestPermission = new RequestPermission(this.mContext);
        initViewsAndEvents(savedInstanceState);
        PushAgent.getInstance(mContext).onAppStart();
    }

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);


    /**
     * Load Show
     */
    protected void showLoading(String message) {
        super.toggleShowLoading(true, message);
    }

    protected void hideLoading() {
        super.toggleShowLoading(false, "");
    }

    protected void showError(View.OnClickListener onClickListener) {
        super.toggleShowError(true, "", onClickListener);
    }

    protected void showEmpty(View.OnClickListener onClickListener) {
        toggleShowEmpty(true, "", onClickListener);
    }

    protected void showEmpty(View.OnClickListener onClickListener, String text) {
        toggleShowEmpty(true, text, onClickListener);
    }

    protected void showNetworkError(View.OnClickListener onClickListener) {
        toggleNetworkError(true, onClickListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard with no extra conditions. The view only supplies the window
        // token, so any view attached to this window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
