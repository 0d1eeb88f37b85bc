/*
 * Click handler for the switch button. It flips the activity's tabLocked flag, swaps the switch
 * image to match, and selects the tab tied to the new state: ibn_select_1 when unlocked and hotbt
 * when locked. The saved list position is reset first, so the chosen list starts at the top.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.widget.ImageView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

// 切换按钮单击监听器
final class ToggleSwitchListener implements View.OnClickListener {
	final MainActivity activity;

	private ToggleSwitchListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	// 供外部类调用的构造方法，byte 参数不使用
	ToggleSwitchListener(MainActivity mainActivity, byte marker) {
		this(mainActivity);
	}

	public final void onClick(View view) {
		AppConfig.listPosition = 0;
		ImageView switchView = (ImageView) view;
		if (activity.tabLocked) {
			switchView.setImageResource(R.drawable.switch_bg01);
			activity.tabLocked = false;
			activity.selectTab(R.id.ibn_select_1);
		} else {
			switchView.setImageResource(R.drawable.switch_bg02);
			activity.tabLocked = true;
			activity.selectTab(R.id.hotbt);
		}
	}
}
