/*
 * Dismisses the dialog on a button press, the same action as MainCancelListener, with no other
 * effect.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

final class MainDismissListener implements android.content.DialogInterface.OnClickListener {
     final MainActivity activity;
    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
