/*
 * Click handler that only closes the activity's shareDialog; the same dialog instance is what
 * CommoditiesShowDialogListener shows again later.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class CommoditiesDismissListener
    implements android.view.View.OnClickListener
{

    final CommoditiesActivity activity;

    CommoditiesDismissListener(CommoditiesActivity commoditiesactivity)
    {
        super();
        activity = commoditiesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareDialog.dismiss();
    }
}
