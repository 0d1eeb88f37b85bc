/*
 * Sends a fixed link to the store's home page through the WeChat SDK object in WeixinTools.api, on
 * a thread that WeixinTools.shareJiu starts only after registration has succeeded. run builds a
 * webpage message with a fixed title and description and a 150x150 thumbnail scaled from the
 * launcher icon. It takes a transaction id from WeixinTools.buildTransaction and sets c_3 from the
 * version number the api reports. It posts what = 3 to MainActivity.mainHandler when the send
 * returns true and what = 4 when it returns false.
 */
package com.rentano.jiukuaijiu.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.platformtools.o;

final class WeixinDefaultThread extends Thread
{
    final WeixinTools tools;

    WeixinDefaultThread(WeixinTools tools)
    {
        super();
        this.tools = tools;
    }

    @Override
    public final void run()
    {
        try
        {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = "http://www.discount-store.example/";
            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            mediaMessage.title = "掌上九块九，您的省钱利器。主人，快带我回家吧 ";
            mediaMessage.description = "掌上九块九，您的省钱利器。主人，快带我回家吧 ";
            Bitmap thumb = BitmapFactory.decodeResource(this.tools.context.getResources(), R.drawable.ic_launcher);
            // The 150 here is a literal, so changing WeixinTools.THUMB_SIZE does not change this
            // size.
            Bitmap bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            mediaMessage.thumbData = o.a(bitmap);
            d sendMessageToWX = new d();
            sendMessageToWX.a = this.tools.buildTransaction("webpage");
            sendMessageToWX.b = mediaMessage;
            // newer WeChat versions can share to the timeline
            if (WeixinTools.api.a() >= 553779201) {
                sendMessageToWX.c_3 = 1;
            } else {
                sendMessageToWX.c_3 = 0;
            }
            // what = 4 is the same code WeixinTools posts after a first registration attempt, so
            // the handler cannot tell the two apart.
            boolean isSend = WeixinTools.api.a(sendMessageToWX);
            if (!isSend) {
                Message message = new Message();
                message.what = 4;
                MainActivity.mainHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 3;
                MainActivity.mainHandler.sendMessage(message);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
