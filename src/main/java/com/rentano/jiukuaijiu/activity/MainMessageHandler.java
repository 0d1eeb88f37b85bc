/*
 * Dispatches messages that arrive from the background threads and the catalogue touch listener.
 * Code 0 installs the category pager adapter, 1 to 7 show fixed toasts and 8 updates badges. Code
 * 9 opens the update dialog, and 100 to 105 move the pager, select a tab or open a page.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rentano.tejiukuaijiu.R;

final class MainMessageHandler extends Handler {
     final MainActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, and
     * messages are handled on that thread.
     */
    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 0:
            activity.classifyPager.setAdapter(new MainPagerAdapter(activity));
            break;
        case 1:
            // Codes 1 and 2 report daily points for the first login and the first share, 3 to 5
            // report share success or failure, and 6 and 7 report follow failure or success.
            Toast.makeText(activity, "每日首次登录积分+1", Toast.LENGTH_SHORT).show();
            break;
        case 2:
            Toast.makeText(activity, "每日首次分享积分+1", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            break;
        case 4:
            Toast.makeText(activity, "分享失败,请重新尝试", Toast.LENGTH_SHORT).show();
            break;
        case 5:
            Toast.makeText(activity, "分享失败,请检查新浪微博", Toast.LENGTH_SHORT).show();
            break;
        case 6:
            Toast.makeText(activity, "关注失败,请检查帐号", Toast.LENGTH_SHORT).show();
            break;
        case 7:
            Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
            break;
        case 8:
            // msg.obj must be a String or null; MainLoadNoticeThread sends the fetched notice id
            // here.
            String id = (String) msg.obj;
            activity.updateBadges(id);
            break;
        case 9:
        	activity.showUpdateDialog();
        	break;
        // Appear
        case 100:
        	activity.slideInPager();
            break;
        // Hide
        case 101:
        	activity.togglePager(false);
            break;
        case 102:
        	activity.selectTab(R.id.ibn_select_5);
            break;
        case 103:
        	// Codes 103, 104 and 105 open pages 2, 1 and 3, so the page numbers are not in code
        	// order.
        	activity.openPage(2);
            break;
        case 104:
        	activity.openPage(1);
            break;
        case 105:
        	activity.openPage(3);
            break;
        // Unknown codes are ignored.
        default:
            break;
        }
    }
}
