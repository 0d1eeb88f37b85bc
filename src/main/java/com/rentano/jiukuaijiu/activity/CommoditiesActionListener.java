/*
 * Click handler that sends every click to CommoditiesActivity.goBack, whatever view was clicked,
 * using only the activity it was built with.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class CommoditiesActionListener
    implements android.view.View.OnClickListener
{

    final CommoditiesActivity activity;

    CommoditiesActionListener(CommoditiesActivity commoditiesactivity)
    {
        super();
        activity = commoditiesactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.goBack();
    }
}
