/*
 * Walks every network interface and its addresses, keeps the first non-loopback IPv4 address in
 * enumeration order, and stores it as "ip" in the "event" preferences.
 */
package com.telsara.boot.event;

import android.content.Context;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpUtils {

    /**
     * Keeps the device's IPv4 address, from its network interfaces, in the app's preferences.
     */
    public static void loadIp(Context context) {
        String ip = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The isEmpty check keeps the first match; later addresses are still visited
                    // but ignored.
                    if (ip.isEmpty() && address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        ip = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.w("IpUtils", e);
        }
        // This runs after a SocketException too, storing an empty string when nothing was found.
        context.getSharedPreferences("event", Context.MODE_PRIVATE).edit().putString("ip", ip).apply();
    }
}
