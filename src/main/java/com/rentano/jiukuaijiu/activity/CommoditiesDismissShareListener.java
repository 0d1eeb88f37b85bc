/*
 * Click handler that closes the activity's shareDialog and then starts shareToQq, keeping
 * dismissal ahead of the share call.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class CommoditiesDismissShareListener
    implements android.view.View.OnClickListener
{

    final CommoditiesActivity activity;

    CommoditiesDismissShareListener(CommoditiesActivity commoditiesactivity)
    {
        super();
        activity = commoditiesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareDialog.dismiss();
        activity.shareToQq();
    }
}
