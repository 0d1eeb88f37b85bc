/*
 * Closes the collect menu's dialog when the QQ label is tapped, then calls its shareQq for the
 * collected product.
 */
package com.rentano.jiukuaijiu.share;

import android.view.View;
import android.view.View.OnClickListener;

final class QqShareLabelListener implements OnClickListener
{
    final CollectMenu menu;

    QqShareLabelListener(CollectMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.menuDialog.dismiss();
        menu.shareQq();
    }
}
