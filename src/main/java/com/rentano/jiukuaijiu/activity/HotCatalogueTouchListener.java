/*
 * Turns a vertical swipe on the catalogue into a request sent to MainActivity.mainHandler, 101 or
 * 100. The barsHidden and barsShown flags gate each request and are swapped once it is sent.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

// Touch slide
final class HotCatalogueTouchListener implements View.OnTouchListener {
     final HotCatalogueActivity activity;

    HotCatalogueTouchListener(HotCatalogueActivity m) {
        this.activity = m;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // y stays 0 except on ACTION_UP, and the 0 != y checks below make every other action,
        // moves included, send nothing.
        float y = 0;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            y = event.getY();
        }

        // Pressing at 500 and lifting at 520 gives -20, below -10, so 101 is sent; lifting at 480
        // gives 20 and sends 100. Movement of 10 or less sends nothing.
        float distance = activity.downY - y;

        if (distance < -10 && 0 != y && activity.barsHidden) {
            Message msg = new Message();
            msg.what = 101;	// Ask the main screen to hide the pager
            MainActivity.mainHandler.sendMessage(msg);
            activity.barsHidden = false;
            activity.barsShown = true;
        } else if (distance > 10 && 0 != y && activity.barsShown) {
            Message msg = new Message();
            msg.what = 100;	// Ask the main screen to show the pager
            MainActivity.mainHandler.sendMessage(msg);
            activity.barsHidden = true;
            activity.barsShown = false;
        }

        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
