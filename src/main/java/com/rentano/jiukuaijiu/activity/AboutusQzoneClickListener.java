/*
 * Handles a click on the Qzone label of AboutusActivity. It recolors the labels, packs a fixed
 * title and url into a Product, opens CommoditiesActivity with it and finishes the about screen,
 * so Back does not return there.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.rentano.jiukuaijiu.model.Product;

/**
 * Highlights the Qzone label, opens the Qzone page as a Product in CommoditiesActivity, then closes the
 * about screen.
 */
final class AboutusQzoneClickListener
    implements android.view.View.OnClickListener
{

    final AboutusActivity activity;

    private AboutusQzoneClickListener(AboutusActivity aboutusactivity)
    {
        super();
        activity = aboutusactivity;
    }

    /**
     * The byte argument is never read; this package-visible constructor only forwards to the
     * private one.
     */
    AboutusQzoneClickListener(AboutusActivity aboutusactivity, byte byte0)
    {
        this(aboutusactivity);
    }

    @Override
    public final void onClick(View view)
    {
        activity.applyWhiteText();
        activity.qzoneText.setTextColor(Color.parseColor("#EE6217"));
        Intent intent = new Intent(activity, CommoditiesActivity.class);
        Product page = new Product();
        page.setTitle("\u4E5D\u5757\u4E5D");
        page.setUrl("http://qzone.example/profile");
        intent.putExtra("commdity", page);
        activity.startActivity(intent);
        activity.finish();
    }
}
