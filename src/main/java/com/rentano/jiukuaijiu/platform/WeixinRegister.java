package com.rentano.jiukuaijiu.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * On every broadcast received, hands AppConfig.wxAppId to the api that WXAPIFactory.createWXAPI
 * makes for the receiving context.
 */
public class WeixinRegister extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    WXAPIFactory.createWXAPI(context, null).registerApp(AppConfig.wxAppId);
  }
}
