/*
 * Explains requested permissions to the user before AndPermission shows the system prompt. With an
 * Activity context it shows a non-cancelable dialog listing the permissions' readable names, and
 * its buttons either continue or cancel the pending request through the RequestExecutor. Any other
 * context skips the dialog and continues at once.
 */
package com.daltavia.horseman.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.daltavia.horseman.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 权限说明
 */
public class RuntimeRationale implements Rationale<List<String>> {

    private String title;

    private String msg;

    public RuntimeRationale()
    {
    }

    public RuntimeRationale(String msg)
    {
        this.msg=msg;
    }

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // A dialog needs an Activity's window; from any other context go straight on to the system
        // prompt.
        if (!(context instanceof Activity)) {
            executor.execute();
            return;
        }
        // Permission.transformText turns permission strings into readable names, joined one per
        // line into the resource template; because the dialog cannot be cancelled, only its two
        // buttons end it, so the executor is always either resumed or cancelled.
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", Permission.transformText(context, permissions)));
        // 这里使用一个Dialog向用户解释为什么需要这个权限。
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues to the system permission prompt.
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancels the pending request.
                        executor.cancel();
                    }
                })
                .show();
    }
}
