/*
 * Closes the collect menu's dialog when the Weixin icon is tapped, then calls its shareWeixin for
 * the collected product.
 */
package com.rentano.jiukuaijiu.share;

import android.view.View;
import android.view.View.OnClickListener;

final class WeixinShareIconListener implements OnClickListener
{
    final CollectMenu menu;

    WeixinShareIconListener(CollectMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.menuDialog.dismiss();
        menu.shareWeixin();
    }
}
