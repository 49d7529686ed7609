/*
 * Loads an image URL into an ImageView with Picasso, using one drawable as the placeholder, the
 * error image and the fallback for a null or empty URL.
 */
package com.example.jiangjr.basic.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Picasso加载网络图片，地址为空时显示默认图
 */
public class PicassoUtil {

    public static void load(Context context, String url, int placeholderRes, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // Picasso rejects an empty path, so this case is handled before calling it.
            imageView.setImageResource(placeholderRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
