/*
 * Walks from the launched app to the settings tab and its about screen. It checks the toast and
 * the label color after a tap on weixinbt, and checks that qzone starts CommoditiesActivity with a
 * set title and a loaded page.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.AboutusActivity;
import com.rentano.jiukuaijiu.activity.CommoditiesActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// Job 18: the about page
public class AboutTest extends AppTest {
	@Test
	public void weixinIsNotOpenAndQzoneOpensItsPage() throws Exception {
		MainActivity main = launch();
		click(main, R.id.ibn_select_5);
		click(tab(main, SettingActivity.class), R.id.lnaboutus);
		AboutusActivity about = tab(main, AboutusActivity.class);
		click(about, R.id.weixinbt);
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.parseColor("#EE6217"), ((TextView) about.findViewById(R.id.weixintext)).getCurrentTextColor());
		click(about, R.id.qzone);
		// start rebuilds the requested activity from the about screen's intent, so the checks read
		// a real title view and web view.
		CommoditiesActivity page = start(CommoditiesActivity.class, shadowOf(about).getNextStartedActivity());
		assertEquals("九块九", text(page.getWindow().getDecorView(), R.id.protitle));
		assertEquals("http://qzone.example/profile", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
