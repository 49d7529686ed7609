/*
 * Fills item_main_order rows for nearby orders with the fee, item count and weight, deadline,
 * distances and destination, plus an optional remark and tip badges. A tap on a row's take button
 * is forwarded to the NearByOrderLister the caller set. Rows may be reused, so every optional view
 * is shown or hidden on each bind, not only when data is present.
 */
package com.daltavia.horseman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.horseman.R;
import com.daltavia.horseman.result.NearByOrderResult;
import com.daltavia.horseman.utils.StringUtil;

import java.util.List;

public class NearByOrderAdapter extends SimpleBaseAdapter<NearByOrderResult.NearByBean> {

    /**
     * Callback for the take button; it receives the bean of the row that was tapped.
     */
    public interface NearByOrderLister{
        void onTakeOrderList(NearByOrderResult.NearByBean bean);
    }

    private NearByOrderAdapter.NearByOrderLister nearByOrderLister;

    /**
     * Must be called before any take button is tapped, because the click handler calls the
     * listener without a null check.
     */
    public void setNearByOrderLister(NearByOrderAdapter.NearByOrderLister nearByOrderLister) {
        this.nearByOrderLister = nearByOrderLister;
    }

    public NearByOrderAdapter(Context context, List<NearByOrderResult.NearByBean> data) {
        super(context, data);
    }

    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_main_order;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final NearByOrderResult.NearByBean bean = getItem(position);
        TextView tv_total_money = holder.getView(R.id.tv_total_money);
        tv_total_money.setText("￥"+bean.getRiderTotalFee());

        TextView tv_contant= holder.getView(R.id.tv_contant);
        // For example, a total count of 3 and a weight of "5kg" render "(3件5kg)"; the weight is
        // appended as given, with no unit added.
        tv_contant.setText("("+bean.getTotalCount()+"件"+bean.getWeight()+")");
        TextView tv_set_date= holder.getView(R.id.tv_set_date);
        tv_set_date.setText(bean.getSetDate()+"前送完");

        TextView tv_address_from= holder.getView(R.id.tv_address_from);
        TextView tv_address_from2= holder.getView(R.id.tv_address_from2);
        TextView tv_from_distance= holder.getView(R.id.tv_from_distance);
        tv_from_distance.setText(bean.getFromDistance()+"公里内");
        TextView tv_to_distance= holder.getView(R.id.tv_to_distance);
        tv_to_distance.setText(bean.getTo_distance()+"公里内");

        TextView tv_address_to= holder.getView(R.id.tv_address_to);
        TextView tv_address_to2= holder.getView(R.id.tv_address_to2);
        TextView tv_address_to3= holder.getView(R.id.tv_address_to3);
        tv_address_to2.setText(bean.getToAddressDetail());
        tv_address_to3.setText(bean.getToAddress());

        TextView tv_remark= holder.getView(R.id.tv_remark);
        LinearLayout layout_tips = holder.getView(R.id.layout_tips);
        TextView cb_1= holder.getView(R.id.cb_1);
        TextView cb_2= holder.getView(R.id.cb_2);
        TextView cb_3= holder.getView(R.id.cb_3);

        // A remark that StringUtil.isNotEmpty rejects hides the line, so a reused row does not
        // keep an earlier order's remark.
        if(StringUtil.isNotEmpty(bean.getRemark())){
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注："+bean.getRemark());
        }else {
            tv_remark.setVisibility(View.GONE);
        }
        // Tips arrive as one comma-separated string. All three badges are hidden first, so a
        // reused row keeps none from an earlier order, and then each exact match shows its badge
        // again. For example, "有电梯,有驿站" shows cb_1 and cb_3 and leaves cb_2 hidden. Unknown
        // entries, or entries with spaces around them, match nothing.
        if(StringUtil.isNotEmpty(bean.getTips())){
            // Set to visible here because a reused row may have hidden layout_tips in its else
            // branch.
            layout_tips.setVisibility(View.VISIBLE);
            String[] tipsArr = bean.getTips().split(",");
            cb_1.setVisibility(View.GONE);
            cb_2.setVisibility(View.GONE);
            cb_3.setVisibility(View.GONE);
            for(String tip:tipsArr){
                if(tip.equals("有驿站")){
                    cb_1.setVisibility(View.VISIBLE);
                }
                if(tip.equals("有柜子")){
                    cb_2.setVisibility(View.VISIBLE);
                }
                if(tip.equals("有电梯")){
                    cb_3.setVisibility(View.VISIBLE);
                }
            }
        }else {
            layout_tips.setVisibility(View.GONE);
        }

        Button bt_take= holder.getView(R.id.bt_take);
        // A new listener is attached on every bind, so the click captures this row's bean and not
        // one from the view's earlier use.
        bt_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearByOrderLister.onTakeOrderList(bean);
            }
        });

        return convertView;
    }
}
