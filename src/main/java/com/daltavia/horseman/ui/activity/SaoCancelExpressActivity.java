/*
 * Lets the user mark the codes of an order as cancelled, by scanning a code with the camera or by
 * typing it, and then submit the order with a closing code. The order passed in the intent
 * supplies the fees, the item count and the expected closing code. The code list is fetched from
 * the server into beans, and a subsidy amount is fetched into btMoney. Each cancel or undo changes
 * an item's status in beans, recounts the items with status 1, recomputes realPayMoney from that
 * count and requests the subsidy again. On submit, the items with status 2 are sent as one
 * comma-joined list together with the closing code.
 */
package com.daltavia.horseman.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.BaseMsgDialog;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.R;
import com.daltavia.horseman.adapter.SaoCancelCodeListAdapter;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RuntimeRationale;
import com.daltavia.horseman.result.DoubleDataResult;
import com.daltavia.horseman.result.OrderDetailResult;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.result.TakeCodeListResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.DoubleArithUtil;
import com.daltavia.horseman.utils.SVProgressHudUtil;
import com.daltavia.horseman.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SaoCancelExpressActivity extends BaseAppActivity implements SaoCancelCodeListAdapter.RepealListener{


    @InjectView(R.id.tv_sao_add)
    TextView tvSaoAdd;
    @InjectView(R.id.tv_head_add)
    TextView tvHeadAdd;
    @InjectView(R.id.lv_express)
    ListView lvExpress;
    @InjectView(R.id.tv_express_num)
    TextView tvExpressNum;
    @InjectView(R.id.tv_true_add)
    TextView tvTrueAdd;
    /**
     * Request code that onActivityResult checks to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Holds whichever input dialog was built last, by setNoteInfo or by inputDialog. The focus
     * listeners of both dialogs read this field, so they adjust the dialog that was created most
     * recently.
     */
    private AlertView mAlertViewNote;
    public InputMethodManager imm;
    /**
     * Order read from the "orderInfo" intent extra. Its fees, total count and account code drive
     * the money figures and the submit check.
     */
    private OrderDetailResult.DataBean bean;
    private SaoCancelCodeListAdapter adapter;
    /**
     * Working list of codes. getCodeList replaces it with the server list, and cancelCode and
     * repealBean change its items in place. It stays empty until that list arrives, so isCode
     * returns false for any input before then.
     */
    private List<TakeCodeListResult.TakeCodeBean> beans=new ArrayList<>();
    private int num=0;
    private String orderId;
    /**
     * totalMoney keeps the order fee. realPayMoney starts out equal to it and is recomputed after
     * every status change.
     */
    private double totalMoney=0;
    private double realPayMoney=0;
    private ProgressDialog progressDialog;
    private UserInfoBean infoBean;
    private String token;
    /**
     * Subsidy amount from the latest getBtMoney reply; it is 0 until the first reply arrives.
     */
    private double btMoney=0;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sao_cancel_express;
    }

    @Override
    protected View getLoadingTargetView() {
       return null;
    }

    /**
     * Expects a parcelable "orderInfo" extra. orderId must be set before getCodeList and
     * getBtMoney run, because both requests send it.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        progressDialog=new ProgressDialog(mContext,"结单中...");
        infoBean= SettingHelper.getUserInfo();
        token= SettingHelper.getAccessToken();
        bean=getIntent().getParcelableExtra("orderInfo");
        totalMoney=bean.getRiderTotalFee();
        realPayMoney=totalMoney;
        orderId=bean.getOrderId();
        tvExpressNum.setText("订单金额："+totalMoney+"元，结算金额："+realPayMoney+"元");
        getCodeList();
        // The first subsidy request uses the order's full item count; later requests use the
        // recounted count j.
        getBtMoney(bean.getTotalCount());
    }

    public void getCodeList(){
        mHttpConnect.queryTakeCodeList(new GsonResponseHandler<TakeCodeListResult>(TakeCodeListResult.class){
            @Override
            public void onSuccess(int statusCode, Header[] headers, TakeCodeListResult response) {
              // beans takes the returned list, and setAdapter builds a new adapter over the same
              // returned data.
              beans=response.getData();
              setAdapter(response.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, TakeCodeListResult errorResponse, Throwable throwable) {
                // A message is shown only when an error body was parsed; otherwise the failure
                // passes silently.
                if (errorResponse != null) {
                    ToastUtils.showShortMessage(mContext, errorResponse.msg);
                }
            }
        },orderId);
    }


    /**
     * Requests the subsidy for orderId and the given count. The reply only updates btMoney; it
     * appears on screen the next time inputDialog builds its text.
     */
    public void getBtMoney(int btCount){
       mHttpConnect.getBtMoney(new GsonResponseHandler<DoubleDataResult>(DoubleDataResult.class){
           @Override
           public void onSuccess(int statusCode, Header[] headers, DoubleDataResult response) {
               btMoney=response.getData();
           }

           @Override
           public void onFailure(int statusCode, Header[] headers, DoubleDataResult errorResponse, Throwable throwable) {
               if (errorResponse != null) {
                   ToastUtils.showShortMessage(mContext, errorResponse.msg);
               }
           }
       },orderId,btCount);
    }

    public void setAdapter(List<TakeCodeListResult.TakeCodeBean> beans){
        adapter=new SaoCancelCodeListAdapter(mContext,beans);
        // Registers this activity as the RepealListener, so the adapter can call repealBean.
        adapter.setListener(this);
        lvExpress.setAdapter(adapter);
    }

    @OnClick({R.id.tv_sao_add, R.id.tv_head_add,R.id.tv_express_num,R.id.tv_true_add})
    public void onViewClicked(View view) {
        // One handler serves all four bound views, chosen by id: scan, manual entry, no action for
        // the amount label, and the closing-code dialog.
        switch (view.getId()) {
            case R.id.tv_sao_add:
                // Camera and storage permissions are requested at runtime. The scanner opens only
                // when they are granted, and its result comes back under REQUEST_CODE_SCAN.
                AndPermission.with(this)
                        .runtime()
                        .permission(android.Manifest.permission.CAMERA,android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(new RuntimeRationale())
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                //扫描配置
                                ZxingConfig config = new ZxingConfig();
                                config.setPlayBeep(true);//是否播放扫描声音
                                config.setShake(true);//是否震动
                                config.setDecodeBarCode(true);//是否扫描条形码
                                config.setReactColor(R.color.gplus_color_3);
                                config.setFrameLineColor(R.color.white);//外边框颜色
                                config.setFullScreenScan(false);//是否全屏扫描
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // When the permission is always denied, the app's system settings page
                        // opens and a toast says scanning needs the permission; an ordinary denial
                        // does nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(settingIntent);
                            ToastUtils.showLongMessage(mContext,"没有权限无法扫描呦");
                        }
                    }
                }).start();
                break;
            case R.id.tv_head_add:
                setNoteInfo();
                break;
            case R.id.tv_express_num://订单金额
                break;
            case R.id.tv_true_add://结单码
                inputDialog();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // The scanned text arrives under "codedContent". A confirmation dialog shows it, and
            // only button position 1 goes on to check and cancel the code.
            if (data != null) {
                final String content = data.getStringExtra("codedContent");
                AlertView alertView = new
                        AlertView("取消确认", "您确定要取消编号：" + content + "的快递单号吗？", null, new String[]{"取消", "确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o,int position) {
                        if (position==1){
                            // isCode returns false for a code that is not in beans, so a toast is
                            // shown instead of running cancelCode.
                            if (isCode(content)){
                                cancelCode(content);
                            }else {
                                ToastUtils.showLongMessage(mContext, "该单号不存在");
                            }
                        }
                    }
                });
                alertView.show();
            }
        }
    }

    /**
     * Marks each item whose code equals the given one with status 2, then recomputes the
     * settlement from the items still at status 1 and requests the subsidy for that count. The
     * loop runs to the end, so duplicate codes are all marked.
     */
    private void cancelCode(String code){
        for (int i = 0; i <beans.size() ; i++) {
            if (beans.get(i).getCodeX().equals(code)){
                TakeCodeListResult.TakeCodeBean bean1 = beans.get(i);
                bean1.setStatus(2);
                // Removing the item and re-adding it at index i leaves it at the same position, so
                // the loop index stays valid and the order of the list is unchanged.
                beans.remove(i);
                beans.add(i,bean1);
            }
        }
        // The adapter is refilled from beans and redrawn before the recount.
        adapter.replaceAll(beans);
        adapter.notifyDataSetChanged();
        int j=0;
        for (int i = 0; i <beans.size() ; i++) {
            if (beans.get(i).getStatus()==1){
                j+=1;
            }
        }
        // Ratio of status-1 items to the order's total count; for example, 7 of 10 gives 0.7.
        double v = j / (double) bean.getTotalCount();//完成率
        // Taken together, the three checks set realPayMoney to 0 whenever isDadengyu(v, 0.5)
        // fails, to j times the single fee when both the 0.8 and the 0.5 checks hold, and
        // otherwise to half of that. Example: with j = 7, a single fee of 2 and v = 0.7, if the
        // 0.8 check fails and the 0.5 check holds, the result is 7 × 2 × 0.5 = 7.
        if (DoubleArithUtil.isDadengyu(v,0.8)){
            realPayMoney= DoubleArithUtil.mul((double) j, bean.getSingleFee());
        }
        if (!DoubleArithUtil.isDadengyu(v,0.8)&&DoubleArithUtil.isDadengyu(v,0.5)){
            realPayMoney= DoubleArithUtil.mul(DoubleArithUtil.mul((double) j, bean.getSingleFee()),0.5);
        }
        // This check runs last, so it overrides the first branch as well whenever the 0.5 check
        // fails.
        if (!DoubleArithUtil.isDadengyu(v,0.5)){
            realPayMoney=0;
        }
        tvExpressNum.setText("订单金额："+totalMoney+"元，结算金额："+realPayMoney+"元");
        // The subsidy is requested again with the new count; btMoney changes only when the reply
        // arrives.
        getBtMoney(j);
    }

    /**
     * Builds the manual-entry dialog. Text that is not empty goes through a second confirmation
     * and then the same isCode and cancelCode path that scans use.
     */
    private void setNoteInfo(){
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_sao_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.et_note);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // While the keyboard is active and the field has focus, the dialog gets a bottom
                // margin of 120; otherwise the margin goes back to 0.
                mAlertViewNote.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAlertViewNote = new AlertView("手动录入取消快递物流单号", "", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        final String etNameStr=etName.getText().toString();
                        // Position 0 is handled as the confirm button; any other position only
                        // dismisses the dialog.
                        if (position==0) {
                           if (StringUtil.isNotEmpty(etNameStr)){
                               // The entry dialog closes before the confirmation appears. The
                               // negative button of the confirmation does nothing, so the typed
                               // text is gone after that.
                               mAlertViewNote.dismiss();
                               final BaseMsgDialog dialog = new BaseMsgDialog(mContext, "取消确认",
                                       "您确定要取消编号：" + etNameStr + "的快递单号吗？", "取消", "确定");
                               dialog.setListener(new BaseMsgDialog.BaseMsgOnclickListener() {
                                   @Override
                                   public void setOnPositiveListener() {
                                       if (isCode(etNameStr)){
                                           cancelCode(etNameStr);
                                       }else {
                                           ToastUtils.showLongMessage(mContext, "该单号不存在");
                                       }
                                   }

                                   @Override
                                   public void setOnNegativeListener() {

                                   }
                               });
                               dialog.show();
                           }else {
                               ToastUtils.showShortMessage(mContext,"请输入要取消的快递定号");
                           }
                        }else {
                            mAlertViewNote.dismiss();
                        }
                    }
                });
        mAlertViewNote.show();
        // The custom input view is attached after show, to the dialog that was just shown.
        mAlertViewNote.addExtView(extView);
    }

    /**
     * Returns true when any item in beans has exactly this code; the loop keeps going after the
     * first match.
     */
    private boolean isCode(String code){
        boolean status=false;
        for (TakeCodeListResult.TakeCodeBean codeBean:beans ) {
            if (codeBean.getCodeX().equals(code)){
                status=true;
            }

        }
        return status;
    }

    /**
     * Builds the submit dialog. It shows the order and settlement amounts, and adds the subsidy
     * line only when the order's bt status is not 0.
     */
    private void inputDialog() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_jiedan_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.et_note);
        // Switches the field to a numeric keyboard for the closing code.
        etName.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView tvText=(TextView)extView.findViewById(R.id.tv_text);
        TextView tvText2=(TextView)extView.findViewById(R.id.tv_text2);
        tvText.setText("订单金额:"+totalMoney+"元,结算金额:"+realPayMoney+"元");
        // The subsidy line shows btMoney as it was set by the last getBtMoney reply.
        if (bean.getBtStatus()==0){
            tvText2.setVisibility(View.GONE);
        }else {
            tvText2.setVisibility(View.VISIBLE);
            tvText2.setText("补贴金额:"+btMoney+"元");
        }
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mAlertViewNote.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAlertViewNote = new AlertView("提交完成确认", "", "取消", null, new String[]{"确定提交"}, mContext, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        String code=etName.getText().toString();
                        if (position==0) {
                            // Only position 0 submits the typed code; other positions are ignored
                            // here.
                            commitClickListener(code);
                        }
                    }
                });
        mAlertViewNote.show();
        mAlertViewNote.addExtView(extView);
    }

    /**
     * Joins the codes of the status-2 items into cancelCodes, each followed by a comma: codes A
     * and B give "A,B,", and no cancelled items give "". The typed code is checked locally against
     * the order's account code first. Only after that does it send the user id, orderId, token,
     * closing code and cancel list.
     */
    public void commitClickListener(String code){
        String cancelCodes="";
        for (TakeCodeListResult.TakeCodeBean codeBean:beans ) {
            if (codeBean.getStatus()==2){
                cancelCodes=cancelCodes+codeBean.getCodeX()+",";
            }
        }
        // An input that StringUtil.isNull flags, or any mismatch with the account code, stops here
        // with a toast and no server call.
        if (StringUtil.isNull(code)){
            ToastUtils.showShortMessage(mContext,"结单码不能为空");
        }else if (!code.equals(bean.getAccountCode())){
            ToastUtils.showShortMessage(mContext,"结单码有误");
        }else {
            // The progress dialog opens before the request and is hidden in both callbacks.
            progressDialog.show();
            mHttpConnect.orderAccount(new GsonResponseHandler<StringDataResult>(StringDataResult.class){
                @Override
                public void onSuccess(int statusCode, Header[] headers, StringDataResult response) {
                    progressDialog.hide();
                    SVProgressHudUtil.showSuccessMessage(mContext,"结单提交完成");
                    // After 2000 ms it calls readyGoThenKill with OrderDetailActivity and a bundle
                    // that holds orderId.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            readyGoThenKill(OrderDetailActivity.class,bundle);
                        }
                    },2000);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, StringDataResult errorResponse, Throwable throwable) {
                    progressDialog.hide();
                    if (errorResponse != null) {
                        ToastUtils.showShortMessage(mContext, errorResponse.msg);
                    }
                }
            }, infoBean.getId(),orderId,token,code,cancelCodes);
        }

    }

    /**
     * Called by the adapter to undo a cancellation. It sets the matching items back to status 1,
     * repeats cancelCode's recount, pay rule and subsidy request, and shows a success message.
     */
    @Override
    public void repealBean(String code) {
        for (int i = 0; i <beans.size() ; i++) {
            if (beans.get(i).getCodeX().equals(code)){
                TakeCodeListResult.TakeCodeBean bean1 = beans.get(i);
                bean1.setStatus(1);
                beans.remove(i);
                beans.add(i,bean1);
            }
        }
        adapter.replaceAll(beans);
        adapter.notifyDataSetChanged();

        int j=0;
        for (int i = 0; i <beans.size() ; i++) {
            if (beans.get(i).getStatus()==1){
                j+=1;
            }
        }
        double v = j / (double) bean.getTotalCount();//完成率
        if (DoubleArithUtil.isDadengyu(v,0.8)){
            realPayMoney= DoubleArithUtil.mul((double) j, bean.getSingleFee());
        }
        if (!DoubleArithUtil.isDadengyu(v,0.8)&&DoubleArithUtil.isDadengyu(v,0.5)){
            realPayMoney= DoubleArithUtil.mul(DoubleArithUtil.mul((double) j, bean.getSingleFee()),0.5);
        }
        if (!DoubleArithUtil.isDadengyu(v,0.5)){
            realPayMoney=0;
        }
        // Uses different label wording from cancelCode and initViewsAndEvents for the same two
        // amounts.
        tvExpressNum.setText("订单价："+totalMoney+"元，实收价："+realPayMoney+"元");
        SVProgressHudUtil.showSuccessMessage(mContext, "撤销成功");
        getBtMoney(j);
    }
}
