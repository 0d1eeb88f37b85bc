/*
 * Handles the No button of the guest sign-in prompt by closing that prompt; the product is already
 * saved locally by then.
 */
package com.rentano.jiukuaijiu.share;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class LoginDialogCancelListener implements OnClickListener
{
    final CollectMenu menu;

    LoginDialogCancelListener(CollectMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
