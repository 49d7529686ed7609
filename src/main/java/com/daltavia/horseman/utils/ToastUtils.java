package com.daltavia.horseman.utils;

import android.content.Context;
import android.widget.Toast;

import com.daltavia.horseman.HelpSendApplication;

/**
 * 统一管理吐司
 */

public class ToastUtils {
    /**
     * This class has static helpers only and is never instantiated.
     */
    private ToastUtils() {
    }

    /**
     * 提示框 Error
     */
    public static void showError(final int msg) {
        // Overloads without a context take it from HelpSendApplication.getInstance().
        getToast(HelpSendApplication.getInstance(), msg).show();
    }

    /**
     * 提示框 Error
     */
    public static void showError(final String msg) {
        // The showError and showLongMessage variants all use LENGTH_LONG; only the
        // showShortMessage variants are short.
        getToast(HelpSendApplication.getInstance(), msg).show();
    }

    /**
     * 提示框  短时间
     */
    public static void showShortMessage(final int msg) {
        getToast(HelpSendApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示框  短时间
     */
    public static void showShortMessage(final String msg) {
        getToast(HelpSendApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示框  长时间
     */
    public static void showLongMessage(final String msg) {
        getToast(HelpSendApplication.getInstance(), msg).show();
    }

    /**
     * 提示框 Error
     * context 上下文
     */
    public static void showError(Context context, final int msg) {
        getToast(context, msg).show();
    }

    /**
     * 提示框 Error
     * context 上下文
     */
    public static void showError(Context context, final String msg) {
        getToast(context, msg).show();
    }

    /**
     * 提示框  短时间
     * context 上下文
     */
    public static void showShortMessage(Context context, final int msg) {
        getToast(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示框  短时间
     * context 上下文
     */
    public static void showShortMessage(Context context, final String msg) {
        getToast(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示框  长时间
     * context 上下文
     */
    public static void showLongMessage(Context context, final String msg) {
        getToast(context, msg).show();
    }

    /**
     * 创建长时间的Toast
     *
     * @param msg 字符串资源id
     */
    private static Toast getToast(Context context, final int msg) {
        // The int overloads treat msg as a string resource id, not as text. An id that does not
        // exist makes makeText throw Resources.NotFoundException.
        return getToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 创建长时间的Toast
     *
     * @param msg 消息内容
     */
    private static Toast getToast(Context context, final String msg) {
        return getToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 创建Toast
     *
     * @param msg 字符串资源id
     */
    private static Toast getToast(Context context, final int msg, final int type) {
        // Each call creates a new Toast rather than reusing one.
        return Toast.makeText(context, msg, type);
    }

    /**
     * 创建Toast
     *
     * @param msg 消息内容
     */
    private static Toast getToast(Context context, final String msg, final int type) {
        return Toast.makeText(context, msg, type);
    }

}
