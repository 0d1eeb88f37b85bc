/*
 * Click handler that first dismisses the activity's shareDialog and then calls shareToWeixin, so
 * the dialog is closed before the Weixin share begins.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class CommoditiesDismissRefreshListener
    implements android.view.View.OnClickListener
{

    final CommoditiesActivity activity;

    CommoditiesDismissRefreshListener(CommoditiesActivity commoditiesactivity)
    {
        super();
        activity = commoditiesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareDialog.dismiss();
        activity.shareToWeixin();
    }
}
