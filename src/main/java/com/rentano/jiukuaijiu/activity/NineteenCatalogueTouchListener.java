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
		float scrollPos = 0.0F;
		if (motionEvent.getAction() == 0) {
			activity.scrollOffset = motionEvent.getY();
		} else if (motionEvent.getAction() == 1) {
			scrollPos = motionEvent.getY();
		}
		float scrollDelta = activity.scrollOffset - scrollPos;
		if (scrollDelta < -10F && 0.0F != scrollPos && activity.isLoading) {
			Message message = new Message();
			message.what = 101;
			MainActivity.mainHandler.sendMessage(message);
			activity.isLoading = false;
			activity.isCreated = true;
		} else if (scrollDelta > 10F && 0.0F != scrollPos
				&& activity.isCreated) {
			Message message = new Message();
			message.what = 100;
			MainActivity.mainHandler.sendMessage(message);
			activity.isLoading = true;
			activity.isCreated = false;
		}
		return false;
	}
}
