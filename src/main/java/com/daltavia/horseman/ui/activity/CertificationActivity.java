/*
 * Collects a rider's name, phone, ID number, industry and four photos, uploads each photo as soon
 * as it is chosen, and then submits the returned URLs with the text fields for review. Tapping a
 * photo slot opens an action sheet and records the slot in `type`. The camera or gallery result
 * arrives in onActivityResult, which turns it into a file and passes it through uploadImg to
 * uploadFile. A successful upload stores the URL in one of four fields and shows the image in that
 * slot. pushCertification requires all four URLs before calling authRider. `mPhotoFile` and `type`
 * are saved in the instance state so a camera result still lands correctly if the activity is
 * recreated meanwhile.
 */
package com.daltavia.horseman.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.basic.dialog.ProgressDialog;
import com.example.jiangjr.basic.utils.FileUtils;
import com.example.jiangjr.basic.utils.ImageFileUtil;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.example.jiangjr.basic.utils.TimeUtil;
import com.daltavia.horseman.utils.ToastUtils;
import com.daltavia.horseman.Constants;
import com.daltavia.horseman.R;
import com.daltavia.horseman.bean.RiderInfoBean;
import com.daltavia.horseman.bean.UserInfoBean;
import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.net.GsonResponseHandler;
import com.daltavia.horseman.permission.RequestPermission;
import com.daltavia.horseman.result.StringDataResult;
import com.daltavia.horseman.result.UploadFileResult;
import com.daltavia.horseman.ui.MainActivity;
import com.daltavia.horseman.ui.base.BaseAppActivity;
import com.daltavia.horseman.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

public class CertificationActivity extends BaseAppActivity {
    private static final String TAG = "CertificationActivity.class";

    /**
     * These are package-private rather than private so the generated injector, which is in the
     * same package, can assign them.
     */
    @InjectView(R.id.iv_icard_1)
    ImageView ivIcardFront;
    @InjectView(R.id.iv_icard_2)
    ImageView ivIcardBehind;
    @InjectView(R.id.iv_icard_3)
    ImageView ivIcardHandheld;
    @InjectView(R.id.iv_icard_4)
    ImageView ivIcardLicense;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_tel)
    EditText etTel;
    @InjectView(R.id.et_idcart)
    EditText etIdcart;
    @InjectView(R.id.bt_phone)
    Button btPush;
    @InjectView(R.id.tv_select_now_business)
    TextView mSelectNowBusiness;
    @InjectView(R.id.tv_xieyi)
    TextView mTvXieyi;

    private AlertDialog dialog;
    /**
     * Set in takePhoto before the camera starts and read in onActivityResult when the camera
     * returns RESULT_OK. It is saved and restored with the instance state.
     */
    private File mPhotoFile;
    /**
     * The camera path requests all three permissions. The gallery path requests only the first.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Request code for the camera. The gallery uses Constants.PHOTO_REQUEST_GALLERY, so the two
     * codes must stay distinct.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private String uploadImgType = "";

    /**
     * Rebuilt on every tap, so it never keeps state between openings.
     */
    private OptionPicker selectNowBusinessPicker;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_certification;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Shown while a photo uploads and hidden in both the success and failure callbacks.
     */
    private ProgressDialog mUploadDialog;
    /**
     * Shown while the review request runs, and likewise hidden on either outcome.
     */
    private ProgressDialog mTijiaoDialog;

    private String token = "";
    private UserInfoBean infoBean;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The token and user info are read once here and later passed to authRider. They must be
        // loaded before init and before any submit.
        token = SettingHelper.getAccessToken();
        infoBean = SettingHelper.getUserInfo();
        mUploadDialog = new ProgressDialog(mContext, "上传中...");
        mTijiaoDialog = new ProgressDialog(mContext, "提交审核...");
        // 相机打开期间界面被系统重建时，取回拍照文件和照片位置
        if (savedInstanceState != null) {
            mPhotoFile = (File) savedInstanceState.getSerializable("photoFile");
            // Falls back to slot 1 if the key is absent.
            type = savedInstanceState.getInt("type", 1);
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in initViewsAndEvents.
        outState.putSerializable("photoFile", mPhotoFile);
        outState.putInt("type", type);
    }

    private void init() {
        // Html.fromHtml turns the font and anchor tags into styled text, so the agreement title is
        // shown as a link inside the sentence.
        mTvXieyi.setText(Html.fromHtml("" +
                "<font>" +
                "点击下一步即表示已阅读并同意" +
                "</font>" +
                "<a href=\"http://www.w3school.com.cn\">" +
                "《用户注册协议》" +
                "</a>"));
        // When the extra is absent, authStatus defaults to 0, which leaves the form empty and the
        // submit button enabled.
        initView(getIntent().getIntExtra("authStatus", 0));

    }

    /**
     * Only statuses 1 and 2 pre-fill the form. Both show the stored rider's text fields and photos
     * and disable the button, differing only in its label. Any other value, for example 0 or 3,
     * leaves the form untouched. The four URL fields stay empty here; only uploads fill them.
     */
    private void initView(int authStatus) {
        if (authStatus == 1 || authStatus == 2) {
            RiderInfoBean riderInfo = SettingHelper.getRiderInfo();
            etName.setText(riderInfo.getName());
            etTel.setText(riderInfo.getMobile());
            etIdcart.setText(riderInfo.getIdcard());
            mSelectNowBusiness.setText(riderInfo.getIndustry());
            PicassoUtil.load(mContext, riderInfo.getIdcardFace(), R.mipmap.defaultimg, ivIcardFront);
            PicassoUtil.load(mContext, riderInfo.getIdcardBack(), R.mipmap.defaultimg, ivIcardBehind);
            PicassoUtil.load(mContext, riderInfo.getIdcardHold(), R.mipmap.defaultimg, ivIcardHandheld);
            PicassoUtil.load(mContext, riderInfo.getRecentPhoto(), R.mipmap.defaultimg, ivIcardLicense);
            if (authStatus == 1) {
                btPush.setText("等待审核");
                btPush.setBackground(getResources().getDrawable(R.drawable.bt_fabu_normal));
                btPush.setEnabled(false);
            } else if (authStatus == 2) {
                btPush.setText("审核通过");
                btPush.setEnabled(false);
                btPush.setBackground(getResources().getDrawable(R.drawable.bt_fabu_normal));
            }
        }

    }

    /**
     * Which slot (1 to 4) the next picked photo goes to. It is set right after the action sheet
     * opens, before the user chooses, and is read later in onActivityResult and when the upload
     * starts.
     */
    private int type = 1;

    /**
     * For a photo slot, `type` is assigned just after selectDialog returns. Showing the sheet does
     * not block, and the user's choice comes later, so the slot is already recorded before any
     * camera or gallery result can arrive.
     */
    @OnClick({R.id.iv_icard_1, R.id.iv_icard_2, R.id.iv_icard_3, R.id.iv_icard_4, R.id.bt_phone, R.id.tv_select_now_business, R.id.tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icard_1:
                selectDialog();
                type = 1;
                break;
            case R.id.iv_icard_2:
                selectDialog();
                type = 2;
                break;
            case R.id.iv_icard_3:
                selectDialog();
                type = 3;
                break;
            case R.id.iv_icard_4:
                selectDialog();
                type = 4;
                break;
            case R.id.bt_phone:
                pushCertification();
                break;
            case R.id.tv_select_now_business:
                selectNowBusiness();
                break;
            case R.id.tv_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "https://app.courier.example/wx/qsxy.html");
                readyGo(PubWebViewBaseActivity.class, bundle);
                break;
        }
    }

    /**
     * The first item is a placeholder. Preselecting the current text makes a reopened picker show
     * the last choice. Picking the placeholder writes it back into the view, and pushCertification
     * rejects that value.
     */
    private void selectNowBusiness() {
        String[] matchItem = {"请选择", "快递小哥", "外卖小哥", "同城小哥", "其他"
        };
        String now = mSelectNowBusiness.getText().toString().trim();

        selectNowBusinessPicker = new OptionPicker(this, matchItem);
        selectNowBusinessPicker.setSelectedItem(now);
        selectNowBusinessPicker.setAnimationStyle(R.style.AnimBottom);
        selectNowBusinessPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mSelectNowBusiness.setText(item);
            }
        });
        selectNowBusinessPicker.show();
    }



    /**
     * Checks run in a fixed order: name, industry, phone, then the four photo URLs. The first
     * failure shows a toast and returns. For example, a filled name with the industry still on the
     * placeholder stops at the second check, before the phone is looked at.
     */
    private void pushCertification() {
        String name = etName.getText().toString();
        String tel = etTel.getText().toString();
        String idcard = etIdcart.getText().toString();
        String industry = mSelectNowBusiness.getText().toString();
        if (StringUtil.isNull(name)) {
            ToastUtils.showShortMessage(mContext, "请填写姓名");
            return;
        }
        if (industry.equals("请选择")) {
            ToastUtils.showShortMessage(mContext, "请选择正在从事的行业");
            return;
        }
        // The empty branch means execution continues only when StringUtil.isMobile accepts the
        // number.
        if (StringUtil.isMobile(tel)) {
        } else {
            ToastUtils.showShortMessage(mContext, "请填写正确的联系电话");
            return;
        }
        // These four fields are set only by a successful upload. A slot that was never chosen, or
        // whose upload failed, therefore blocks submission.
        if (StringUtil.isNull(idcardFace)) {
            ToastUtils.showShortMessage(mContext, "请上传身份证头像面原件");
            return;
        }
        if (StringUtil.isNull(idcardBack)) {
            ToastUtils.showShortMessage(mContext, "请上传身份证国徽面原件");
            return;
        }
        if (StringUtil.isNull(idcardHold)) {
            ToastUtils.showShortMessage(mContext, "请上传手持照片原件");
            return;
        }
        if (StringUtil.isNull(license)) {
            ToastUtils.showShortMessage(mContext, "请上传一级或二级营业执照原先");
            return;
        }
        mTijiaoDialog.show();
        // The arguments after the handler are, in order: user id, token, phone, name, ID number,
        // industry, then the front, back, handheld and fourth-slot photo URLs.
        mHttpConnect.authRider(new GsonResponseHandler<StringDataResult>(StringDataResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, StringDataResult result) {
                mTijiaoDialog.hide();
                new AlertView("提示", "提交审核成功,审核通过后我们将第一时间通知您", null, new String[]{
                        "确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The alert has a single button, so position 0 is its only choice. It
                        // opens MainActivity and finishes this screen.
                        if (0 == position) {
                            readyGoThenKill(MainActivity.class);
                        }
                    }
                }).show();
                // Runs as soon as the request succeeds, without waiting for the alert, so the form
                // cannot be submitted twice.
                btPush.setEnabled(false);
                btPush.setText("等待审核");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, StringDataResult result, Throwable e) {
                mTijiaoDialog.hide();
            }
        }, infoBean.getId(), token, tel, name, idcard, industry, idcardFace, idcardBack, idcardHold, license);
    }

    /**
     * Position 0 is the camera and position 1 is the gallery. In each case the listener is set
     * before requestPermission, so the action runs through that listener once the permissions are
     * in place. The cancel button does nothing.
     */
    public void selectDialog() {
        new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"
        }, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        mRequestPermission.setListener(new RequestPermission.ActionListener() {
                            @Override
                            public void onAction() {
                                takePhoto();
                            }
                        });
                        mRequestPermission.requestPermission(permissions);
                        break;
                    case 1:
                        mRequestPermission.setListener(new RequestPermission.ActionListener() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent();
                                /* 开启Pictures画面Type设定为image */
                                intent.setType("image/*");
                                /* 使用Intent.ACTION_GET_CONTENT这个Action */
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(intent, Constants.PHOTO_REQUEST_GALLERY);
                            }
                        });
                        // Only the first entry of `permissions` is requested, because picking from
                        // the gallery does not use the camera.
                        mRequestPermission.requestPermission(permissions[0]);
                        break;
                }

            }
        }).show();
    }


    /**
     * The target file is created first, named from TimeUtil.getTimeFormat(), and only then is the
     * SD card checked. If there is no card, the method shows a toast and returns without starting
     * the camera. The camera writes the picture into that file through EXTRA_OUTPUT.
     */
    private void takePhoto() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        mPhotoFile = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat(), "com.daltavia.horseman");
        if (!FileUtils.hasSdcard()) {
            ToastUtils.showLongMessage(mContext, "请插入SD卡");
            return;
        }
        //Android 7.0及以上需通过FileProvider提供Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", so it must match the
            // FileProvider declared for this app.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mPhotoFile));
        } else {
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        }
        startActivityForResult(getImageByCamera, REQUEST_TAKE_PHOTO);
    }

    /**
     * The two request codes are checked separately, and result codes other than OK and CANCELED
     * are ignored. A camera result uses `mPhotoFile`, because the image was written there and not
     * returned in `data`. A gallery result prefers the returned URI and falls back to a bitmap in
     * the "data" extra. Either way the file goes to uploadImg with the current `type`.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "====" + resultCode);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            switch (resultCode) {
                case RESULT_OK:// 拍照返回
                    // This depends on `mPhotoFile` being the file from takePhoto, which still
                    // holds after recreation because the file is restored from the saved state.
                    String cameraPath = mPhotoFile.getAbsolutePath();
                    uploadImg(new File(cameraPath), type);
                    break;
                case RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "放弃拍照");
                    break;
            }
        }
        if (requestCode == Constants.PHOTO_REQUEST_GALLERY) {
            switch (resultCode) {
                case RESULT_OK:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                // A content URI is decoded and re-saved as a local file before
                                // upload. On a failure nothing is uploaded and a message is shown.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                File file = ImageFileUtil.saveBitmapFile(bitmap, "com.daltavia.horseman");
                                if (file != null) {
                                    uploadImg(file, type);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShortMessage(mContext, "图片读取失败");
                            }
                            // Returning here skips the extras fallback below once a URI has been
                            // handled, whether or not that succeeded.
                            return;
                        }
                        // This path is used when the result carries no URI, only a bitmap under
                        // the "data" key.
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bitmap = extras.getParcelable("data");
                            File file = ImageFileUtil.saveBitmapFile(bitmap, "com.daltavia.horseman");
                            if (file != null) {
                                uploadImg(file, type);
                            }
                        }
                    }
                    break;
                case RESULT_CANCELED:
                    ToastUtils.showLongMessage(mContext, "取消选择图片");
                    break;
            }
        }
    }

    /**
     * Each field holds the URL returned by a successful upload for one slot. They start empty, and
     * pushCertification rejects an empty one through StringUtil.isNull.
     */
    private String idcardFace = "";
    private String idcardBack = "";
    private String idcardHold = "";
    private String license = "";

    /**
     * Chooses the ImageView for slots 1 to 4. Any other value uploads nothing. A
     * FileNotFoundException from uploadFile is only printed, so the slot keeps its previous image
     * and URL.
     */
    private void uploadImg(File file, int type) {
        switch (type) {
            case 1:
                try {
                    uploadFile(file, ivIcardFront);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    uploadFile(file, ivIcardBehind);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    uploadFile(file, ivIcardHandheld);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    uploadFile(file, ivIcardLicense);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private int typePhoto = 1;

    /**
     * `slot` is copied from the field `type`, not from uploadImg's parameter. Both hold the same
     * value here because uploadImg is always called with `type`.
     */
    public void uploadFile(File file, final ImageView imageView) throws FileNotFoundException {
        final int slot = type;
        mUploadDialog.show();
        mHttpConnect.uploadImg(new GsonResponseHandler<UploadFileResult>(
                UploadFileResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  UploadFileResult result) {
                // result.getData() is the uploaded image's URL. It is shown in the slot's view and
                // then stored in the field that matches `slot`.
                PicassoUtil.load(mContext, result.getData(), R.mipmap.defaultimg, imageView);
                mUploadDialog.hide();
                // The slot is the one taken when the upload started, so a tap on another slot
                // before the response does not move the URL there.
                switch (slot) {
                    case 1:
                        idcardFace = result.getData();
                        break;
                    case 2:
                        idcardBack = result.getData();
                        break;
                    case 3:
                        idcardHold = result.getData();
                        break;
                    case 4:
                        license = result.getData();
                        break;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  UploadFileResult result, Throwable t) {
                // Only the dialog is hidden. The slot's URL field and image keep their earlier
                // values, so an empty slot still blocks pushCertification.
                mUploadDialog.hide();
            }

        }, file);
    }

}
