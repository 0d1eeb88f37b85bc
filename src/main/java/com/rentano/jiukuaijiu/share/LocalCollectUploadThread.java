/*
 * After a QQ sign-in, sends every locally saved product not yet marked uploaded to the server in
 * one request, as a comma-joined shopping_id list under the new openid, then marks them uploaded.
 */
package com.rentano.jiukuaijiu.share;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏上传线程。
 */
final class LocalCollectUploadThread extends Thread
{
    final QqLoginListener loginListener;
    private final String openId;

    LocalCollectUploadThread(QqLoginListener loginListener, String openId) {
        this.loginListener = loginListener;
        this.openId = openId;
    }

    @Override
    public void run() {
        ProductDao productDao = new ProductDao(loginListener.context);
        ArrayList<String> ids = productDao.getUnuploadedIds();
        // With no pending ids nothing is posted, which also keeps the substring below from running
        // on an empty key.
        if (ids.size() > 0) {
            String key = "";
            for (int i = 0; i < ids.size(); i++) {
                key += ids.get(i) + ",";
            }
            // Drops the trailing comma: ids 12 and 34 build "12,34," and become "12,34".
            key = key.substring(0, key.length() - 1);
            List<Parameter> list = new ArrayList<Parameter>();
            Parameter parameterUid = new Parameter("uid", openId);
            Parameter parameterShoppingId = new Parameter("shopping_id", key);
            list.add(parameterUid);
            list.add(parameterShoppingId);
            String re = HttpUtil.httpPostForm(AppConfig.collectInsertUrl, list);
            // marked only once the server has answered; a failed upload is sent again at the next sign-in
            if (re != null && !re.startsWith("status")) {
                productDao.markProductsUploaded(ids); // 标示上传状态
            }
        }
    }
}
