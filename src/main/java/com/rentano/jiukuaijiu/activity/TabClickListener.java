/*
 * Click handler shared by the tab buttons: the clicked view's id picks the tab, and the saved list
 * position is reset first so the new tab's list is shown from the top.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

import com.rentano.jiukuaijiu.config.AppConfig;

// 标签面板按钮单击监听器
final class TabClickListener implements View.OnClickListener {
	final MainActivity activity;

	private TabClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	// 供外部类调用的构造方法，byte 参数不使用
	TabClickListener(MainActivity mainActivity, byte marker) {
		this(mainActivity);
	}

	public final void onClick(View button) {
		AppConfig.listPosition = 0;
		activity.selectTab(button.getId());
	}
}
