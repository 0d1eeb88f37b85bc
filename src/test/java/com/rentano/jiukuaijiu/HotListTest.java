/*
 * Checks the switch button. From the 9.9 catalogue it opens the hot list, whose catalogue URL ends
 * in index 4, page 1, category 1, and it changes the button drawable. Pressing it again returns to
 * the 9.9 list, with index 0 and the first drawable. The button's ImageView is looked up once and
 * checked after each switch.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.HotCatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 6: the hot list through the switch button, and back to 9.9
public class HotListTest extends AppTest {
	@Test
	public void switchButtonOpensHotListAndReturnsToNine() throws Exception {
		MainActivity main = launch();
		tab(main, CatalogueActivity.class);
		ImageView hot = main.findViewById(R.id.hotbt);
		click(main, R.id.hotbt);
		ListView list = rows(tab(main, HotCatalogueActivity.class), 10);
		assertTrue(AppConfig.catalogUrl.endsWith("/index/4/1/1"));
		assertEquals(R.drawable.switch_bg02, shadowOf(hot.getDrawable()).getCreatedFromResId());
		// Row 1 of the hot list holds a hot-list product, which shows the list was loaded from the
		// index-4 URL and not from the 9.9 one.
		assertEquals("网红辣条", text(list.getAdapter().getView(1, null, list), R.id.commoditytitle));
		tapHeader(tab(main, HotCatalogueActivity.class), list);
		click(main, R.id.hotbt);
		rows(tab(main, CatalogueActivity.class), 10);
		assertTrue(AppConfig.catalogUrl.endsWith("/index/0/1/1"));
		assertEquals(R.drawable.switch_bg01, shadowOf(hot.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void categoryShownAgainKeepsItsRows() throws Exception {
		// The hot list is reached through the switch button rather than a bottom tab, with URL
		// segment "4" and twelve rows.
		keepsCategoryRows(R.id.hotbt, HotCatalogueActivity.class, "4", 12);
	}
}
