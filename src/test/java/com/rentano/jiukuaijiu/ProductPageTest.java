/*
 * Opening catalogue row 2 shows product 102. The test server records a visit, the title appears
 * shortened with "...", and the web view loads the item page. Page loads are simulated by calling
 * the WebViewClient by hand. The back key first reloads the previous page. A second back starts
 * the main screen once and finishes the product page.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentano.jiukuaijiu.activity.CommoditiesActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;

// Job 9: the product page
public class ProductPageTest extends AppTest {
	@Test
	public void rowOpensPageRecordsVisitAndBackWalksHistory() throws Exception {
		// Row 2 is product 102, as the visit key and the item URL show.
		CommoditiesActivity page = openProduct(2);
		waitFor(() -> server.visits.containsKey("102"));
		assertEquals("加厚珊瑚绒毛巾三条装...", text(page.getWindow().getDecorView(), R.id.protitle));
		WebView web = page.findViewById(R.id.webview);
		String first = "http://www.bargain-shop.example/item/102";
		assertEquals(first, shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Robolectric does not load real pages, so onPageFinished is called directly to record
		// three visited pages.
		client.onPageFinished(web, first);
		client.onPageFinished(web, first + "/detail");
		client.onPageFinished(web, first + "/detail/shop");
		// From .../detail/shop, back must reload .../detail rather than leave the page.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(first + "/detail", shadowOf(web).getLastLoadedUrl());
		client.onPageFinished(web, first + "/detail");
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second back starts the main screen exactly once, which the following null check
		// confirms, and the product page finishes itself.
		assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(page.isFinishing());
	}
}
