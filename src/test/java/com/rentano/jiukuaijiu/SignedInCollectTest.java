/*
 * Checks collecting while signed in, where collects reach the server. The first test collects two
 * 9.9 rows, seeing the success menu each time, and waits for two server entries. It then removes
 * the first row, 101, from the collect tab and waits until only 102 remains. The second test seeds
 * twelve server collects and reuses the shared paging check.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.CollectActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 12: collect when signed in
public class SignedInCollectTest extends AppTest {
	@Test
	public void collectsOnServerListsAndRemoves() throws Exception {
		MainActivity main = launch();
		signIn(main);
		String uid = main.getSharedPreferences("QQ", Context.MODE_PRIVATE).getString("openid", "");
		click(main, R.id.ibn_select_1);
		ListView list = rows(tab(main, CatalogueActivity.class), 10);
		for (int row = 0; row < 2; row++) {
			shown(list).get(row).findViewById(R.id.collect).performClick();
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("收藏成功", ((TextView) menu.findViewById(R.id.menutitle)).getText());
			menu.findViewById(R.id.cancel).performClick();
		}
		// getOrDefault keeps the wait from failing on a null list before the user's first entry
		// exists on the server.
		waitFor(() -> server.collects.getOrDefault(uid, Arrays.asList()).size() == 2);

		click(main, R.id.ibn_select_4);
		CollectActivity collects = tab(main, CollectActivity.class);
		ListView listed = rows(collects, 2);
		tapHeader(collects, listed);
		assertEquals("纯棉短袖T恤", text(shown(listed).get(0), R.id.commoditytitle));
		shown(listed).get(0).findViewById(R.id.collect).performClick();
		rows(collects, 1);
		waitFor(() -> server.collects.get(uid).equals(Arrays.asList("102")));
	}

	@Test
	public void listShownAgainPagesFromItsStart() throws Exception {
		MainActivity main = launch();
		signIn(main);
		String uid = main.getSharedPreferences("QQ", Context.MODE_PRIVATE).getString("openid", "");
		List<String> ids = new ArrayList<>();
		// Twelve ids, 101 to 112, are written to the server before the collect tab is first shown.
		for (int id = 101; id <= 112; id++) {
			ids.add("" + id);
		}
		server.collects.put(uid, ids);
		pagesFromTheStartOnEachVisit(main, CollectActivity.class);
	}
}
