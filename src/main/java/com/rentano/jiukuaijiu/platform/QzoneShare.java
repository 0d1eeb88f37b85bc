/*
 * Starts QQ sharing: each call creates and starts a new thread that posts either one product or
 * the fixed store share.
 */
package com.rentano.jiukuaijiu.platform;

import com.rentano.jiukuaijiu.model.Product;

public final class QzoneShare
{
  public final void shareItem(Product item, String accessToken, String openId)
  {
    new QzoneItemThread(this, item, accessToken, openId).start();
  }

  public final void shareDefault(String accessToken, String openId)
  {
      new QzoneDefaultThread(this, accessToken, openId).start();
  }
}
