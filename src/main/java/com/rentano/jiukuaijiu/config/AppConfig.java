/*
 * Holds process-wide mutable state as public statics that any class can read or overwrite: screen
 * size, login and orientation flags, share app ids, server endpoint URLs and in-memory item
 * caches. Nothing in this class saves these values, so they last only as long as the process.
 * TabClickListener, for example, rewrites listPosition and reads typeCatalog.
 */
package com.rentano.jiukuaijiu.config;

import android.os.Environment;

import com.rentano.jiukuaijiu.model.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局共享变量类
 */

public final class AppConfig {
    public static boolean isHorizontal = false;
    public static UpdateInfo versionInfo = null;
    /**
     * Screen dimensions start at 0, so any size computed from them before they are assigned comes
     * out as zero.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /**
     * TabClickListener resets this to 0 each time a category tab is chosen.
     */
    public static int listPosition = 0;
    public static boolean isLogin = false;
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String pendingResult = "";
    public static String wxAppId = "YOUR_WX_APP_ID";


    public static String lastMessage = "";
    public static String pnkNumber = "1234567890";

    // 应用程序存储目录
    public static String storageDir = Environment.
            getExternalStorageDirectory() + "/jiukuaijiu/";

    // 各接口URL常量数据
    //首页url
    public static String indexUrl="http://www.bargain-shop.example/mobile/c_mobile/index";
    /**
     * The endpoint URLs are not final, so any class can repoint them at runtime.
     */
    public static String secretUrl="http://www.bargain-shop.example/mobile/c_mobile/get_secret";
    public static String cindexIndexUrl="http://www.bargain-shop.example/cindex/index/";
    public static String collectInsertUrl="http://www.bargain-shop.example/mobile/c_mobile/go_collect_insert";
    public static String insertUrl="http://www.bargain-shop.example/mobile/c_mobile/go_insert";
    public static String fetchCollectUrl="http://www.bargain-shop.example/mobile/c_mobile/fetch_collect";
    public static String deleteCollectUrl="http://www.bargain-shop.example/mobile/c_mobile/go_delete_collect";
    //获取分类的接口
    public static String sortUrl = "http://www.bargain-shop.example/mobile/c_mobile/get_sort";
    public static String shareUrl = "http://www.bargain-shop.example/mobile/c_mobile/get_share";
    public static String versionUrl = "http://www.bargain-shop.example/mobile/c_mobile/get_version";

    public static String voteUrl = "http://www.bargain-shop.example/cindex/vote/";
    public static String fetchIdUrl = "http://www.bargain-shop.example/mobile/c_mobile/fetch_id";
    public static String addSharePointUrl = "http://www.bargain-shop.example/mobile/c_mobile/add_share_point";
    public static String addLoginPointUrl = "http://www.bargain-shop.example/mobile/c_mobile/add_login_point";
    public static String getUserPointUrl = "http://www.bargain-shop.example/mobile/c_mobile/get_uesr_point";
    public static String fetchUrl = "http://www.bargain-shop.example/mobile/c_mobile/fetch_url";
    public static String mobileInformationUrl = "http://www.bargain-shop.example/mobile/c_mobile/mobile_information";
    public static String fetchAndroidPnkUrl = "http://www.bargain-shop.example/mobile/c_mobile/fetch_android_pnk";
    public static String appsUrl = "http://www.bargain-shop.example/mobile/c_mobile/apps";
    public static String catalogUrl = "";
    /**
     * TabClickListener compares this with "0", "1", "2" and "4" to choose a bottom button.
     */
    public static String typeCatalog = "";

    // 内存缓存数据数组列表
    public static ArrayList nineItems = new ArrayList();
    /**
     * These are raw ArrayLists with no element type, so callers must cast elements when reading
     * them; each Hori list is a separate instance from its plain counterpart.
     */
    public static ArrayList nineteenItems = new ArrayList();
    public static ArrayList freeItems = new ArrayList();
    public static ArrayList hotItems = new ArrayList();
    public static ArrayList nineHoriItems = new ArrayList();
    public static ArrayList nineteenHoriItems = new ArrayList();
    public static ArrayList freeHoriItems = new ArrayList();
    public static ArrayList hotHoriItems = new ArrayList();
    /**
     * Declared as List but initialised with an ArrayList, like the other caches.
     */
    public static List appList = new ArrayList();
}
