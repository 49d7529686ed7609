/*
 * Shows a PayDialog over a bare activity and checks three things. Its price line must show both
 * prices. The entered account code must reach the listener trimmed. The delete icon must close the
 * dialog.
 */
package com.daltavia.horseman;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.horseman.dialog.PayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** PayDialog shows both prices, hands the entry on, closes on its delete icon. */
public class PayDialogTest extends AppHarness {

    @Test
    public void showsPricesHandsTrimmedEntryAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDialog dialog = new PayDialog(activity, 10, 12.5);
        String[] entered = new String[1];
        dialog.setListener(content -> entered[0] = content);
        dialog.show();
        // Both prices print as doubles, so an order price of 10 reads 10.0.
        assertEquals("订单价:10.0元,实收价:12.5元", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_account_code)).setText(" 5678 ");
        dialog.findViewById(R.id.bt_true).performClick();
        // The spaces around the entry are removed before the listener gets it.
        assertEquals("5678", entered[0]);
        dialog.findViewById(R.id.iv_delete).performClick();
        assertFalse(dialog.isShowing());
    }
}
