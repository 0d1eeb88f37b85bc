/*
 * Compares press and release heights. A downward drag of more than 10 pixels while barsHidden is
 * set posts message 101; an upward one while barsShown is set posts 100. Both flags are swapped
 * each time, so the directions alternate. The activity's downY carries the press height between
 * events, and the method returns false so the list still scrolls.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

// 商品列表触摸监听器
final class NineteenCatalogueTouchListener implements View.OnTouchListener {
	final NineteenCatalogueActivity activity;

	NineteenCatalogueTouchListener(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// 0 means no release, so presses and moves never post.
		float scrollPos = 0.0F;
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.downY = motionEvent.getY();
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			scrollPos = motionEvent.getY();
		}
		float scrollDelta = activity.downY - scrollPos;
		if (scrollDelta < -10F && 0.0F != scrollPos && activity.barsHidden) {
			Message message = new Message();
			message.what = 101;
			MainActivity.mainHandler.sendMessage(message);
			activity.barsHidden = false;
			activity.barsShown = true;
		} else if (scrollDelta > 10F && 0.0F != scrollPos
				&& activity.barsShown) {
			Message message = new Message();
			message.what = 100;
			MainActivity.mainHandler.sendMessage(message);
			activity.barsHidden = true;
			activity.barsShown = false;
		}
		return false;
	}
}
