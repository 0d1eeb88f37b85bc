/*
 * Click handler for the tab panel's menu button: while the title bar is shown it flips the global
 * horizontal flag and the button image, then reselects the tab for the current catalogue type;
 * with the title bar hidden it selects ibn_select_5.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.widget.ImageView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

// 标签面板菜单按钮单击监听器
final class MenuButtonListener implements View.OnClickListener {
	final MainActivity activity;

	private MenuButtonListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	// 供外部类调用的构造方法，byte 参数不使用
	MenuButtonListener(MainActivity mainActivity, byte marker) {
		this(mainActivity);
	}

	public final void onClick(View view) {
		if (activity.showTitleBar) {
			ImageView toggleButton = (ImageView) view;
			if (AppConfig.isHorizontal) {
				toggleButton.setImageResource(R.drawable.menu_btn02);
				AppConfig.isHorizontal = false;
			} else {
				toggleButton.setImageResource(R.drawable.menu_btn01);
				AppConfig.isHorizontal = true;
			}
			// Type "1" selects ibn_select_2, "2" ibn_select_3, "5" ibn_select_4 and "4" hotbt; any
			// other value falls to ibn_select_1. typeCatalog must be non-null because equals is
			// called on it.
			if (AppConfig.typeCatalog.equals("1")) {
				activity.selectTab(R.id.ibn_select_2);
			} else if (AppConfig.typeCatalog.equals("2")) {
				activity.selectTab(R.id.ibn_select_3);
			} else if (AppConfig.typeCatalog.equals("5")) {
				activity.selectTab(R.id.ibn_select_4);
			} else if (AppConfig.typeCatalog.equals("4")) {
				activity.selectTab(R.id.hotbt);
			} else {
				activity.selectTab(R.id.ibn_select_1);
			}
		} else {
			activity.selectTab(R.id.ibn_select_5);
		}
	}
}
