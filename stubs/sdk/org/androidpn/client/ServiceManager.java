// Stand-in for the androidpn push client: no push server is reached.
package org.androidpn.client;

import android.content.Context;

/**
 * Every method here is empty, unlike androidpn, whose startService launches its notification
 * service.
 */
public class ServiceManager {
	public ServiceManager(Context context) {
	}

	public void setNotificationIcon(int icon) {
	}

	public void startService() {
	}
}
