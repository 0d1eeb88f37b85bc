/*
 * Handles a tap on an entry that is not available yet. It resets the screen's text colors, marks
 * weixinText with a fixed highlight color and shows a short toast saying the feature is not open.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

// Special button click listener
final class AboutusUnopenedClickListener implements View.OnClickListener {
    final AboutusActivity activity;

    private AboutusUnopenedClickListener(AboutusActivity activity) {
        this.activity = activity;
    }

    AboutusUnopenedClickListener(AboutusActivity activity, byte unused) {
        this(activity);
    }

    // Show notification
    @Override
    public final void onClick(View v) {
        activity.applyWhiteText();
        // The highlight is set after applyWhiteText, so it replaces any color that call gives
        // weixinText.
        activity.weixinText.setTextColor(Color.parseColor("#EE6217"));
        try {
            Toast.makeText(activity, "暂未开通", Toast.LENGTH_SHORT).show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
