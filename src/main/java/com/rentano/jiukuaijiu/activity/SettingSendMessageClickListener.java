/*
 * Forwards a click on the settings screen to MainActivity as message 105 on its static
 * mainHandler, which does the handling.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;
import android.view.View;

/**
 * 重写按钮事件监听类
 * 
 * 
 */
final class SettingSendMessageClickListener implements
		android.view.View.OnClickListener {
	final SettingActivity activity;

	SettingSendMessageClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 105;
		MainActivity.mainHandler.sendMessage(msg);
	}

}
