/*
 * Handles the Yes button of the guest sign-in prompt: sets the catalog type to "7", opens
 * MainActivity from the menu's context, then closes the prompt.
 */
package com.rentano.jiukuaijiu.share;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;

final class LoginDialogOkListener implements OnClickListener
{
    final CollectMenu menu;

    LoginDialogOkListener(CollectMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConfig.typeCatalog = "7";
        Intent intent = new Intent(menu.context, MainActivity.class);
        menu.context.startActivity(intent);
        dialog.dismiss();
    }
}
