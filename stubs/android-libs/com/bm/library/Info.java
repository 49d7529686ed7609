// Stand-in for the PhotoView library (com.bm.library), written from this app's caller
// ImagePreviewActivity: the place of a PhotoView on screen (the view's rect and the rect its
// image is drawn in), as getInfo() gives it and animaFrom(Info) takes it.
package com.bm.library;

import android.graphics.RectF;

public class Info {
    final RectF rect;
    final RectF imgRect;

    Info(RectF rect, RectF imgRect) {
        this.rect = rect;
        this.imgRect = imgRect;
    }
}
