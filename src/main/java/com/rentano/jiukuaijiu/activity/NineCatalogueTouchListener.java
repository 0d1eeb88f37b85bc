/*
 * Uses the activity's downY to carry the press height from the down event to the up event. The
 * activity's barsHidden and barsShown flags decide which message a release may post, and both
 * flags are swapped after each post.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches vertical swipes on the catalogue and posts message 101 or 100 to the main handler. The
 * two flags alternate, so each direction fires once before the other can.
 */
final class NineCatalogueTouchListener implements View.OnTouchListener {
	final CatalogueActivity activity;

	NineCatalogueTouchListener(CatalogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// end stays 0 for the press itself and for every move, so 0 means no release. A release
		// exactly at y=0 therefore never posts.
		float end = 0;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.downY = event.getY();
			end = 0;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			end = event.getY();
		}
		// Only ACTION_UP sets end, so only a release can trigger. A press at y=200 and release at
		// y=250 gives -50 (a downward drag), which posts 101.
		float distance = activity.downY - end;
		if (distance < -10 && 0 != end && activity.barsHidden) {
			Message msg = new Message();
			msg.what = 101;
			MainActivity.mainHandler.sendMessage(msg);
			activity.barsHidden = false;
			activity.barsShown = true;
		} else if (distance > 10 && 0 != end && activity.barsShown) {
			Message msg = new Message();
			msg.what = 100;
			MainActivity.mainHandler.sendMessage(msg);
			activity.barsHidden = true;
			activity.barsShown = false;
		}
		// Returns false, so the view still gets the touch for its own scrolling and clicks.
		return false;
	}
}
