/*
 * The first click changes the help button's background to help02 and raises unusedCounter to 1.
 * Every later click hides the button with GONE, which takes it out of the layout.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

import com.rentano.tejiukuaijiu.R;

final class MainHelpClickListener implements View.OnClickListener {
     final MainActivity activity;

    MainHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.unusedCounter == 0) {
            activity.helpButton.setBackgroundResource(R.drawable.help02);
            activity.unusedCounter++;
        } else {
            activity.helpButton.setVisibility(View.GONE);
        }
    }
}
