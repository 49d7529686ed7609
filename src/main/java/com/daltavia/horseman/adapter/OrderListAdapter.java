/*
 * Binds rider order records to item_order rows: the order id, a rider status label, pickup and
 * delivery addresses, fee, accept time, and item count with weight.
 */
package com.daltavia.horseman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavia.horseman.R;
import com.daltavia.horseman.result.OrderListResult;

import java.util.List;

public class OrderListAdapter extends SimpleBaseAdapter<OrderListResult.DataBean> {

    private Context mContext;

    public OrderListAdapter(Context context, List<OrderListResult.DataBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_order;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        OrderListResult.DataBean bean = getItem(position);
        TextView tv_order_id = holder.getView(R.id.tv_order_id);
        TextView tv_end = holder.getView(R.id.tv_end);
        TextView tv_send = holder.getView(R.id.tv_send);
        TextView tv_receipt = holder.getView(R.id.tv_receipt);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_look_detail = holder.getView(R.id.tv_look_detail);

        tv_order_id.setText("订单号:"+bean.getOrderId());
        // Starts empty, so a status outside 1 to 4 shows no label and replaces any label a reused
        // row had. For example, status 3 gives "已完成".
        String end ="";
        if(bean.getRiderStatus()==1){
            end = "待取件";
        }else if(bean.getRiderStatus()==2){
           end = "派件中";
        }else if(bean.getRiderStatus()==3){
            end = "已完成";
        }else if(bean.getRiderStatus()==4){
            end = "已取消";
        }
        tv_end.setText(end);
        tv_send.setText("取件地址："+bean.getFromAddress());
        tv_receipt.setText("送达地址："+bean.getToAddress());
        tv_money.setText("金额：￥"+bean.getRiderTotalFee());
        tv_date.setText("接单时间："+bean.getAcceptDate());
        // For example, 2 items with a weight of "3kg" show "2件/3kg".
        tv_look_detail.setText(bean.getTotalCount()+"件/"+bean.getWeight());
        return convertView;
    }
}
