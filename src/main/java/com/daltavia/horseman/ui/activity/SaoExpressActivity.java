/*
 * Collects the tracking numbers of one order, by camera scan or by typing, shows them in a list
 * and submits them once their count matches the expected total. The order id, expected count and
 * take code come from the launching intent. The list is stored per order id in a map that
 * SettingHelper keeps, so reopening the screen restores earlier entries. setAdapter adds a number
 * and deleteOnclickListen, called back by the adapter, removes one; both rewrite the saved map
 * through saoHelperMap. After a confirmed submission the saved entry is dropped and the screen
 * moves to OrderDetailActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.R;
import com.daltavia.horseman.adapter.SaoExpressAdapter;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RuntimeRationale;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.SVProgressHudUtil;
import com.daltavia.horseman.utils.StringUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 扫码单号
 */
public class SaoExpressActivity extends BaseAppActivity implements SaoExpressAdapter.DeleteOnclickListen {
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
    @InjectView(R.id.layout_if_order)
    LinearLayout ifOrder;
    private SaoExpressAdapter adapter;
    /**
     * Numbers held for this order; the same list object is handed to the adapter and put into
     * saoMap, so all three see one list.
     */
    private LinkedList<String> beans;
    private AlertView mAlertViewNote;

    /**
     * Request code checked in onActivityResult to recognise results coming back from the scanner.
     */
    private int REQUEST_CODE_SCAN = 111;
    public InputMethodManager imm;
    private HashMap<String, LinkedList<String>> saoMap;
    /**
     * totalNum is the required count from the num extra; num is the count shown as 数量num/totalNum,
     * kept in step with beans by setAdapter and deleteOnclickListen.
     */
    private int totalNum = 0;
    private int num = 0;
    private String orderId;
    private String takeCode;

    @Override
    protected View getLoadingTargetView() {
        return lvExpress;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        infoBean = SettingHelper.getUserInfo();
        token = SettingHelper.getAccessToken();
        // Integer.parseInt throws if the num extra is missing or not a decimal number, so the
        // launching screen must pass it as a numeric string.
        totalNum = Integer.parseInt(getIntent().getStringExtra("num"));
        orderId = getIntent().getStringExtra("orderId");
        takeCode = getIntent().getStringExtra("takeCode");
        tvExpressNum.setText("数量0/" + totalNum);
        // A saved list for this order restores the entries and count and hides the layout_if_order
        // panel; otherwise an empty list is started and no adapter exists until the first number
        // is added.
        saoMap = SettingHelper.getSaoSaoList();
        if (saoMap != null) {
            beans = saoMap.get(orderId);
            if (beans != null) {
                ifOrder.setVisibility(View.GONE);
                adapter = new SaoExpressAdapter(mContext, beans);
                adapter.setListen(this);
                lvExpress.setAdapter(adapter);
                num = beans.size();
                tvExpressNum.setText("数量" + num + "/" + totalNum);
            } else {
                beans = new LinkedList<>();
            }
        } else {
            saoMap = new HashMap<>();
            beans = new LinkedList<>();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sao_express;
    }

    @OnClick({R.id.tv_sao_add, R.id.tv_head_add, R.id.tv_true_add, R.id.tv_express_num})
    public void onViewClicked(View view) {
        // One handler for the four bound views, chosen by view id; tv_express_num is bound but its
        // case does nothing.
        switch (view.getId()) {
            case R.id.tv_sao_add:
                // Scanning needs camera and storage permission; when granted the scanner opens for
                // a result, and when a permission is always denied the app's settings page opens
                // with a toast instead.
                AndPermission.with(SaoExpressActivity.this)
                        .runtime()
                        .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                        .rationale(new RuntimeRationale())
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(mContext, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setPlayBeep(true);
                                config.setShake(true);
                                config.setDecodeBarCode(true);
                                config.setReactColor(R.color.gplus_color_3);
                                config.setFrameLineColor(R.color.white);
                                config.setFullScreenScan(false);//只在扫描框中扫描
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {
                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(settingIntent);
                                    ToastUtils.showLongMessage(mContext, "没有权限无法扫描呦");
                                }
                            }
                        }).start();

                break;
            case R.id.tv_express_num:
                break;
            case R.id.tv_head_add:
                setNoteInfo();
                break;
            case R.id.tv_true_add:
                // Submission goes ahead only when exactly totalNum numbers are held; for example,
                // with totalNum 3 and two scanned, the mismatch toast is shown.
                if (beans.size() == totalNum) {
                    // Appends a comma after each number, so [A, B] becomes "A,B," with a trailing
                    // comma, and that string is sent to saveTakeCode.
                    liststr = "";
                    for (String s : beans) {
                        liststr += s + ",";
                    }
                    AlertView mAlertView = new AlertView("完成确认", "送完之后务必返回交还签字面单及未\n派完的包裹并输入结单码", null, new String[]{"取消", "确定"},
                            null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 1 is 确定 in the button array; 取消 at position 0 only closes
                            // the dialog.
                            if (position == 1) {
                                mHttpConnect.saveTakeCode(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                                        SVProgressHudUtil.showSuccessMessage(mContext, "录入成功");
                                        // The stored list for this order is removed only after the
                                        // server accepts it; the 2000 ms delay lets the success
                                        // message show before the order detail replaces this
                                        // screen.
                                        deleteSaoHelperMap();
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("orderId", orderId);
                                                SaoExpressActivity.this.readyGoThenKill(OrderDetailActivity.class, bundle);
                                            }
                                        }, 2000);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable t) {
                                        // On failure result may be null, so the server message is
                                        // shown only when one was parsed.
                                        if (result != null) {
                                            ToastUtils.showShortMessage(mContext, result.msg);
                                        }
                                    }
                                }, infoBean.getId(), orderId, token, takeCode, liststr);
                            }
                        }
                    });
                    mAlertView.show();
                } else {
                    ToastUtils.showLongMessage(mContext, "扫码数量与总数量不一致");
                }
                break;
        }
    }

    /**
     * 接收扫码数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful scan adds the code and at once reopens the scanner, so scanning repeats
        // until a scan returns without RESULT_OK or without data.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                setAdapter(content);
                Intent intent = new Intent(mContext, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.gplus_color_3);
                config.setFrameLineColor(R.color.white);
                config.setFullScreenScan(false);//只在扫描框中扫描
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }
    }

    /**
     * 输入快递单号
     */
    private void setNoteInfo() {
        // imm is read inside the focus listener below, so it is fetched before the listener is
        // attached.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_sao_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.et_note);
        etName.setInputType(InputType.TYPE_CLASS_NUMBER);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                mAlertViewNote.setMarginBottom(isOpen && hasFocus ? 120 : 0);//输入框出现时整体上移，空出输入法位置
            }
        });
        // The focus listener above uses mAlertViewNote, which is assigned here and shown before
        // the input field can gain focus.
        mAlertViewNote = new AlertView("请输入快递物流单号", "", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                String content = etName.getText().toString();
                // Position 0 is the 确定 button and adds the typed number, if one was typed; any other
                // position only closes the dialog.
                if (position == 0) {
                    if (StringUtil.isNotEmpty(content)) {
                        setAdapter(content);
                    } else {
                        ToastUtils.showShortMessage(mContext, "请输入快递物流单号");
                    }
                } else {
                    mAlertViewNote.dismiss();
                }
            }
        });
        mAlertViewNote.show();
        mAlertViewNote.addExtView(extView);
    }

    /**
     * 加载adapter
     */
    private void setAdapter(String content) {
        // Both branches add the number, undo the add if it pushes the size past totalNum, and
        // otherwise rebuild the adapter, save the list and raise num by one. Only a non-empty list
        // checks for duplicates and inserts at the front. Example: totalNum 2 holding [A, B],
        // scanning C gives size 3, so C is removed and the 'enough' toast shows; the panel is
        // hidden in both outcomes.
        if (beans.size() > 0) {
            if (!beans.contains(content)) {
                beans.addFirst(content);
                int size = beans.size();
                if (size > 0) {
                    ifOrder.setVisibility(View.GONE);
                }
                if (size > totalNum) {
                    beans.remove(content);
                    ToastUtils.showLongMessage(mContext, "单号够了,无需再添加");
                } else {
                    // A new adapter is built over the same beans list on every add, and
                    // saoHelperMap stores the list so it survives leaving the screen.
                    adapter = new SaoExpressAdapter(mContext, beans);
                    saoHelperMap(beans);
                    adapter.setListen(SaoExpressActivity.this);
                    lvExpress.setAdapter(adapter);
                    num += 1;
                    tvExpressNum.setText("数量" + num + "/" + totalNum);
                }
            } else {
                ToastUtils.showLongMessage(mContext, "已存在该单号");
            }
        } else
            {
                // With an empty list no duplicate is possible, so the number is simply appended.
                beans.add(content);
                int size = beans.size();
                if (size > 0) {
                    ifOrder.setVisibility(View.GONE);
                }
                if (size > totalNum) {
                    beans.remove(content);
                    ToastUtils.showLongMessage(mContext, "单号够了,无需再添加");
                } else {
                    adapter = new SaoExpressAdapter(mContext, beans);
                    saoHelperMap(beans);
                    adapter.setListen(SaoExpressActivity.this);
                    lvExpress.setAdapter(adapter);
                    num += 1;
                    tvExpressNum.setText("数量" + num + "/" + totalNum);
                }
            }
    }

    /**
     * 单号删除
     */
    @Override
    public void deleteOnclickListen(String expressNumber) {
        // Called by the adapter with the number to drop; the list is updated and saved before the
        // adapter is told, and num is lowered by one on every call.
        beans.remove(expressNumber);
        saoHelperMap(beans);
        adapter.remove(expressNumber);
        adapter.notifyDataSetChanged();
        num -= 1;
        tvExpressNum.setText("数量" + num + "/" + totalNum);
    }

    /**
     * map中添加的数据方法
     */
    private void saoHelperMap(LinkedList<String> beans) {
        // Re-reads the stored map so other orders' lists are kept, puts the given list under this
        // order id, and writes the whole map back; a missing map is replaced by a new one.
        saoMap = SettingHelper.getSaoSaoList();
        if (saoMap != null) {
            if (saoMap.get(orderId) != null) {
                saoMap.remove(orderId);
            }
            saoMap.put(orderId, beans);
        } else {
            saoMap = new HashMap<>();
            saoMap.put(orderId, beans);
        }
        SettingHelper.setSaoSaoList(saoMap);
    }

    /**
     * 从map中删除该订单的数据
     */
    private void deleteSaoHelperMap() {
        // The same read-modify-write as saoHelperMap, but it only drops this order's entry; when
        // nothing was stored, an empty map is written.
        saoMap = SettingHelper.getSaoSaoList();
        if (saoMap != null) {
            if (saoMap.get(orderId) != null) {
                saoMap.remove(orderId);
            }
        } else {
            saoMap = new HashMap<>();
        }
        SettingHelper.setSaoSaoList(saoMap);
    }

    /**
     * infoBean and token are loaded in initViewsAndEvents and sent with saveTakeCode; liststr
     * holds the joined numbers built just before the confirmation dialog.
     */
    private UserInfoBean infoBean;
    private String token;
    private String liststr;
}
