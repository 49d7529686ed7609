/*
 * Drives the certification form through Robolectric against the in-process courier server. The
 * first test follows the submit button's checks one field at a time, fills the four photo slots
 * from a gallery pick, submits, and then reopens the form for a pending rider and an approved one
 * to check it shows the stored data locked. The second test takes a camera photo, recreates the
 * form while the camera is out, and checks the result still reaches slot three. Both tests reach
 * the form through PersonInfoActivity or build it directly, and read the outcome from the shared
 * Store.
 */
package com.daltavia.horseman;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltavia.horseman.ui.activity.CertificationActivity;
import com.example.jiangjr.basic.utils.FileUtils;
import com.daltavia.horseman.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certification form, its checks, gallery photos, submit, and the locked form. */
public class CertificationTest extends AppHarness {

    /**
     * The four photo slots, in the same order as the missing-photo toasts in the first test, so
     * index i of one matches index i of the other.
     */
    private static final int[] PHOTOS = {R.id.iv_icard_1, R.id.iv_icard_2, R.id.iv_icard_3, R.id.iv_icard_4};

    @Test
    public void checksUploadsSubmitsAndLocks() throws Exception {
        Store.Rider rider = loggedIn(SEEDED_RIDER);
        // Server-side status 0, so PersonInfoActivity passes an unsubmitted status and the form
        // opens editable.
        rider.authStatus = 0;
        // Granted on the shadow application before the form opens, so any storage permission check
        // behind the photo taps passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CertificationActivity form = fromPersonInfo();
        Button submit = form.findViewById(R.id.bt_phone);

        // Each empty required field stops the submit with its own toast, read synchronously right
        // after the click, so these checks run before any request is sent.
        submitToasts(submit, "请填写姓名");
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        submitToasts(submit, "请选择正在从事的行业");
        form.findViewById(R.id.tv_select_now_business).performClick();
        ((NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null)).setValue(2);
        tap("确定");
        submitToasts(submit, "请填写正确的联系电话");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13900001111");
        ((EditText) form.findViewById(R.id.et_idcart)).setText("360102199202021234");
        // One toast per empty slot. Slot i is still empty when missing[i] is expected, because the
        // loop fills slots strictly in order.
        String[] missing = {"请上传身份证头像面原件", "请上传身份证国徽面原件", "请上传手持照片原件", "请上传一级或二级营业执照原先"};
        File picture = new File(form.getCacheDir(), "pick.png");
        // A 6×4 blank PNG is enough, because it only has to decode as an image when the form loads
        // it from the returned Uri.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        for (int i = 0; i < PHOTOS.length; i++) {
            submitToasts(submit, missing[i]);
            ImageView photo = form.findViewById(PHOTOS[i]);
            photo.performClick();
            tap("从相册中选择");
            // The gallery choice starts a GET_CONTENT activity for result. The test answers it the
            // way the picker would, with RESULT_OK and a file Uri as data.
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // Waits until the picked image is shown in this slot, so the next submit in the loop
            // sees the slot filled.
            waitFor(() -> PersonInfoTest.loaded(photo));
        }

        submit.performClick();
        // authStatus only turns 1 in the store once the server has taken the submission.
        waitFor(() -> rider.authStatus == 1);
        assertEquals("李四", rider.name);
        assertEquals("外卖小哥", rider.industry);
        assertEquals("13900001111", rider.mobile);
        // Each photo field must hold a URL on this server's upload path, which shows the four
        // images were uploaded before the form data was sent.
        for (String url : new String[]{rider.idcardFace, rider.idcardBack, rider.idcardHold, rider.recentPhoto}) {
            assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/files/upload-"));
        }
        waitFor(() -> "等待审核".equals(submit.getText().toString()));
        assertFalse(submit.isEnabled());

        // 审核中、已通过：表单带出资料并锁定
        assertLocked(fromPersonInfo(), "等待审核");
        // After approval the reopened form must still be locked, now with the approved label
        // instead of the pending one.
        store().approve(SEEDED_RIDER);
        assertLocked(fromPersonInfo(), "审核通过");
    }

    @Test
    public void cameraPhotoKeepsItsSlotWhenTheFormIsRecreated() throws Exception {
        loggedIn(SEEDED_RIDER);
        // The camera path writes its photo under external storage, so the shadow storage is
        // mounted and the camera and storage permissions are granted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<CertificationActivity> controller = Robolectric.buildActivity(CertificationActivity.class).setup();
        // Slot three is the one the test checks after recreation, so a slot lost with the old
        // instance would fail the final wait.
        controller.get().findViewById(R.id.iv_icard_3).performClick();
        tap("拍照");
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // FileProvider keeps this test's storage root in a static cache; later tests have their own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // 相机打开期间系统回收并重建了界面，随后相机把照片写入文件
        CertificationActivity form = controller.recreate().get();
        // The form created the target .jpg before launching the camera. The test takes the first
        // one in the app's SD-card directory and writes the image into it, as the camera app
        // would.
        File shot = new File(FileUtils.getSdCardPath("com.daltavia.horseman")).listFiles((d, n) -> n.endsWith(".jpg"))[0];
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        // Data is null, as camera results often are, so the recreated form has to know the file
        // and the slot on its own.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> PersonInfoTest.loaded(form.findViewById(R.id.iv_icard_3)));
    }

    /** PersonInfoActivity, once it has the server's rider, opens the form with the status. */
    private CertificationActivity fromPersonInfo() {
        // Opens the form the way a user reaches it, so it gets the status extra that
        // PersonInfoActivity adds.
        PersonInfoActivity person = start(PersonInfoActivity.class, null);
        TextView name = person.findViewById(R.id.tv_tel);
        // tv_tel is filled only once the server's rider has arrived. Tapping earlier could open
        // the form with a stale status.
        waitFor(() -> name.getText().length() > 0);
        person.findViewById(R.id.tv_certific).performClick();
        return next(person, CertificationActivity.class);
    }

    /**
     * The expected values are the ones the first test submitted, so this helper only makes sense
     * after that submission.
     */
    private static void assertLocked(CertificationActivity form, String button) {
        assertEquals("李四", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13900001111", ((TextView) form.findViewById(R.id.et_tel)).getText().toString());
        assertEquals("外卖小哥", ((TextView) form.findViewById(R.id.tv_select_now_business)).getText().toString());
        Button submit = form.findViewById(R.id.bt_phone);
        assertEquals(button, submit.getText().toString());
        assertFalse(submit.isEnabled());
    }

    private static void submitToasts(Button submit, String text) {
        submit.performClick();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
