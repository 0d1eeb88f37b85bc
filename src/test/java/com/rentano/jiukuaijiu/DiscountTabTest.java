package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.FreeCatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 5: the discount tab
public class DiscountTabTest extends AppTest {
	@Test
	public void tabListsItsCatalogue() throws Exception {
		MainActivity main = launch();
		waitFor(() -> main.findViewById(R.id.messagediscount).getVisibility() == View.VISIBLE);
		click(main, R.id.ibn_select_3);
		ListView list = rows(tab(main, FreeCatalogueActivity.class), 10);
		assertTrue(AppConfig.pendingData.endsWith("/index/2/1/1"));
		assertEquals(View.GONE, main.findViewById(R.id.messagediscount).getVisibility());
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("蓝牙耳机", text(first, R.id.commoditytitle));
		assertEquals("29.0", text(first, R.id.commodityprice));
	}
}
