/*
 * Reads config JSON from AppConfig.secretUrl. Only when it parses into exactly four strings is the
 * second stored in AppConfig.pendingResult and the fourth in AppConfig.lastMessage; any other
 * result leaves both unchanged.
 */
package com.rentano.jiukuaijiu.activity;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

// Load config data
final class MainLoadConfigThread extends Thread {
    final MainActivity activity;
    MainLoadConfigThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String json = HttpUtil.httpGet(AppConfig.secretUrl);
        JsonParser jsonParser = new JsonParser(activity);
        String[] secretData = jsonParser.parseSecrets(json);

        if (secretData != null && secretData.length == 4) {
            AppConfig.pendingResult = secretData[1];
            AppConfig.lastMessage = secretData[3];
        }
    }
}
