/*
 * Shows one type of order as a pull-to-refresh list. The type id travels in the fragment
 * arguments, connectArticle fetches the orders with the stored access token and user id, and
 * setAdapter fills or refreshes the adapter. The fetch runs from initViewsAndEvents, again on
 * every onResume and whenever the fragment is un-hidden. A scroll listener keeps scrollFlag and
 * shows a back-to-top button once the list is past the fifth row. Tapping a row opens that order's
 * detail screen.
 */
package com.daltavia.horseman.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.horseman.R;
import com.daltavia.horseman.adapter.OrderListAdapter;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.result.OrderListResult;
import com.daltavia.horseman.ui.activity.OrderDetailActivity;
import com.daltavia.horseman.ui.base.BaseAppFragment;
import com.daltavia.horseman.utils.ContanceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.List;

public class OrderFragment extends BaseAppFragment implements XListView.IXListViewListener {

    private String token;
    private ProgressDialog progressDialog;
    private UserInfoBean infoBean;
    private Handler mHandler = new Handler();
    @InjectView(R.id.xlv_hotlist)
    XListView xlvHotlist;
    @InjectView(R.id.ivb_top)
    ImageButton imageButton;
    private static final String TAG = "OrderFragment.class";
    private int page = 1;
    private int pageSize = 10;
    private Integer typeId;
    private OrderListAdapter adapter;
    /**
     * True while idle or flinging and false during a finger drag; onScroll only updates the button
     * while it is true.
     */
    private boolean scrollFlag = false;// 标记是否滑动


    /**
     * 静态工厂方法需要一个Integer型的值来初始化fragment的参数，
     * 然后返回新的fragment到调用者
     */
    public static OrderFragment newInstance(Integer typeId) {
        OrderFragment f = new OrderFragment();
        Bundle args = new Bundle();
        // putInt unboxes typeId, so a null argument throws NullPointerException here.
        args.putInt("typeId", typeId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected View getLoadingTargetView() {
        // The list is the view handed to the base class as the target of its loading, empty and
        // error toggles.
        return xlvHotlist;
    }

    @Override
    protected void initViewsAndEvents() {

        Log.d(TAG, "This is hide22222222");
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        progressDialog = new ProgressDialog(mContext, "加载中...");
        // Falls back to type 0 when no arguments were set, which covers instances not built
        // through newInstance.
        typeId = getArguments() != null ? getArguments().getInt("typeId") : 0;
        // Only pull-to-refresh is enabled; load-more at the bottom is switched off.
        xlvHotlist.setPullLoadEnable(false);
        xlvHotlist.setPullRefreshEnable(true);
        xlvHotlist.setXListViewListener(this);
        // connectArticle uses token, infoBean and progressDialog, so this call must stay after
        // they are assigned above.
        connectArticle();
        xlvHotlist.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        scrollFlag = true;
                        // 判断滚动到顶部
                        if (xlvHotlist.getFirstVisiblePosition() == 0) {
                            imageButton.setVisibility(View.GONE);
                        }

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrollFlag = true;
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: with scrollFlag true, a first visible item of 6 shows the button and 5
                // or less hides it. During a finger drag scrollFlag is false, so the button keeps
                // its state until the drag ends.
                if (scrollFlag) {
                    if (firstVisibleItem > 5) {
                        showTipBtn(true);
                    } else {
                        showTipBtn(false);
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // After a 500 ms delay this stops the refresh and load-more indicators and stamps the
        // time. It does not fetch again.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                onLoad();

            }

        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The Handler was created with the fragment, so this increment runs on that thread
                // after 500 ms.
                page++;
            }
        }, 500);
    }

    private void onLoad() {
        // Both indicators are stopped because either may be running. The label then shows the
        // current time formatted by ContanceUtil.getTime.
        xlvHotlist.stopRefresh();
        xlvHotlist.stopLoadMore();
        xlvHotlist.setRefreshTime(ContanceUtil.getTime(new Date(System
                .currentTimeMillis())));
    }

    private void connectArticle() {
        // The dialog is shown before the request and hidden in both callbacks, so either outcome
        // closes it.
        progressDialog.show();
        mHttpConnect.getOrderList(new GsonResponseHandler<OrderListResult>(OrderListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderListResult response) {
                progressDialog.hide();
                // An empty result shows the empty state, whose click retries this same fetch;
                // getData must not return null here.
                if (response.getData().size() > 0) {
                    setAdapter(response.getData());
                    // 返回数据 隐藏错误信息
                    hideLoading();
                } else {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            connectArticle();
                        }
                    }, "暂无订单\n请点击屏幕重试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, OrderListResult response, Throwable throwable) {
                // On failure only the dialog closes, and the list keeps whatever it showed before.
                progressDialog.hide();
            }
        }, token, infoBean.getId(), typeId);
    }

    private void setAdapter(List<OrderListResult.DataBean> dataBeanList) {
        // The adapter is created once and reused. Later fetches replace its data in place, so the
        // list keeps the same adapter instance.
        if (adapter != null) {
            adapter.replaceAll(dataBeanList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new OrderListAdapter(mContext, dataBeanList);
            xlvHotlist.setAdapter(adapter);
        }

    }

    @OnItemClick(R.id.xlv_hotlist)
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // The cast relies on the list's items being the DataBean objects given to setAdapter. The
        // row's orderId is passed to OrderDetailActivity under the key orderId.
        OrderListResult.DataBean dataBean = (OrderListResult.DataBean) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", dataBean.getOrderId());
        readyGo(OrderDetailActivity.class, bundle);
    }

    @OnClick(R.id.ivb_top)
    public void topOnclick(View view) {
        switch (view.getId()) {
            case R.id.ivb_top://点击顶部按钮
                // Scrolls back to position 1. The idle handler hides the button once the first
                // visible position reaches 0.
                setListViewPos(1);
                break;
        }
    }

    /**
     * 让ListView自动进入一个状态
     */
    private void setListViewPos(int pos) {
        // smoothScrollToPosition exists from API 8 (FROYO); older devices jump straight to the row
        // with setSelection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // 当选择的Item索引大于最后Item索引时，系统会自实行最后一项
            xlvHotlist.smoothScrollToPosition(pos);
        } else {
            xlvHotlist.setSelection(pos);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_order_list;

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "This is hide1111111");
        // typeId is reread from the arguments before each resume-time fetch, with the same
        // fallback of 0.
        typeId = getArguments() != null ? getArguments().getInt("typeId") : 0;
        connectArticle();
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * 第一种方式（通过replace方法改变fragment的状态）该方式操作fragment的生命周期理论上应该是这样的， 在fragment加载显示时onCreate->
     * onHiddenChanged(false) ->onResume ，
     * 在fragment切换到后台不可见时onPause-> onHiddenChanged(true) -> onDestory
     * *********************************************
     * 在现实于隐藏时都会回掉的方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d(TAG, "This is hide");
        } else {
            Log.d(TAG, "This is show");
            // Becoming visible after being hidden triggers a fresh fetch; hiding only logs.
            connectArticle();
        }
    }

    /**
     * 第二种(通过viewpage来管理fragment状态)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This path only logs and, unlike onHiddenChanged, starts no fetch.
        if (getUserVisibleHint()) {// fragment对用户可见
            Log.d(TAG, "This is show");
        } else {
            Log.d(TAG, "This is hide");
        }
    }

    /**
     * 是否显示返回顶部按钮
     */
    private void showTipBtn(boolean flag) {
        if (flag) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

}
