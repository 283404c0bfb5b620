/*
 * Keeps a static reference to the running Application, set in onCreate, and installs the listener
 * that NetworkReceiver reports connectivity changes to.
 */
package com.elsalix.xenbills.network;

import android.app.Application;

public class XenMerchant extends Application {

    private static XenMerchant mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized XenMerchant getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(NetworkReceiver.ConnectivityReceiverListener listener) {
        NetworkReceiver.connectivityReceiverListener = listener;
    }

}
