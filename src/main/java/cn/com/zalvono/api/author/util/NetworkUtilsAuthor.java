/*
 * Reads hardware addresses from two sources: the WiFi connection info from WifiManager, and the
 * first line of /sys/class/net/eth0/address. The two methods are independent and neither calls the
 * other, so any fallback order is up to the caller. Both return "" instead of null when nothing
 * can be read.
 */
package cn.com.zalvono.api.author.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 取设备的MAC地址：先取WiFi的，取不到时再读有线网卡eth0的
 */
public final class NetworkUtilsAuthor {

    /**
     * WiFi的MAC地址，取不到时返回""
     */
    public static String getDeviceMacAddress(Context c) {
        WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getMacAddress() == null) {
            return "";
        }
        return info.getMacAddress();
    }

    /**
     * 有线网卡eth0的MAC地址，读不到时返回""
     */
    public static String getEthernetMacAddress() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"));
            String line = reader.readLine();
            // The first line is trimmed to drop its newline; an empty file yields "".
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                // A close failure is only printed; the value already chosen is still returned.
                e.printStackTrace();
            }
        }
    }
}
