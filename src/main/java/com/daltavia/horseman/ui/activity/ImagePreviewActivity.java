/*
 * Shows one image in a zoomable PhotoView. The image path comes from the intent extra "image" and
 * is loaded through PicassoUtil with a default placeholder image.
 */
package com.daltavia.horseman.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.bm.library.PhotoView;
import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.horseman.R;
import com.daltavia.horseman.ui.base.BaseAppActivity;

public class ImagePreviewActivity extends BaseAppActivity {
    @InjectView(R.id.img)
    PhotoView photoView;
    private String path;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("image");
        PicassoUtil.load(mContext,path,R.mipmap.defaultimg,photoView);
        // enable turns on the PhotoView's touch gestures. The entry animation then starts from the
        // view's own current info.
        photoView.enable();
        photoView.animaFrom(photoView.getInfo());
    }
}
