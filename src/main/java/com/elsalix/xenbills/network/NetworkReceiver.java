/*
 * A broadcast receiver whose onReceive does nothing; its static field can hold a
 * ConnectivityReceiverListener, an interface declaring no methods.
 */
package com.elsalix.xenbills.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public interface ConnectivityReceiverListener {
    }
}
