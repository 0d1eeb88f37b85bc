/*
 * Owns the WeChat SDK object and the registration flag that both Weixin threads read, and both are
 * static, so every instance shares them. sendShared and shareJiu work alike. While registered is
 * false, a call only creates and registers the api and posts what = 4, sharing nothing. Once
 * registration has returned true, later calls start WeixinItemThread or WeixinDefaultThread, so a
 * share needs a call after the one that registers.
 */
package com.rentano.jiukuaijiu.platform;

import android.content.Context;
import android.os.Message;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinTools
{
  private static final int THUMB_SIZE = 150;
  private static final int TIMELINE_SUPPORTED_VERSION = 553779201;
  public static b api;
  public static boolean registered = false;
  Context context;

  public WeixinTools(Context context)
  {
    this.context = context;
  }

  final String buildTransaction(String prefix)
  {
    if (prefix == null)
      return String.valueOf(System.currentTimeMillis());
    return prefix + System.currentTimeMillis();
  }

  public void sendShared(Product product)
  {
    try
    {
      if (!registered)
      {
        // If registerApp returns false, registered stays false and the next call creates and
        // registers a new api again.
        registered = (api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId)).registerApp(AppConfig.wxAppId);
        Message message = new Message();
        message.what = 4;
        MainActivity.mainHandler.sendMessage(message);
      }else{
          new WeixinItemThread(this, product).start();
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public void shareJiu()
  {
    try
    {
      if (!registered)
      {
        registered = (api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId)).registerApp(AppConfig.wxAppId);
        Message message = new Message();
        message.what = 4;
        MainActivity.mainHandler.sendMessage(message);
      }else{
          new WeixinDefaultThread(this).start();
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}
