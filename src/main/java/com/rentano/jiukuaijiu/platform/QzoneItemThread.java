/*
 * Shares one product to the graph.qq.com share/add_share endpoint on a background thread that
 * QzoneShare.shareItem starts. run builds a link to the product page from AppConfig.catalogUrl,
 * AppConfig.cindexIndexUrl and the product id. It fills the title, image and summary from the
 * product and adds the same fixed site, fromurl, token, openid, format and app key fields as the
 * default share. It then posts them with HttpUtil.httpPostSecure, prints the reply and sends what
 * = 3 to MainActivity.mainHandler when the reply is non-null.
 */
package com.rentano.jiukuaijiu.platform;

import android.os.Message;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;

final class QzoneItemThread extends Thread {
    final QzoneShare share;
    private final String accessToken;
    private final String openId;
    private final Product product;

    QzoneItemThread(QzoneShare share, Product product, String accessToken, String openId) {
        super();
        this.share = share;
        this.product = product;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public final void run() {
        // For example a catalogUrl that splits into 9 segments, such as "http:", "", host and six
        // path parts, passes the length test and takes segment 6. Seven or fewer segments keep
        // "0", and split drops trailing empty strings, so a trailing slash adds no segment.
        String[] localStrs = AppConfig.catalogUrl.split("/");
        // the third-last path segment is used as the item index
        String localItemJndex = "0";
        if ((localStrs != null) && (localStrs.length > 7))
            localItemJndex = localStrs[(-3 + localStrs.length)];
        // No separator is added between cindexIndexUrl and the index, so any slash has to be in
        // the configured prefix; index "5" and id 42 give prefix + "5/0/42".
        String itemUrl = AppConfig.cindexIndexUrl + localItemJndex
                + "/0/" + this.product.getId();
        ArrayList<Parameter> params = new ArrayList<Parameter>();
        Parameter paraTitle = new Parameter("title", this.product.getTitle());
        Parameter paraUrl = new Parameter("url", itemUrl);
        Parameter paraImg = new Parameter("images", this.product.getImage());
        Parameter paraSite = new Parameter("site", "九块九");
        Parameter paraFromUrl = new Parameter("fromurl", "http://www.discount-store.example/");
        Parameter paraToken = new Parameter("access_token", this.accessToken);
        Parameter paraOpenId = new Parameter("openid", this.openId);
        Parameter paraFormat = new Parameter("format", "xml");
        Parameter paraKey = new Parameter("oauth_consumer_key", AppConfig.qqAppId);
        // Title and price are joined by string concatenation, so a null title or price shows up as
        // the text "null" in the summary.
        Parameter paraSum = new Parameter("summary", "号外号外，超便宜的" + product.getTitle()
                + ",现价只要" + product.getPrice() + "，限时抢购，小伙伴们要枪!赶紧呀! ");
        params.add(paraTitle);
        params.add(paraUrl);
        params.add(paraImg);
        params.add(paraSite);
        params.add(paraFromUrl);
        params.add(paraToken);
        params.add(paraOpenId);
        params.add(paraFormat);
        params.add(paraKey);
        params.add(paraSum);
        String str = HttpUtil.httpPostSecure("https://graph.qq.com/share/add_share", params);
        // The reply is printed before the check, so a failed post prints "str:null".
        System.out.println("str:" + str);
        if (str != null) {
            Message localMessage = new Message();
            localMessage.what = 3;
            MainActivity.mainHandler.sendMessage(localMessage);
        }
    }
}
