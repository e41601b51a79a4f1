/*
 * Static helpers that read app and device facts: package version, time zone offset, channel
 * meta-data, network hardware address and telephony ids. Screen size is measured once by
 * initScreenSize and cached in static fields. getScreenWidth and getScreenHeight only return those
 * cached values, so initScreenSize must run first, or they return 0 and log an error.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.TimeZone;

public final class AppUtils {

    /**
     * Set only by initScreenSize; 0 means not yet measured, which the getters report in the log.
     */
    private static int screenHeight = 0;
    private static int screenWidth = 0;

    public static String getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();

        // getRawOffset is the zone's standard offset in milliseconds and ignores daylight saving;
        // for example, a UTC+8 zone gives "28800000".
        int offset = tz.getRawOffset();
        return offset + "";
    }

    public static String getVersionName(Context context) {
        // Stays null if the package lookup throws, so callers must handle a null name.
        String version = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Left at 0 when the package lookup fails.
        int version = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public static int getScreenWidth() {
        if (screenWidth == 0) {
            Log.e("PhoneInfoUtils", "您需要调用 parseScreenInfo()后才能获得宽度");
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            Log.e("PhoneInfoUtils", "您需要调用 parseScreenInfo()后才能获得高度");
        }
        return screenHeight;
    }

    /**
     * Stores the size in the terms of rotation 0 or 2: for a quarter-turned display, width and
     * height are swapped back. For example, a display reporting 1920x1080 at rotation 1 is stored
     * as width 1080 and height 1920.
     */
    public static void initScreenSize(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        try {
            // getRotation is looked up by reflection; if that fails, the catch falls back to
            // getOrientation, treating 1 as rotated and any other value as not.
            Method method = Display.class.getMethod("getRotation");
            // The Integer result is turned into text and parsed back, giving a rotation constant
            // from 0 to 3.
            int rotation = Integer.parseInt(method.invoke(display).toString());
            if (rotation == 0 || 2 == rotation) {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            } else {
                screenWidth = display.getHeight();
                screenHeight = display.getWidth();
            }

        } catch (Exception e) {
            if (display.getOrientation() == 1) {
                screenWidth = display.getHeight();
                screenHeight = display.getWidth();
            } else {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }
        }
    }

    /**
     * Returns the ZALVONO_CHANNEL manifest meta-data string. It is null when the key is absent or
     * the package lookup fails.
     */
    public static String getChannel(Context context) {
        String msg = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("ZALVONO_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Tries the WifiManager value first, then the first line read from the wlan0 sysfs file
     * through a child process; the result can still be null.
     */
    public static String getMacAddress(Context context) {
        String mac = getWifiMacAddress(context);
        if (mac == null) {
            mac = readWlan0Address();
        }
        if (mac == null) {
            mac = getWifiMacAddress(context);
        }
        return mac;
    }

    private static String getWifiMacAddress(Context context) {
        String macAddress = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // getConnectionInfo can return null, in which case the address stays null.
            if (info != null) {
                macAddress = info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    private static String readWlan0Address() {
        String macAddress = null;
        String str = "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            String command = "cat /sys/class/net/wlan0/address ";
            pp = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // Stops at the first line read, trimmed of spaces, or at end of stream, which leaves
            // the result null.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macAddress = str.trim();// 去空格
                    break;
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // The reader and the child process are released in finally, so a failed read does not
            // leave the process running.
            ImagePicker.closeQuietly(input);
            if (pp != null) {
                pp.destroy();
            }
        }
        return macAddress;
    }

    /**
     * A null id is reported as the string "0", and a non-null id is read a second time to return
     * it; getSimSerialNumber and getSubscriberId follow the same rule.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTm.getDeviceId() == null) {
            return "0";
        } else {
            return mTm.getDeviceId();
        }
    }

    public static String getSimSerialNumber(Context context) {
        TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTm.getSimSerialNumber() == null) {
            return "0";
        } else {
            return mTm.getSimSerialNumber();
        }
    }

    public static String getSubscriberId(Context context) {
        TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTm.getSubscriberId() == null) {
            return "0";
        } else {
            return mTm.getSubscriberId();
        }
    }

}
