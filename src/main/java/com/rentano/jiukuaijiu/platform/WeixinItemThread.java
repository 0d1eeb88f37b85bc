/*
 * Shares one product through WeChat on a background thread that WeixinTools.sendShared starts once
 * registration has succeeded. run builds the product page link the same way QzoneItemThread does
 * and fills the title and a price summary from the product. It downloads the product image to make
 * a 150x150 thumbnail, then sends the message with WeixinTools.api. Depending on the send result
 * it reports what = 3 or what = 4 to MainActivity.mainHandler. The download comes before the send,
 * so a bad image URL or a network failure ends run in a catch block, and no message reaches the
 * handler.
 */
package com.rentano.jiukuaijiu.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.model.Product;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.platformtools.o;
import com.rentano.jiukuaijiu.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class WeixinItemThread extends Thread {
    final WeixinTools tools;
    private final Product product;

    WeixinItemThread(WeixinTools tools, Product product) {
        super();
        this.tools = tools;
        this.product = product;
    }

    @Override
    public final void run() {
        try {
            String imgUrl = product.getImage();
            // A catalogUrl that splits into 9 segments gives segment 6; seven or fewer keep "0".
            String[] arrayOfString = AppConfig.catalogUrl.split("/");
            // the third-last path segment is used as the item index
            String itemJndex = "0";
            if ((arrayOfString != null) && (arrayOfString.length > 7))
                itemJndex = arrayOfString[(-3 + arrayOfString.length)];
            String itemUrl = AppConfig.cindexIndexUrl + itemJndex + "/0/" + product.getId();
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = itemUrl;
            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            mediaMessage.title = product.getTitle();
            mediaMessage.description = ("号外号外，超便宜的" + product.getTitle()  + ",现价只要"
                    + product.getPrice() + "，限时抢购，小伙伴们要枪!赶紧呀! ");
            // openStream blocks this thread on the network, which is why the work runs off the
            // main thread; an error here skips the send entirely.
            InputStream imageStream = new URL(imgUrl).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
            imageStream.close();
            // The thumbnail is forced to 150x150 whatever the image's aspect ratio. Content that
            // is no image leaves the message without one.
            if (bitmap != null) {
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                mediaMessage.thumbData = o.a(thumb);
            }
            // buildTransaction("webpage") gives "webpage" followed by the current milliseconds as
            // the transaction id.
            d sendMessageToWX = new d();
            sendMessageToWX.a = this.tools.buildTransaction("webpage");
            sendMessageToWX.b = mediaMessage;
            // newer WeChat versions can share to the timeline
            if (WeixinTools.api.a() >= 553779201) {
                sendMessageToWX.c_3 = 1;
            } else {
                sendMessageToWX.c_3 = 0;
            }
            // True reports what = 3 and false reports what = 4, the same codes WeixinDefaultThread
            // uses.
            boolean isSend = WeixinTools.api.a(sendMessageToWX);
            if (!isSend) {
                Message localMessage = new Message();
                localMessage.what = 4;
                MainActivity.mainHandler.sendMessage(localMessage);
            } else {
                Message localMessage = new Message();
                localMessage.what = 3;
                MainActivity.mainHandler.sendMessage(localMessage);
            }
        } catch (MalformedURLException localMalformedURLException) {
            localMalformedURLException.printStackTrace();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }
}
