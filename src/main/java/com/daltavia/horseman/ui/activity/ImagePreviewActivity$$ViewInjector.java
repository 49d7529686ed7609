/*
 * Binds the PhotoView with id img to ImagePreviewActivity.photoView. inject requires that view to
 * exist, and reset drops the reference again.
 */
package com.daltavia.horseman.ui.activity;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.daltavia.horseman.R;

public class ImagePreviewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ImagePreviewActivity target, Object source) {
        target.photoView = (PhotoView) finder.findRequiredView(source, R.id.img, "field 'photoView'");
    }

    public static void reset(ImagePreviewActivity target) {
        target.photoView = null;
    }
}
