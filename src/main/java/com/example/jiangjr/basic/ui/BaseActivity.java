/*
 * Base for screens. onCreate sets the layout from getContentViewLayoutID, injects views with
 * ButterKnife and registers the Activity with BaseAppManager, and onDestroy undoes the last two
 * steps. The readyGo helpers wrap startActivity. The toggle methods delegate to a
 * LoadingViewHelper, which swaps the view from getLoadingTargetView for a message, each method
 * with its own default text.
 */
package com.example.jiangjr.basic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、注入控件、登记到BaseAppManager，提供跳转和加载/空数据/错误提示
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * One helper per Activity, so its remembered target and message view belong to this screen
     * only.
     */
    private final LoadingViewHelper mLoadingHelper = new LoadingViewHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so it is ready when the subclass's own onCreate code runs after super returns.
        mContext = this;
        BaseAppManager.getInstance().addActivity(this);
        // A layout id of 0 skips setContentView, so a subclass can set its content another way.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the injected view references before the manager drops the Activity.
        ButterKnife.reset(this);
        BaseAppManager.getInstance().removeActivity(this);
    }

    /** 布局id */
    protected abstract int getContentViewLayoutID();

    /** 加载提示要替换的View，可为null */
    protected abstract View getLoadingTargetView();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // Starts the target first, then finishes this Activity, so pressing back does not return
        // to it.
        readyGo(clazz, bundle);
        finish();
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        // A null or empty msg falls back to the default text; the loading message gets no click
        // listener, so it cannot be tapped.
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
