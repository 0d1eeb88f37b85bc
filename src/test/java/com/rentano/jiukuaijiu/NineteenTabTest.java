package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.NineteenCatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 4: the 19.9 tab
public class NineteenTabTest extends AppTest {
	@Test
	public void tabListsItsCatalogue() throws Exception {
		MainActivity main = launch();
		waitFor(() -> main.findViewById(R.id.messagenineteen).getVisibility() == View.VISIBLE);
		click(main, R.id.ibn_select_2);
		ListView list = rows(tab(main, NineteenCatalogueActivity.class), 10);
		assertTrue(AppConfig.pendingData.endsWith("/index/1/1/1"));
		assertEquals(View.GONE, main.findViewById(R.id.messagenineteen).getVisibility());
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("雪纺连衣裙", text(first, R.id.commoditytitle));
		assertEquals("19.9", text(first, R.id.commodityprice));
	}
}
