/*
 * Handles a tap on a product's collect icon, then offers the collected product for sharing.
 * onClick takes the product at the stored position and highlights and animates the icon. It then
 * either reads the signed-in user's openid or, for a guest, saves the product locally and shows a
 * sign-in prompt. When openId is set, an upload thread starts and the share dialog built in the
 * constructor opens. Its listeners then call shareWeixin or shareQq, which rely on the item set by
 * onClick.
 */
package com.rentano.jiukuaijiu.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentano.jiukuaijiu.activity.CollectActivity;
import com.rentano.jiukuaijiu.activity.CollectLocalActivity;
import com.rentano.jiukuaijiu.activity.WelActivity;
import com.rentano.jiukuaijiu.component.DialogBuilder;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.platform.QzoneShare;
import com.rentano.jiukuaijiu.platform.WeixinTools;
import com.rentano.tejiukuaijiu.R;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

/**
 * 点击收藏后弹出的菜单来让用户分享该收藏。
 */
public final class CollectMenu implements OnClickListener
{
    AnimationSet animation;
    int position;
    ArrayList items;
    Context context;
    WeixinTools weixinTools;
    /**
     * Built once in the constructor; each button in it dismisses it before acting.
     */
    AlertDialog menuDialog;
    /**
     * Read in onClick only for a signed-in user; a guest leaves whatever an earlier tap stored.
     */
    String openId;
    /**
     * The product at position, assigned on each onClick; null until the first tap, and read by
     * both share methods and CollectUploadThread.
     */
    Product item;

    /**
     * Wires both the icon and the label of each share target to listeners holding this menu, so
     * either one triggers the same share.
     */
    public CollectMenu(int position, Context context, ArrayList items,
            AnimationSet animation) {
        this.position = position;
        this.context = context;
        this.items = items;
        this.animation = animation;
        weixinTools = new WeixinTools(context);
        View menu = LayoutInflater.from(context)
                .inflate(R.layout.menu_layout, null);
        Builder builder = new Builder(context);
        builder.setInverseBackgroundForced(true);
        builder.setView(menu);
        menuDialog = builder.create();
        ImageView weixinShareIv = (ImageView) menu
                .findViewById(R.id.shareweixiniv);
        ImageView qqShareIv = (ImageView) menu.findViewById(R.id.shareqqiv);
        TextView weixinShareTv = (TextView) menu.findViewById(R.id.shareweixintv);
        TextView qqShareTv = (TextView) menu.findViewById(R.id.shareqqtv);
        TextView menuTitle = (TextView) menu.findViewById(R.id.menutitle);
        LinearLayout cancel = (LinearLayout) menu.findViewById(R.id.cancel);
        menuTitle.setText("收藏成功");
        weixinShareIv.setOnClickListener(new WeixinShareIconListener(this));
        weixinShareTv.setOnClickListener(new WeixinShareLabelListener(this));
        qqShareIv.setOnClickListener(new QqShareIconListener(this));
        qqShareTv.setOnClickListener(new QqShareLabelListener(this));
        cancel.setOnClickListener(new CancelMenuListener(this));
    }

    /**
     * 分享到微信。
     */
    public void shareWeixin() {
        weixinTools.sendShared(item);
        SharedPreferences settings = context.getSharedPreferences("QQ",
                Context.MODE_PRIVATE);
        // The openid here is a local read, separate from the field, and is empty when none was
        // stored.
        String openId = settings.getString("openid", "");
        Thread openIdCheckThread = new OpenIdCheckThread(this, openId);
        openIdCheckThread.start();
    }

    /**
     * 分享到QQ空间。
     */
    public void shareQq() {
        // A guest instead starts a QQ login with loginType 0; QqLoginListener then shares item
        // after sign-in.
        if (AppConfig.isLogin) {
            SharedPreferences settings = context.getSharedPreferences("QQ",
                    Context.MODE_PRIVATE);
            String token = settings.getString("access_token", "");
            QzoneShare qzoneShare = new QzoneShare();
            qzoneShare.shareItem(item, token, openId);
        } else {
            IUiListener listener = new QqLoginListener(context, item, 0);
            // Requires the constructor's context to be an Activity.
            WelActivity.tencent.login((Activity) context, "all", listener);
        }
    }

    @Override
    public void onClick(View v) {
        // items is a raw list, so a non-Product element throws ClassCastException here.
        item = (Product) items.get(position);
        ImageView iv = (ImageView) v;
        if (AppConfig.isHorizontal) {
            iv.setImageResource(R.drawable.icon01_h_hori);
        } else {
            iv.setImageResource(R.drawable.icon01_h);
        }
        item.markUploaded();
        v.startAnimation(animation);
        if (AppConfig.isLogin) {
            SharedPreferences settings = context.getSharedPreferences("QQ",
                    Context.MODE_PRIVATE);
            openId = settings.getString("openid", "");
        } else { // 游客
            // Local entries not yet marked uploaded are sent by LocalCollectUploadThread after a
            // QQ sign-in.
            ProductDao dao = new ProductDao(context);
            boolean success = dao.saveProduct(item);
            if (success) {
                Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
            }
            CollectLocalActivity.localPage = 0;
            DialogBuilder dialogBuilder = new DialogBuilder(context);
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("是否去登录?");
            dialogBuilder.setPositiveButton("确定", new LoginDialogOkListener(this));
            dialogBuilder.setNegativeButton("取消",
                    new LoginDialogCancelListener(this));
            Dialog ad = dialogBuilder.create();
            ad.show();
        }
        CollectActivity.collectPage = 1;
        // For a guest who never signed in this is null, so only the sign-in prompt shows; a
        // signed-in user without a stored openid gets an empty string and still uploads.
        if (openId != null) {
            Thread uploadThread = new CollectUploadThread(this);
            uploadThread.start();
            menuDialog.show();
        }
    }
}
