/*
 * Stateless static helpers for prices, dates, a relative-time label, a download file path, an
 * installed-package check and an MD5 hex digest. Each call builds its own DecimalFormat or
 * SimpleDateFormat, so no formatter object is shared between calls or threads. Date output uses
 * the device's default time zone and locale.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class PriceFormatter {

    /**
     * Scales the display density by 243 and rounds; for example, density 1.5 gives 364.5, which
     * rounds to 365.
     */
    public static int getScreenDensityValue(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return Math.round(density * 243);
    }

    public static String formatFloat(float price) {
        // Always two decimals and at least one integer digit, with half-even rounding: 3.5f gives
        // "3.50" and 0.125f gives "0.12".
        DecimalFormat format = new DecimalFormat("######0.00");
        String pri = format.format(price);
        return pri;
    }

    public static String formatDate(long timestamp) {
        // Uses the default time zone, so timestamp 0 gives 1970-01-01 only in zones at or ahead of
        // UTC and 1969-12-31 in zones behind it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timestamp);
        String dat = formatter.format(date);
        return dat;
    }

    public static String formatDouble(Double price) {
        // Same pattern as formatFloat; a null price makes DecimalFormat.format throw
        // IllegalArgumentException.
        DecimalFormat format = new DecimalFormat("######0.00");
        String val = format.format(price);
        return val;
    }


    /**
     * Null or empty input gives "". Otherwise commas are stripped before parsing, so "1,234.5"
     * becomes "1234.50". Non-numeric text makes Float.parseFloat throw NumberFormatException to
     * the caller.
     */
    public static String formatPrice(String pric) {
        String dat;
        String value;
        if (TextUtils.isEmpty(pric)) {
            dat = "";
        } else {
            if (pric.contains(",")) {
                value = pric.replace(",", "");
            } else {
                value = pric;
            }
            DecimalFormat format = new DecimalFormat("##0.00");
            float price = Float.parseFloat(value);
            dat = format.format(price);
        }
        return dat;
    }

    public static String getDownloadFilePath(String url, Context context) {
        try {
            // The file name is the text after the last slash, so "a/b/app.apk" gives "app.apk"; a
            // URL with no slash is used whole.
            String filename = url.substring(url.lastIndexOf("/") + 1);
            File file = null;
            // Uses a fixed folder under external storage when it is mounted, otherwise the app's
            // files directory. The method returns "" if getCanonicalPath throws.
            if (android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                File sdcardDir = android.os.Environment.getExternalStorageDirectory();
                String path = sdcardDir.getCanonicalPath() + "/Android/data/com.elmetra.shopping";
                File path1 = new File(path);
                if (!path1.exists()) {
                    path1.mkdirs();
                }
                file = new File(path1, filename);
            } else {
                File cacheDir = context.getApplicationContext()
                        .getFilesDir();
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                file = new File(cacheDir, filename);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatRelativeTime(long timeid) {
        String timeStr = "";
        if (timeid == 0) {
            return "";
        }
        try {
            Date ms = new Date(timeid);
            Date time = new Date();
            long time1 = time.getTime()- ms.getTime();
            SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
            String yearString = yearFormatter.format(time);
            // Formatting now with this pattern and parsing it back drops the time of day, giving
            // today's local midnight; the repeated month and day fields parse to the same values.
            SimpleDateFormat dateFormatter1 = new SimpleDateFormat("yyyy-MM-dd MM-dd");
            String dateString = dateFormatter1.format(time);
            // Parsing only the year gives local midnight on the first day of the current year.
            Date d = yearFormatter.parse(yearString);
            Date d1 = new Date(d.getTime());
            Date d2 = dateFormatter1.parse(dateString);
            Date d3 = new Date(d2.getTime());
            Date d4 = new Date(d3.getTime()-24*60*60*1000);
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "MM-dd");

            // Timestamps from before this year get "yyyy-MM-dd". Ones after today's midnight and
            // less than a day old get "HH:mm". Ones from yesterday get "昨天". Other times earlier
            // this year get "yyyy-MM-dd HH:mm". A future timestamp passes the second test, because
            // its difference from now is negative.
            if (ms.before(d1)) {
                dateFormatter = new SimpleDateFormat(
                        "yyyy-MM-dd");
                timeStr = dateFormatter.format(ms);

            } else if(time1 < 24*60*60*1000 && ms.after(d3)){
                dateFormatter = new SimpleDateFormat(
                        "HH:mm");
                timeStr = dateFormatter.format(ms);
            } else if(ms.after(d4) && ms.before(d3)){
                timeStr = "昨天";
            } else {
                dateFormatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                timeStr = dateFormatter.format(ms);
            }
        } catch (Exception e) {
            // Any exception leaves timeStr as "".
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Drops the seconds from "yyyy-MM-dd HH:mm:ss" text, so a time of 08:30:15 comes out as 08:30.
     * Null or unparsable input gives "" because every exception is swallowed.
     */
    public static String formatDateMinute(String time) {
        String dat = "";
        SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = formatter0.parse(time);
            dat = formatter1.format(date);
        } catch (Exception e) {
        }
        return dat;
    }

    //是否安装qq
    public static boolean isQqInstalled(Context context) {
        // Scans all installed packages for one exact package name and stops at the first match; a
        // null list counts as not installed.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages == null) {
            installed = false;
        } else {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                } else {
                    installed = false;
                }
            }
        }
        return installed;
    }

    //md5加密
    public static String md5(String key) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset, so the digest of non-ASCII keys depends
            // on that charset.
            byte[] btInput = key.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two lowercase hex characters, high nibble first. The & 0xf
                // after >>> 4 drops the sign bits of a negative byte, so byte 0xA7 (-89) gives
                // "a7". The 16-byte digest yields 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, including a null key, so callers can get null.
        return null;
    }
}
