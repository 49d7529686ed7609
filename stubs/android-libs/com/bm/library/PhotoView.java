// Stand-in for the PhotoView library (com.bm.library), written from this app's caller
// ImagePreviewActivity: an ImageView that fits its image in the centre; enable() turns on pinch
// zoom, double-tap zoom and dragging of the zoomed image (through the image Matrix); getInfo()
// gives its place on screen; animaFrom(Info) animates from such a place to the current one.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private Matrix zoom;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoom = new Matrix();
        setScaleType(ScaleType.MATRIX);
        apply();
    }

    public void enable() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                float[] v = new float[9];
                zoom.getValues(v);
                // This stub resets the zoom at once when a pinch goes below the fitted size and
                // sets no upper limit on zooming in. The library instead springs back with an
                // animation and caps zoom at its maximum scale.
                if (v[Matrix.MSCALE_X] < 1) {
                    zoom.reset();
                }
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom.isIdentity()) {
                    zoom.setScale(2.5f, 2.5f, e.getX(), e.getY());
                } else {
                    zoom.reset();
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging here moves the zoomed image by the full scroll distance with no
                // clamping, so its edges can leave the view; the library keeps the image edges
                // inside the view.
                if (!zoom.isIdentity()) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    /** 图片居中适配视图，再叠加缩放 */
    private void apply() {
        Drawable d = getDrawable();
        if (zoom == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    public Info getInfo() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF rect = new RectF(loc[0], loc[1], loc[0] + getWidth(), loc[1] + getHeight());
        RectF img = new RectF();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0) {
            img.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(img);
            img.offset(loc[0], loc[1]);
        }
        return new Info(rect, img);
    }

    /** 从 info 的图片位置动画过渡到当前位置 */
    public void animaFrom(Info info) {
        Info now = getInfo();
        if (info.imgRect.isEmpty() || now.imgRect.isEmpty()) {
            return;
        }
        float sx = info.imgRect.width() / now.imgRect.width();
        float sy = info.imgRect.height() / now.imgRect.height();
        setPivotX(0);
        setPivotY(0);
        setScaleX(sx);
        setScaleY(sy);
        setTranslationX(info.imgRect.left - now.rect.left - sx * (now.imgRect.left - now.rect.left));
        setTranslationY(info.imgRect.top - now.rect.top - sy * (now.imgRect.top - now.rect.top));
        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
    }
}
