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
        float cur = 0.0f;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.scale = event.getY();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            cur = event.getY();
        }
        float f1 = activity.scale - cur;
        if (f1 < -10.0f && 0.0f != cur) {
            if (activity.loaded) {
                Message message = new Message();
                message.what = 101;
                MainActivity.mainHandler.sendMessage(message);
                activity.loaded = false;
                activity.initialized = true;
            }
        }
        else if (f1 > 10.0f && 0.0f != cur && activity.initialized) {
            Message mesg = new Message();
            mesg.what = 100;
            MainActivity.mainHandler.sendMessage(mesg);
            activity.loaded = true;
            activity.initialized = false;
        }
        return false;
    }
}
