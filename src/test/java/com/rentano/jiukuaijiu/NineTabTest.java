/*
 * With Wi-Fi reported as connected, the 9.9 tab's first page is checked field by field and its
 * picture is expected in storage. Tapping the header and pulling refreshes it to 20 rows with a
 * different first product. Moving to the last row loads five more. Choosing category entry 1
 * narrows the list to 4 rows.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

// Job 3: the 9.9 tab
public class NineTabTest extends AppTest {
	@Test
	public void listsRowsRefreshesLoadsMoreAndFiltersByCategory() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		MainActivity main = launch();
		CatalogueActivity nine = tab(main, CatalogueActivity.class);
		ListView list = rows(nine, 10);
		View first = list.getAdapter().getView(1, null, list);
		assertEquals(" 01", text(first, R.id.pronum));
		assertEquals("纯棉短袖T恤", text(first, R.id.commoditytitle));
		// Prices carry the "￥:" prefix and one decimal, as 9.9 and 29.0 show.
		assertEquals("￥:9.9", text(first, R.id.commodityprice));
		assertEquals("￥:29.0", text(first, R.id.commodityoldprice));
		assertEquals("1520", text(first, R.id.saled));
		assertEquals(View.VISIBLE, first.findViewById(R.id.isnew).getVisibility());
		View fourth = list.getAdapter().getView(4, null, list);
		// Long titles are cut and end in "...", while the short title above is shown whole.
		assertEquals("男士休闲棉袜十双装四季通用透气吸汗防...", text(fourth, R.id.commoditytitle));
		// A product that is not new gets INVISIBLE rather than GONE, so the row keeps the marker's
		// space.
		assertEquals(View.INVISIBLE, fourth.findViewById(R.id.isnew).getVisibility());
		waitFor(() -> new File(AppConfig.storageDir, "101a.png").exists());

		tapHeader(nine, list);
		pull(list);
		rows(nine, 20);
		assertEquals("手机支架", text(list.getAdapter().getView(1, null, list), R.id.commoditytitle));

		// Selecting the last position reaches the end of the list and loads the next page,
		// bringing the count to 25.
		list.setSelection(list.getCount() - 1);
		rows(nine, 25);
		assertEquals("奶瓶刷", text(list.getAdapter().getView(25, null, list), R.id.commoditytitle));

		// Entry 1 becomes 2 in the URL's last segment, giving /index/0/1/2.
		category(main, 1);
		rows(tab(main, CatalogueActivity.class), 4);
		assertTrue(AppConfig.catalogUrl.endsWith("/index/0/1/2"));
		assertEquals("蕾丝发箍", text(list.getAdapter().getView(3, null, list), R.id.commoditytitle));
	}

	@Test
	public void categoryShownAgainKeepsItsRows() throws Exception {
		// The 9.9 tab is expected to keep 20 rows here, while the other tabs use 12.
		keepsCategoryRows(R.id.ibn_select_1, CatalogueActivity.class, "0", 20);
	}
}
