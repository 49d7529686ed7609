/*
 * Shows take codes in the item_take_code_list layout with no cancel action. Each row has the code,
 * a count-down row number and a status label: status 2 is drawn in red as "取消", and every other
 * status in the normal colours as "正常".
 */
package com.daltavia.horseman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavia.horseman.R;
import com.daltavia.horseman.result.TakeCodeListResult;

import java.util.List;

public class TakeCodeListAdapter extends SimpleBaseAdapter<TakeCodeListResult.TakeCodeBean> {

    /**
     * The same list that is passed to the base adapter; it is read only for its size.
     */
    private List<TakeCodeListResult.TakeCodeBean> data;

    public TakeCodeListAdapter(Context context, List<TakeCodeListResult.TakeCodeBean> data) {
        super(context, data);
        this.data = data;
    }


    @Override
    protected int getCounts() {
        return 0;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_take_code_list;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TakeCodeListResult.TakeCodeBean bean = getItem(position);
        TextView tv_code = holder.getView(R.id.tv_code);
        TextView tv_code_num= holder.getView(R.id.tv_code_num);
        TextView tv_status = holder.getView(R.id.tv_status);

        tv_code.setText(bean.getCodeX());
        // For example, with 4 codes, position 1 shows "第3条".
        tv_code_num.setText("第"+(data.size()-position)+"条");
        String status ="正常";
        if(bean.getStatus()==2){
            status = "取消";
            tv_code.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_code_num.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            tv_code.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_code_num.setTextColor(mContext.getResources().getColor(R.color.base_msg_color));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tv_status.setText(status);

        return convertView;
    }
}
