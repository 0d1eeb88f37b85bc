/*
 * Checks rules that several screens share. The badge test waits for the start-up ids to be stored,
 * then feeds one id JSON twice, expecting a badge only where an id grew and none on the repeat.
 * The paging test visits each catalogue, calls load-more then refresh, and reads its URL field by
 * reflection. The last two tests use reflection to reach a list's picture cache and its pull
 * header.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.FreeCatalogueActivity;
import com.rentano.jiukuaijiu.activity.HotCatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.NineteenCatalogueActivity;
import com.rentano.jiukuaijiu.callback.ListCallback;
import com.rentano.jiukuaijiu.component.MyListView;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.tejiukuaijiu.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

// The badge rule, the page segment each catalogue writes into its URL, row pictures and the pull header
public class ListRulesTest extends AppTest {
	@Test
	public void badgesShowOnlyForGrownIds() throws Exception {
		MainActivity main = launch();
		ProductDao dao = new ProductDao(main);
		// The manual updates begin only once the start-up ids are stored, so the comparison starts
		// from a fixed base.
		waitFor(() -> "312".equals(dao.getProductIds()[2]));
		// nineteen_id 213 is new and its badge shows. free_id 312 equals the stored value and its
		// badge stays hidden. The nine badge is expected hidden as well.
		main.updateBadges("{'nine_id':'126','nineteen_id':'213','free_id':'312'}");
		// updateBadges also saves the ids it received. That is why the identical second call finds
		// nothing grown and hides the 19.9 badge.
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
		// Each catalogue keeps its URL in a differently named field, so the field name is passed
		// along with the catalogue's index segment.
		nextPages(tab(main, CatalogueActivity.class), "currentPath", "0");
		click(main, R.id.ibn_select_2);
		nextPages(tab(main, NineteenCatalogueActivity.class), "currentUrl", "1");
		click(main, R.id.ibn_select_3);
		nextPages(tab(main, FreeCatalogueActivity.class), "url", "2");
		click(main, R.id.hotbt);
		nextPages(tab(main, HotCatalogueActivity.class), "url", "4");
	}

	@Test
	public void recycledRowKeepsThePictureOfItsNewProduct() throws Exception {
		CatalogueActivity nine = tab(launch(), CatalogueActivity.class);
		ListView list = rows(nine, 10);
		// The cache is keyed by product id plus file name, e.g. "110b.png". Seeding product 110's
		// picture lets the test tell it apart from a late load.
		Map<String, Bitmap> pictures = ReflectionHelpers.getField(nine, "lruCache");
		Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		pictures.put("110b.png", cached);
		assertFalse(pictures.containsKey("109b.png"));
		View row = list.getAdapter().getView(9, null, list);
		// Position 9 starts loading product 109's picture into the row. Reusing that same view for
		// position 10 (product 110) must show 110's cached bitmap.
		list.getAdapter().getView(10, row, list);
		// Waiting until 109's picture is cached shows the earlier load finished, yet the recycled
		// row must still hold 110's bitmap.
		waitFor(() -> pictures.containsKey("109b.png"));
		ImageView picture = row.findViewById(R.id.productpic);
		assertSame(cached, ((BitmapDrawable) picture.getDrawable()).getBitmap());
	}

	@Test
	public void pullWhileMoreRowsLoadFoldsTheHeaderBack() throws Exception {
		CatalogueActivity nine = tab(launch(), CatalogueActivity.class);
		MyListView list = (MyListView) rows(nine, 10);
		// First visible 0, 12 visible, 12 in total: the whole list is on screen, so the pull below
		// happens while more rows are loading.
		list.onScroll(list, 0, 12, 12);
		pull(list);
		View header = ReflectionHelpers.getField(list, "headerView");
		// Folded back means the header's top padding equals minus its height, which hides it above
		// the list.
		assertEquals(-(int) ReflectionHelpers.getField(list, "headerHeight"), header.getPaddingTop());
		// The pending load still completes, bringing the list to 20 rows.
		rows(nine, 20);
	}

	/**
	 * Both load-more and refresh advance the page segment that sits before the category. For
	 * catalogue "0" the URL becomes .../index/0/2/1 and then .../index/0/3/1.
	 */
	private static void nextPages(Activity catalogue, String field, String catalog) throws InterruptedException {
		rows(catalogue, 10);
		String index = "http://www.bargain-shop.example/mobile/c_mobile/index/" + catalog;
		((ListCallback) catalogue).onLoadMore();
		assertEquals(index + "/2/1", ReflectionHelpers.getField(catalogue, field));
		((ListCallback) catalogue).onRefresh();
		assertEquals(index + "/3/1", ReflectionHelpers.getField(catalogue, field));
	}
}
