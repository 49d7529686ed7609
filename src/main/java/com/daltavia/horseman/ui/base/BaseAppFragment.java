/*
 * Base for fragments that gives each instance the HttpConnect and HelpSendApplication singletons
 * in onCreate. It also offers shorthand wrappers over BaseFragment's loading, error, empty and
 * network-error toggles. On detach it uses reflection to clear the support Fragment's private
 * child fragment manager field, so the detached fragment drops its link to the old child manager.
 */
package com.daltavia.horseman.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.jiangjr.basic.ui.BaseFragment;
import com.daltavia.horseman.HelpSendApplication;
import com.daltavia.horseman.net.HttpConnect;

import java.lang.reflect.Field;

public abstract class BaseAppFragment extends BaseFragment {
    
    protected ProgressDialog mProgressDialog;

    public HttpConnect mHttpConnect;
    public HelpSendApplication mApplication;
    private static final int RESULT_OK = -1;
    private static final int RESULT_CANCELED = 0;

    public BaseAppFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpConnect = HttpConnect.getsInstance();
        mApplication = HelpSendApplication.getInstance();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up on Fragment.class rather than getClass() because it is
            // declared there, and getDeclaredField does not search superclasses.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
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
}
