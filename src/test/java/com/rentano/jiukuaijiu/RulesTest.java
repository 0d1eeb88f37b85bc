/*
 * Unit checks of the JSON parser, Truncator, ProductDao and HttpUtil that the screen tests build
 * on, each fed input made in the test itself. AppConfig.isHorizontal is a shared static that picks
 * both the image field and the cut length, so each test that depends on it sets it just before the
 * call.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.jiukuaijiu.model.KeyValue;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.model.UpdateInfo;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;
import com.rentano.jiukuaijiu.net.Truncator;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// The rules the jobs rest on
public class RulesTest extends AppTest {
	/**
	 * The JSON is single-quoted, which the parser accepts. It has both img_url and mimg_url so
	 * that the display mode decides which one becomes the image.
	 */
	private static final String ITEM = "{'id':'7','title':'t','click_url':'c','img_url':'small','mimg_url':'large',"
			+ "'sold':'3','price':'9.9','old_price':'19','is_new':'1'}";

	@Test
	public void commoditiesTakeTheImageOfTheDisplayMode() {
		String json = "{'commodtity':{'commodtitys': [" + ITEM + "," + ITEM + " ]}}";
		AppConfig.isHorizontal = false;
		List<Product> small = JsonParser.parseCommodities(json);
		assertEquals(2, small.size());
		assertEquals("small", small.get(0).getImage());
		// sold comes back through getSaled, old_price through getOldprice and is_new through
		// getUpload.
		assertEquals(Arrays.asList("7", "t", "c", "3", "9.9", "19", "1"), Arrays.asList(small.get(1).getId(),
				small.get(1).getTitle(), small.get(1).getUrl(), small.get(1).getSaled(), small.get(1).getPrice(),
				small.get(1).getOldprice(), small.get(1).getUpload()));
		AppConfig.isHorizontal = true;
		assertEquals("large", ((Product) JsonParser.parseCommodities(json).get(0)).getImage());
		// Text that is not JSON gives an empty list, not an exception.
		assertTrue(JsonParser.parseCommodities("not json").isEmpty());
	}

	@Test
	public void categoriesPutAllFirstInRowsOfFive() {
		// Six categories plus the added entry with key 1 make seven cells, which fill two rows at
		// five per row. After the first cell the order follows the parser, not the keys. Cells
		// past the seventh hold a KeyValue with a null key, and null input gives an empty array.
		KeyValue[][] rows = JsonParser.parseCategories("{'2':'a','3':'b','4':'c','5':'d','6':'e','7':'f'}");
		assertEquals(2, rows.length);
		assertEquals("1", rows[0][0].getKey());
		assertEquals("全部分类", rows[0][0].getValue());
		assertEquals("2", rows[0][1].getKey());
		assertEquals("7", rows[0][2].getKey());
		assertEquals("3", rows[1][1].getKey());
		assertNull(rows[1][2].getKey());
		assertEquals(0, JsonParser.parseCategories(null).length);
	}

	@Test
	public void secretsAppsAndSignInResult() {
		// The input is objects joined by commas with no surrounding brackets, and the secrets come
		// back in order.
		assertArrayEquals(new String[] { "a", "b", "c", "d" },
				JsonParser.parseSecrets("{'secret':'a'},{'secret':'b'},{'secret':'c'},{'secret':'d'}"));
		UpdateInfo app = (UpdateInfo) JsonParser.parseApps(
				"[{'id':'1','app_name':'n','app_img':'i','app_url':'p'}]").get(0);
		// For an app, getUrl returns app_name, getTitle returns app_img and getDescription returns
		// app_url.
		assertEquals(Arrays.asList("n", "i", "p"), Arrays.asList(app.getUrl(), app.getTitle(), app.getDescription()));
		HashMap result = JsonParser.parseAuthResult("{'ret':'0','pay_token':'p','pf':'f','expires_in':'9',"
				+ "'openid':'o','pfkey':'k','msg':'','access_token':'t'}");
		// All eight keys are kept, the empty msg included, and a response with only ret gives a
		// one-entry map.
		assertEquals(8, result.size());
		assertEquals("o", result.get("openid"));
		assertEquals(Collections.singletonMap("ret", "0"), JsonParser.parseAuthResult("{'ret':'0'}"));
	}

	@Test
	public void truncatorCutsAtEighteenOrThirtyFive() {
		// s18 has 18 characters and s35 has 35. In list mode 19 characters become the first 18
		// plus three dots. In horizontal mode the same 19 stay whole, and only 36 are cut, to 35
		// plus dots.
		String s18 = "123456789012345678";
		String s35 = s18 + "90123456789012345";
		AppConfig.isHorizontal = false;
		assertEquals(s18, Truncator.truncate(s18));
		assertEquals(s18 + "...", Truncator.truncate(s18 + "9"));
		AppConfig.isHorizontal = true;
		assertEquals(s18 + "9", Truncator.truncate(s18 + "9"));
		assertEquals(s35, Truncator.truncate(s35));
		assertEquals(s35 + "...", Truncator.truncate(s35 + "6"));
	}

	@Test
	public void daoPagesCollectsAndMarksUploads() {
		ProductDao dao = new ProductDao(RuntimeEnvironment.getApplication());
		assertEquals("", dao.getFirst());
		assertArrayEquals(new String[3], dao.getProductIds());
		dao.saveProductId(new String[] { "1", "2", "3" });
		dao.updateProductId(new String[] { "1", "5", "3" });
		assertArrayEquals(new String[] { "1", "5", "3" }, dao.getProductIds());
		for (int id = 1; id <= 12; id++) {
			Product product = new Product();
			product.setId("" + id);
			assertTrue(dao.saveProduct(product));
		}
		// Saving a product that is already collected returns false, so the duplicate is refused.
		assertFalse(dao.saveProduct(dao.queryCollects(0).get(0)));
		// Pages hold ten rows. Twelve saves fill page 0 and put two rows on page 1, with 12
		// second; deleting 12 leaves one row there.
		assertEquals(10, dao.queryCollects(0).size());
		assertEquals("12", dao.queryCollects(1).get(1).getId());
		dao.deleteCollect(12);
		assertEquals(1, dao.queryCollects(1).size());
		dao.markProductsUploaded(new ArrayList<>(Arrays.asList("1", "2")));
		// With 12 deleted and 1 and 2 marked, ids 3 to 11 stay unuploaded: nine ids, with 3 first.
		assertEquals("3", dao.getUnuploadedIds().get(0));
		assertEquals(9, dao.getUnuploadedIds().size());
	}

	@Test
	public void httpAnswersStatusForNon200() {
		String missing = "http://www.bargain-shop.example/missing";
		List<Parameter> form = new ArrayList<>();
		// This address answers 404 here. The GET helpers prefix the code with statu and a
		// full-width colon; the POST helpers use status, a space and that colon.
		assertEquals("statu：404", HttpUtil.httpGet(missing));
		assertEquals("statu：404", HttpUtil.httpGetWithQuery(missing, "a=1"));
		assertEquals("status ：404", HttpUtil.httpPostForm(missing, form));
		assertEquals("status ：404", HttpUtil.httpPostSecure(missing, form));
	}

	@Test
	public void httpGivesUpOnAServerThatNeverAnswers() throws Exception {
		// Port 0 takes a free port. Connections complete into the socket's backlog, but nothing
		// reads or replies, so each helper must time out by itself and return null within 20
		// seconds, or get throws TimeoutException.
		try (ServerSocket silent = new ServerSocket(0)) {
			String url = "http://localhost:" + silent.getLocalPort() + "/";
			FutureTask<String> get = new FutureTask<>(() -> HttpUtil.httpGet(url));
			FutureTask<String> post = new FutureTask<>(() -> HttpUtil.httpPostSecure(url, new ArrayList<>()));
			new Thread(get).start();
			new Thread(post).start();
			assertNull(get.get(20, TimeUnit.SECONDS));
			assertNull(post.get(20, TimeUnit.SECONDS));
		}
	}
}
