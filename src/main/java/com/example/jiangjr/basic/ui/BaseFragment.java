/*
 * Base for fragments. onCreateView inflates getFragmentLayout, injects views and calls
 * initViewsAndEvents. onResume and setUserVisibleHint both run checkFirstVisible, so
 * onFirstUserVisible fires at most once per instance, at the first moment the fragment is visible
 * to the user and its view exists. That covers both a fragment shown directly and one inside a
 * pager. The toggle methods show loading, empty or error messages through a LoadingViewHelper.
 */
package com.example.jiangjr.basic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、注入控件、第一次对用户可见时回调onFirstUserVisible
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Never reset, so onFirstUserVisible runs at most once per instance, even if the view is
     * destroyed and rebuilt.
     */
    private boolean mFirstVisible = true;
    private final LoadingViewHelper mLoadingHelper = new LoadingViewHelper();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.inject(this, view);
        // Runs after injection so the injected fields are ready to use.
        initViewsAndEvents();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references when the view goes away; the fragment itself may live on
        // and create a new view.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments whose visibility hint is already true when they resume, such as ones
        // not placed in a pager.
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; then getView is null, nothing fires, and the
        // later onResume check catches it.
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // The flag is cleared before the callback, so a check triggered from inside
        // onFirstUserVisible cannot fire it a second time.
        if (mFirstVisible && getUserVisibleHint() && getView() != null) {
            mFirstVisible = false;
            onFirstUserVisible();
        }
    }

    protected abstract int getFragmentLayout();

    protected abstract void initViewsAndEvents();

    /** 加载提示要替换的View，可为null */
    protected abstract View getLoadingTargetView();

    /** 第一次对用户可见 */
    protected abstract void onFirstUserVisible();

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        mLoadingHelper.toggle(getLoadingTargetView(), toggle, msg, "加载中...", null);
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mLoadingHelper.toggle(getLoadingTargetView(), toggle, msg, "暂无数据", onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mLoadingHelper.toggle(getLoadingTargetView(), toggle, msg, "加载失败，请点击重试", onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        mLoadingHelper.toggle(getLoadingTargetView(), toggle, null, "网络连接错误，请点击重试", onClickListener);
    }
}
