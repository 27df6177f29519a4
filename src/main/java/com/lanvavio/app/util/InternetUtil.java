/*
 * Reports local network details. The IP address is the first non-loopback IPv4 address found by
 * walking every network interface and its addresses. The network status is the type name of the
 * active connection from ConnectivityManager.
 */
package com.lanvavio.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机网络信息
 */
public class InternetUtil {

    /**
     * 本机第一个非回环的 IPv4 地址，没有时返回 ""
     */
    public static String getIPAddress(Context context) {
        try {
            // Collections.list cannot enumerate a null result, so the no-interfaces case returns
            // early.
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        // Interface and address order decide which one wins when several qualify;
                        // IPv6 addresses are skipped.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        // Reached when no address qualifies or enumeration throws a SocketException.
        return "";
    }

    /**
     * 当前网络类型，如 "WIFI"、"MOBILE"；无网络时返回 "NONE"
     */
    public static String getNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
