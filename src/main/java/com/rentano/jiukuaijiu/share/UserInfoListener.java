/*
 * Receives the reply to the user-info request made after a QQ login. A successful reply is stored
 * on the owning QqLoginListener and handed to UserInfoSaveThread, which saves it and sends it to
 * the server. Every failure callback is empty, so on any error the profile is neither stored nor
 * sent.
 */
package com.rentano.jiukuaijiu.share;

import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ用户信息监听器。
 */
final class UserInfoListener implements IRequestListener
{
    final QqLoginListener loginListener;

    public UserInfoListener(QqLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onComplete(JSONObject response, Object state) {
        System.out.println(" BaseApiListener -------  doComplete  ");
        // Must be set before the thread starts, since the thread reads it from this field rather
        // than taking it as an argument.
        loginListener.userInfo = response;
        Thread thread = new UserInfoSaveThread(this);
        thread.start();
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e,
            Object state) {
    }

    @Override
    public void onHttpStatusException(com.tencent.open.e e, Object state) {
    }

    @Override
    public void onIOException(IOException e, Object state) {
    }

    @Override
    public void onJSONException(JSONException e, Object state) {
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
    }

    @Override
    public void onNetworkUnavailableException(com.tencent.open.h e,
            Object state) {
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e, Object state) {
    }

    @Override
    public void onUnknowException(Exception e, Object state) {
    }
}
