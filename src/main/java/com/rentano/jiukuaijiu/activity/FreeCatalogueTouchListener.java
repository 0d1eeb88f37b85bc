/*
 * Shows or hides the main screen's bars through MainActivity.mainHandler after vertical swipes on
 * the catalogue list, keeping barsHidden and barsShown opposite on the activity.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

final class FreeCatalogueTouchListener implements View.OnTouchListener {
    final FreeCatalogueActivity activity;

    /*package*/ FreeCatalogueTouchListener(FreeCatalogueActivity freeCatalogueActivity) {
        this.activity = freeCatalogueActivity;
    }

    // A vertical swipe of more than 10 pixels tells the main activity to toggle its bars
    public boolean onTouch(View view, MotionEvent event) {
        // cur stays 0 for every action except ACTION_UP, so downs and moves never send anything;
        // an up at exactly y 0 is ignored too.
        float cur = 0.0f;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.downY = event.getY();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            cur = event.getY();
        }
        // Example: a down at 300 and an up at 280 give 20, which sends 100 while the bars are
        // shown; an up at 330 gives -30, which sends 101 while they are hidden.
        float distance = activity.downY - cur;
        if (distance < -10.0f && 0.0f != cur) {
            if (activity.barsHidden) {
                Message message = new Message();
                message.what = 101;
                MainActivity.mainHandler.sendMessage(message);
                activity.barsHidden = false;
                activity.barsShown = true;
            }
        }
        else if (distance > 10.0f && 0.0f != cur && activity.barsShown) {
            Message mesg = new Message();
            mesg.what = 100;
            MainActivity.mainHandler.sendMessage(mesg);
            activity.barsHidden = true;
            activity.barsShown = false;
        }
        // Returning false leaves the event to the list, so scrolling and clicks still work.
        return false;
    }
}
