// Stand-in for the SVProgressHUD library (com.bigkoo:svprogresshud), written from this app's
// caller utils/SVProgressHudUtil: each status is shown as a short Toast that closes by itself.
package com.bigkoo.svprogresshud;

import android.content.Context;
import android.widget.Toast;

public class SVProgressHUD {
    private final Context context;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showSuccessWithStatus(String string) {
        show(string);
    }

    public void showErrorWithStatus(String string) {
        show(string);
    }

    public void showInfoWithStatus(String string) {
        show(string);
    }

    private void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
