/*
 * Entry screen. onCreate parses the bundled version.xml into AppConfig.versionInfo, creates the
 * static Tencent instance that SettingActivity and UserInfoActivity forward activity results to,
 * and sets up the stat service. Each onResume checks for a connected network: without one it shows
 * a dialog whose buttons use WifiSettingsClickListener and RetryClickListener, and with one it
 * starts WelInitThread. onPause and onResume report to StatService in pairs, and onDestroy
 * dismisses any network dialog still held.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.UpdateInfo;
import com.rentano.tejiukuaijiu.R;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.tencent.tauth.Tencent;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WelActivity extends Activity
{

    /**
     * Static and null until onCreate runs. Other activities call it directly, so they depend on
     * this activity having been created first.
     */
    public static Tencent tencent;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Kept so onDestroy can dismiss it; each offline resume overwrites it with a new dialog.
     */
    private AlertDialog networkDialog;

    /**
     * Reads version.xml from the classpath and maps only the root's direct children: version to
     * url, name to version, url to title, description to description. Any failure returns null,
     * including a missing resource or an element with no text.
     */
    private UpdateInfo parseVersion()
    {
        UpdateInfo updateinfo2;
        System.out.println("getVersion()");
        InputStream inputstream = getClassLoader().getResourceAsStream("version.xml");
        try
        {
            System.out.println("parseXml...........................");
            updateinfo2 = new UpdateInfo();
            javax.xml.parsers.DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
            javax.xml.parsers.DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
            NodeList nodelist = documentbuilder.parse(inputstream).getDocumentElement().getChildNodes();
            inputstream.close();
            for(int j = 0; j < nodelist.getLength(); j++)
            {
                Node node1 = nodelist.item(j);
                // Node type 1 is Node.ELEMENT_NODE, so whitespace text and comments between
                // elements are skipped.
                if(node1.getNodeType() == 1)
                {
                    // If a tag occurs more than once the later one wins, since each match calls
                    // the setter again; unknown tags are ignored.
                    Element element = (Element)node1;
                    if("version".equals(element.getNodeName()))
                      updateinfo2.setUrl(element.getFirstChild().getNodeValue());
                    else
                    if("name".equals(element.getNodeName()))
                      updateinfo2.setVersion(element.getFirstChild().getNodeValue());
                    else
                    if("url".equals(element.getNodeName()))
                      updateinfo2.setTitle(element.getFirstChild().getNodeValue());
                    else
                    if("description".equals(element.getNodeName()))
                    	updateinfo2.setDescription(element.getFirstChild().getNodeValue());
                }
            }

            return updateinfo2;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        System.out.println("WelActivity onCreate");
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView, or
        // Android throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_wel);
        // Parsed once here; SettingActivity copies it into its own field on each resume.
        AppConfig.versionInfo = parseVersion();
        tencent = Tencent.createInstance(AppConfig.qqAppId, getApplicationContext());
        StatConfig.setDebugEnable(false);
        StatConfig.setAutoExceptionCaught(true);
        StatService.trackCustomEvent(this, "onCreate", "");
    }

    @Override
    protected void onDestroy()
    {
        System.out.println("WelActivity onDestroy");
        // A still-open dialog is dismissed here so its window does not leak past the destroyed
        // activity.
        if(networkDialog != null)
            networkDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
        ConnectivityManager connectivitymanager = (ConnectivityManager)getSystemService("connectivity");
        NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        boolean flag;
        // Any state other than an active, connected network counts as offline, including no active
        // network at all.
        if(networkinfo != null && networkinfo.isConnected())
            flag = true;
        else
            flag = false;
        // This check runs on every resume, so each resume while connected starts a new
        // WelInitThread.
        if(!flag)
        {
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("网络不可用,是否去设置网络?");
            dialogBuilder.setPositiveButton("确定", new WifiSettingsClickListener(this));
            dialogBuilder.setNegativeButton("取消", new RetryClickListener(this));
            networkDialog = dialogBuilder.create();
            networkDialog.show();
        } else
        {
            (new WelInitThread(this)).start();
        }
    }

    @Override
    protected void onStart()
    {
        System.out.println("WelActivity  onStart");
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        System.out.println("WelActivity onStop");
        super.onStop();
    }

}
