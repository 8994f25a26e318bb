/*
 * A process-wide helper that asks the system ConnectivityManager whether any network is connected.
 * When none is, it shows a top-of-screen toast in the given container on the activity's UI thread.
 * The single instance is created eagerly and reached through getInstance.
 */
package com.alvonex.app.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.alvonex.app.extra.toast.TopToast;

public class ConnectionChecker {

    private static ConnectionChecker instance = new ConnectionChecker();

    private ConnectionChecker() {
    }

    public static synchronized ConnectionChecker getInstance() {
        if (instance == null) instance = new ConnectionChecker();
        return instance;
    }

    /**
     * Returns true if any network reports CONNECTED. Otherwise it shows a top toast and returns
     * false. AlvoNexApp must already be created.
     */
    public boolean checkConnection(final ViewGroup container, Activity activity) {
        boolean connected = false;
        AlvoNexApp app = AlvoNexApp.getInstance();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing service and a null network array both count as offline.
        if (connectivityManager != null) {
            NetworkInfo[] connectionArray = connectivityManager.getAllNetworkInfo();
            if (connectionArray != null) {
                for (int i = 0; i < connectionArray.length; i++) {
                    // The scan stops at the first network in the CONNECTED state. States such as
                    // CONNECTING do not count.
                    if (connectionArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        if (!connected) {

            // Posted to the UI thread so that this method can be called from a background thread.
            // The toast stays for 3000 ms.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TopToast.makeTopToast(container, "Oops!! You have lost your Internet Connection.", 3000L).show();
                }
            });
            return false;
        }
        return true;
    }
}
