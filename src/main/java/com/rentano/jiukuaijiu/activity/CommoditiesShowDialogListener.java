/*
 * Click handler that shows the activity's shareDialog; the dismiss listeners in this package close
 * that same instance held by the activity.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class CommoditiesShowDialogListener
    implements android.view.View.OnClickListener
{

    final CommoditiesActivity activity;

    CommoditiesShowDialogListener(CommoditiesActivity commoditiesactivity)
    {
        super();
        activity = commoditiesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareDialog.show();
    }
}
