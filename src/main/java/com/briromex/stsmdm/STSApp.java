/*
 * An Application subclass that publishes itself through a static field in onCreate and lazily owns
 * one database helper. Background tasks reach the database through
 * getAppInstance().getDatabaseHelper().
 */
package com.briromex.stsmdm;

import android.app.Application;
import android.content.Context;

import com.briromex.stsmdm.ORMLite.DatabaseHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class STSApp extends Application {
    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    private static STSApp appInstance;
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }

    public static STSApp getAppInstance() {
        return appInstance;
    }

    // One helper for the whole app, shared by the screens and the background tasks
    public synchronized DatabaseHelper getDatabaseHelper() {
        // Because the method is synchronized, two threads asking at the same moment still share
        // one helper.
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(this);
        }
        return databaseHelper;
    }

    // Sent as crt_ip / lstUpdIp: the first non-loopback IPv4 address, never null
    public static String getDeviceIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }
}
