/*
 * Lists the rider's withdrawal records. initViewsAndEvents reads the rider info, sets the list up
 * for pull-to-refresh only, and requests the records for the rider's id while a loading state
 * covers the list. A non-empty reply gets a new CashListAdapter, and an empty or null list shows
 * the empty message. Pulling to refresh only ends the refresh animation after 500 ms and updates
 * its time label; it does not request the data again.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.InjectView;

import com.example.jiangjr.basic.xlistview.XListView;
import com.daltavia.horseman.R;
import com.daltavia.horseman.adapter.CashListAdapter;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.result.CashListResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.ContanceUtil;
import com.daltavia.horseman.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.List;

public class CashListActivity extends BaseAppActivity implements XListView.IXListViewListener {

    @InjectView(R.id.lv_cash_list)
    XListView lvCashList;

    private RiderInfoBean infoBean;
    private CashListAdapter adapter;

    private Handler mHandler = new Handler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cash_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returned so the base class's loading and empty states are drawn over the list.
        return lvCashList;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        infoBean = SettingHelper.getRiderInfo();
        listView();
        init();

    }

    private void listView() {
        // With load-more turned off, onLoadMore has nothing to handle.
        lvCashList.setPullLoadEnable(false);
        lvCashList.setPullRefreshEnable(true);
        lvCashList.setXListViewListener(this);
    }

    private void init() {
        showLoading("加载中...");
        mHttpConnect.cashList(new GsonResponseHandler<CashListResult>(CashListResult.class) {
            @Override
            public void onSuccess(int i, Header[] headers, CashListResult cashListResult) {
                hideLoading();
                // Null data and an empty list both lead to the empty message.
                if (cashListResult.getData() != null && cashListResult.getData().size() > 0) {
                    setAdapter(cashListResult.getData());
                } else {
                    showEmpty(null,"暂无提现记录");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, CashListResult cashListResult, Throwable throwable) {
                hideLoading();
                // The failure result may be null, and then no message is shown; loading is hidden
                // in both cases.
                if (cashListResult != null) {
                    ToastUtils.showShortMessage(mContext, cashListResult.msg);
                }
            }
        }, infoBean.getId());
    }

    private void setAdapter(List<CashListResult.CashListBean> cashList) {
        // Repeats the caller's check; each call builds a fresh adapter rather than updating an
        // existing one.
        if(cashList!=null&&cashList.size()>0){
            adapter = new CashListAdapter(mContext, cashList);
            lvCashList.setAdapter(adapter);
        }
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Ends both the header and footer states, then stamps the refresh time from the current clock
     * through ContanceUtil.getTime.
     */
    private void onLoad() {
        lvCashList.stopRefresh();
        lvCashList.stopLoadMore();
        lvCashList.setRefreshTime(ContanceUtil.getTime(new Date(System.currentTimeMillis())));
    }
}
