/*
 * Shows the take codes recorded for one order. The order id from the launching intent is sent to
 * queryTakeCodeList, and the data of a successful response is shown in the list through a new
 * TakeCodeListAdapter. The return button opens OrderDetailActivity for the same order and closes
 * this screen.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.horseman.R;
import com.daltavia.horseman.adapter.TakeCodeListAdapter;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.result.TakeCodeListResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 结单码列表
 */
public class TakeCodeListActivity extends BaseAppActivity {
    @InjectView(R.id.tv_bt_return)
    TextView tvBtReturn;
    @InjectView(R.id.lv_order_code_list)
    ListView lvOrderCodeList;

    private UserInfoBean infoBean;
    private String token, orderId;
    private TakeCodeListAdapter adapter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The token and user info are loaded here, but getCodeList sends only orderId with the
        // query.
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        orderId = getIntent().getStringExtra("orderId");
        getCodeList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_take_code_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.tv_bt_return)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        readyGoThenKill(OrderDetailActivity.class,bundle);
    }

    /**
     * The request is asynchronous: the list stays empty until onSuccess calls setAdapter, and on
     * failure a message appears only when a parsed result exists; nothing is retried.
     */
    public void getCodeList(){
        mHttpConnect.queryTakeCodeList(new GsonResponseHandler<TakeCodeListResult>(TakeCodeListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, TakeCodeListResult result) {
                setAdapter(result.getData());
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, TakeCodeListResult result, Throwable t) {
                if (result != null) {
                    ToastUtils.showShortMessage(mContext, result.msg);
                }
            }
        }, orderId);
    }
    /**
     * Builds a new adapter on each call instead of updating the current one, so the list always
     * shows exactly the codes passed in.
     */
    public void setAdapter(List<TakeCodeListResult.TakeCodeBean> takeCodes){
        adapter=new TakeCodeListAdapter(mContext,takeCodes);
        lvOrderCodeList.setAdapter(adapter);
    }
}
