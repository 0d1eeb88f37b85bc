/*
 * Opens product 101's page and shares it from the title bar menu. WeChat goes first: the test
 * checks the sent message's link, title and 150-pixel thumbnail, plus the success and daily-point
 * toasts. QQ follows, which needs a sign-in and posts a ten-field share to the server. A second
 * test gives the product AppConfig.versionUrl as its image and expects the WeChat message to go
 * out with no thumbnail.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentano.jiukuaijiu.activity.CommoditiesActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.tejiukuaijiu.R;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.b;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Job 13: share a product from its page, to WeChat and to Qzone (signing in first)
public class ShareTest extends AppTest {
	@Test
	public void sharesToWeixinAndAfterSignInToQzone() throws Exception {
		CommoditiesActivity page = openProduct(1);
		String link = "http://www.bargain-shop.example/cindex/index/0/0/101";

		click(page, R.id.title_right_button);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shareweixiniv).performClick();
		waitFor(() -> b.sent.size() == 1);
		WXMediaMessage message = b.sent.get(0).b;
		assertEquals(link, message.mediaObject.webpageUrl);
		assertEquals("纯棉短袖T恤", message.title);
		// thumbData is decoded back into a bitmap so that the width checked is that of the
		// thumbnail image itself.
		Bitmap thumb = BitmapFactory.decodeByteArray(message.thumbData, 0, message.thumbData.length);
		assertEquals(150, thumb.getWidth());
		waitFor(() -> ShadowToast.showedToast("分享成功") && ShadowToast.showedToast("每日首次分享积分+1"));

		click(page, R.id.title_right_button);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shareqqiv).performClick();
		waitFor(() -> server.shares.size() == 1);
		Map<String, String> share = server.shares.get(0);
		assertEquals(10, share.size());
		assertEquals("纯棉短袖T恤", share.get("title"));
		assertEquals(link, share.get("url"));
		// The share's openid must equal the one now saved in the QQ preferences, which ties the
		// share to the sign-in the tap caused.
		assertEquals(page.getSharedPreferences("QQ", 0).getString("openid", ""), share.get("openid"));
	}

	@Test
	public void productWhosePictureIsNoImageSharesWithoutThumbnail() throws Exception {
		MainActivity main = launch();
		Product product = new Product();
		product.setId("101");
		product.setTitle("纯棉短袖T恤");
		product.setUrl("http://www.bargain-shop.example/item/101");
		// versionUrl serves as an image that is not a picture here, so thumbData must be null
		// while the title still goes out.
		product.setImage(AppConfig.versionUrl);
		CommoditiesActivity page = start(CommoditiesActivity.class,
				new Intent(main, CommoditiesActivity.class).putExtra("commdity", product));
		click(page, R.id.title_right_button);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shareweixiniv).performClick();
		waitFor(() -> b.sent.size() == 1);
		assertEquals(product.getTitle(), b.sent.get(0).b.title);
		assertNull(b.sent.get(0).b.thumbData);
	}
}
