/*
 * Binds cash-withdrawal records to item_cash_list rows, showing each record's amount, time and
 * review status. getItem and the view holder come from SimpleBaseAdapter.
 */
package com.daltavia.horseman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.horseman.R;
import com.daltavia.horseman.result.CashListResult;

import java.util.List;

public class CashListAdapter extends SimpleBaseAdapter<CashListResult.CashListBean> {

    public CashListAdapter(Context context, List<CashListResult.CashListBean> data) {
        super(context, data);
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_cash_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        CashListResult.CashListBean bean = getItem(position);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_status = holder.getView(R.id.tv_status);

        tv_money.setText("提现金额："+bean.getMoney()+"元");
        tv_date.setText("提现时间："+bean.getCrdate());
        // Only the exact status string "0" reads as "审核中"; any other value, such as "1", shows
        // "已通过". A null status throws a NullPointerException, because equals is called on it.
        tv_status.setText(bean.getStatus().equals("0")?"审核中":"已通过");

        return convertView;
    }
}
