package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.FreeCatalogueActivity;
import com.rentano.jiukuaijiu.activity.HotCatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.NineteenCatalogueActivity;
import com.rentano.jiukuaijiu.callback.ListCallback;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

// The badge rule and the page segment each catalogue writes into its URL
public class ListRulesTest extends AppTest {
	@Test
	public void badgesShowOnlyForGrownIds() throws Exception {
		MainActivity main = launch();
		ProductDao dao = new ProductDao(main);
		waitFor(() -> "312".equals(dao.getProductIds()[2]));
		main.updateBadges("{'nine_id':'126','nineteen_id':'213','free_id':'312'}");
		assertArrayEquals(new String[] { "126", "213", "312" }, dao.getProductIds());
		assertEquals(View.GONE, main.findViewById(R.id.messagenine).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.messagenineteen).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.messagediscount).getVisibility());
		main.updateBadges("{'nine_id':'126','nineteen_id':'213','free_id':'312'}");
		assertEquals(View.GONE, main.findViewById(R.id.messagenineteen).getVisibility());
	}

	@Test
	public void eachCatalogueCountsItsPageBeforeTheCategory() throws Exception {
		MainActivity main = launch();
		nextPages(tab(main, CatalogueActivity.class), "currentPath", "0");
		click(main, R.id.ibn_select_2);
		nextPages(tab(main, NineteenCatalogueActivity.class), "currentUrl", "1");
		click(main, R.id.ibn_select_3);
		nextPages(tab(main, FreeCatalogueActivity.class), "url", "2");
		click(main, R.id.hotbt);
		nextPages(tab(main, HotCatalogueActivity.class), "url", "4");
	}

	private static void nextPages(Activity catalogue, String field, String catalog) throws InterruptedException {
		rows(catalogue, 10);
		String index = "http://www.bargain-shop.example/mobile/c_mobile/index/" + catalog;
		((ListCallback) catalogue).onLoadMore();
		assertEquals(index + "/2/1", ReflectionHelpers.getField(catalogue, field));
		((ListCallback) catalogue).onRefresh();
		assertEquals(index + "/3/1", ReflectionHelpers.getField(catalogue, field));
	}
}
