// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), written from this
// app's caller OrderActivity: a bar of the given colour and height (px) that ScrollIndicatorView
// draws along the bottom of the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** 在 left..right、底边为 bottom 处画出横条 */
    public void draw(Canvas canvas, float left, float right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
