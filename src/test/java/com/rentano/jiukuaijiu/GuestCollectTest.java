/*
 * Exercises collecting without logging in. Tapping the collect icon on catalogue rows stores the
 * products in the local database, and each tap raises a login prompt that is declined. The collect
 * tab then lists them, removes them one at a time and finally shows the no-data marker. The second
 * test seeds twelve local products and hands over to the shared paging check.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.CollectLocalActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// Job 10: collect as a guest
public class GuestCollectTest extends AppTest {
	@Test
	public void collectsLocallyListsAndRemoves() throws Exception {
		MainActivity main = launch();
		ListView list = rows(tab(main, CatalogueActivity.class), 10);
		for (int row = 0; row < 2; row++) {
			ImageView collect = shown(list).get(row).findViewById(R.id.collect);
			collect.performClick();
			assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
			// The icon switches to its collected drawable straight after the tap, together with
			// the success toast.
			assertEquals(R.drawable.icon01_h_hori, shadowOf(collect.getDrawable()).getCreatedFromResId());
			// A login prompt follows every collect tap and must be declined before the next row is
			// used.
			press(dialog("是否去登录?"), R.id.negativeButton);
		}
		// queryCollects(0) must count exactly the two products collected as a guest.
		assertEquals(2, new ProductDao(main).queryCollects(0).size());

		click(main, R.id.ibn_select_4);
		CollectLocalActivity collects = tab(main, CollectLocalActivity.class);
		ListView local = rows(collects, 2);
		tapHeader(collects, local);
		assertEquals("加厚珊瑚绒毛巾三条装家用吸水不掉毛", text(shown(local).get(1), R.id.commoditytitle));
		// Tapping collect again in the local list removes that product. The list must drop to one
		// row before the second removal.
		shown(local).get(0).findViewById(R.id.collect).performClick();
		rows(collects, 1);
		shown(local).get(0).findViewById(R.id.collect).performClick();
		assertEquals(0, new ProductDao(main).queryCollects(0).size());
		// Selecting the tab again reloads from the now empty database, so zero rows remain and the
		// nodata view becomes visible.
		click(main, R.id.ibn_select_4);
		rows(collects, 0);
		assertEquals(View.VISIBLE, collects.findViewById(R.id.nodata).getVisibility());
	}

	@Test
	public void listShownAgainPagesFromItsStart() throws Exception {
		MainActivity main = launch();
		ProductDao dao = new ProductDao(main);
		// Every seeded product shares one image URL and differs only in its id, from "1" to "12".
		for (int id = 1; id <= 12; id++) {
			Product product = new Product();
			product.setId("" + id);
			product.setImage("http://www.bargain-shop.example/img/101/a.png");
			dao.saveProduct(product);
		}
		pagesFromTheStartOnEachVisit(main, CollectLocalActivity.class);
	}
}
