/*
 * Shows an error, info or success HUD with the given message, building a new SVProgressHUD on the
 * given context for each call, so no HUD is kept between calls.
 */
package com.daltavia.horseman.utils;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class SVProgressHudUtil {
    public static void showError(Context context, String msg) {
        SVProgressHUD svProgressHUD = new SVProgressHUD(context);
        svProgressHUD.showErrorWithStatus(msg);
    }

    public static void showShortMessage(Context context, String msg) {
        SVProgressHUD svProgressHUD = new SVProgressHUD(context);
        svProgressHUD.showInfoWithStatus(msg);
    }

    public static void showSuccessMessage(Context context, String msg) {
        SVProgressHUD svProgressHUD = new SVProgressHUD(context);
        svProgressHUD.showSuccessWithStatus(msg);
    }
}
