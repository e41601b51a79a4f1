/*
 * Gathers package, SIM, device and screen details once at construction and turns them into the
 * signed form parameters that each API request carries. getInstance keeps one shared instance,
 * built with the first Context it receives. checkSerialCode builds an ApiAuthorInvoker from the
 * configured URL, its parse handler and these parameters, and the request goes out only when the
 * caller runs invoke on it. The shorter createRequestParams overloads fill in defaults and pass
 * everything to the six-argument form.
 */
package cn.com.zalvono.api.author;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import cn.com.zalvono.api.author.cofig.ConfigurationAuthor;
import cn.com.zalvono.api.author.cofig.ConfigurationAuthorFactory;
import cn.com.zalvono.api.author.entity.BaseAuthorRet;
import cn.com.zalvono.api.author.entity.CredentialAuthor;
import cn.com.zalvono.api.author.util.MLog;
import cn.com.zalvono.api.author.util.NetworkUtilsAuthor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AndroidApiServiceAuthor {
    /**
     * Name of the SharedPreferences file the constructor reads the stored app filter from.
     */
    private static final String PREF_NAME = "cn.com.vapk.vstore.client.pref.API_SERVICE";

    private static final String PREF_KEY_USER_ID = "user_id";
    private static final String PREF_KEY_TOKEN = "token";
    private static final String PREF_KEY_UID = "uid";
    private static final String PREF_KEY_APP_FILTER = "app_filter";
    private static final String PREF_KEY_SUBSCRIBER_ID = "subscriber_id";
    private static final String PREF_KEY_SIM_SERIAL_NUMBER = "sim_serial_number";
    /**
     * Comes from ConfigurationAuthorFactory for the given Context; it supplies the private key
     * used for vsign and the optional snum value.
     */
    protected ConfigurationAuthor config;
    /**客户端版本号**/
    private String clientVer;
    /**客户端版本名称**/
    private String clientVerName;
    /**商店包名**/
    private String storeId;
    /**Android SDK 版本**/
    private String sdkVer;
    /**Android SDK 版本的描述符**/
    private String sdkRel;

    protected ApiAuthorUrl apiUrl;
    private CredentialAuthor credential;

    /**
     * Each telephony value falls back to "0" when the platform returns null, so the signature and
     * the imei, imsi and iccid parameters never carry null from that source.
     */
    private String deviceId;
    private String subscriberId;
    private String simSerialNumber;
    /**
     * Screen width and height in pixels as strings, taken in the display's natural (rotation 0)
     * orientation; see the rotation handling in the constructor.
     */
    private String wpx;
    private String hpx;
    /**
     * Sent as appfilter whenever a caller gives no override; it is 0 when the preference has never
     * been written.
     */
    private int appFilter;
    private String androidId;

    private static AndroidApiServiceAuthor service;
    private String macAddress;

    /**
     * Creates the shared instance on the first call and returns it afterwards. The method is
     * synchronized, so two threads cannot both construct one. A Context passed on later calls is
     * ignored, because every field was fixed by the first construction.
     */
    public static synchronized AndroidApiServiceAuthor getInstance(final Context c){
        if(service != null)
        {
            return service;
        }else {
            service = new AndroidApiServiceAuthor(c);
        }
        return service;
    }
    /**
     * Every value is read once here and never refreshed, so a SIM or network change after
     * construction is not reflected in later requests.
     */
    public AndroidApiServiceAuthor(Context c){
        config = ConfigurationAuthorFactory.getConfig(c);
        apiUrl = new ApiAuthorUrl(config);
        MLog.e("11","config::::"+config);
        sdkVer = Build.VERSION.SDK;
        sdkRel = Build.VERSION.RELEASE;
        PackageInfo pi = null;
        try
        {
            PackageManager pm = c.getPackageManager();
            // If the lookup fails, storeId, clientVer and clientVerName stay null; storeId then
            // enters the signed text as the word "null" through string concatenation.
            pi = pm.getPackageInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES);
            storeId = pi.packageName;
            clientVer = pi.versionCode + "";
            clientVerName = pi.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {

        }
        TelephonyManager tm = (TelephonyManager)c.getSystemService(c.TELEPHONY_SERVICE);
        //androidId 需要用getContentResolver才能获取Secure
        androidId = Settings.Secure.getString(c.getContentResolver(),Settings.Secure.ANDROID_ID).toString();
        deviceId = tm.getDeviceId() == null ? "0" : tm.getDeviceId();
        macAddress = NetworkUtilsAuthor.getDeviceMacAddress(c);
        // An empty Wi-Fi MAC result makes the code try the Ethernet interface instead.
        if(macAddress.equals("") || macAddress==null){
            macAddress = NetworkUtilsAuthor.getEthernetMacAddress();
        }
        MLog.e("11","deviceId22:::"+deviceId+"dd:::"+androidId+"macAddress::"+macAddress);
        subscriberId = tm.getSubscriberId() == null ? "0" : tm.getSubscriberId();
        simSerialNumber = tm.getSimSerialNumber() == null ? "0" : tm.getSimSerialNumber();

        WindowManager wm = (WindowManager)c.getSystemService(c.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getRotation is looked up by reflection so this still runs where Display lacks that
        // method; any failure drops to the older getOrientation check below.
        try {
            Method method = Display.class.getMethod("getRotation");
            int rotation = Integer.parseInt(method.invoke(display).toString());
            // Rotation 0 or 2 means upright or upside down, so the reported width and height are
            // kept; for 1 or 3 they are swapped. Example: a screen reporting 1280x720 at rotation
            // 1 stores wpx 720 and hpx 1280.
            if(rotation == 0 || 2 == rotation) {
                wpx = display.getWidth() + "";
                hpx = display.getHeight()+ "";
            } else {
                wpx = display.getHeight()+ "";
                hpx = display.getWidth() + "";
            }
        }catch(Exception e1) {
            // getOrientation returning 1 is treated as a quarter turn, and width and height are
            // swapped the same way.
            if(display.getOrientation() == 1) {
                wpx = display.getHeight() + "";
                hpx = display.getWidth() + "";
            }else {
                wpx = display.getWidth() + "";
                hpx = display.getHeight() + "";
            }
        }
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, 0);
        appFilter = sp.getInt(PREF_KEY_APP_FILTER, 0);
        String su = sp.getString(PREF_KEY_SUBSCRIBER_ID, "0");
        String simsn = sp.getString(PREF_KEY_SIM_SERIAL_NUMBER, "0");
    }

    /**
     * Builds the serial-code check request but does not send it. With addToken false the
     * credential is never consulted, so the signature ends with the device, subscriber and SIM
     * identifiers.
     */
    public ApiAuthorInvoker<BaseAuthorRet> checkSerialCode()
    {
        MLog.e("11","checkSerialCode=====");
        String url = apiUrl.checkSerialCodeURL();
        ApiDataParseAuthorHandler<BaseAuthorRet> h = ApiDataParseAuthorHandler.CHECK_SERIALCODE_HANDLER;
        List<NameValuePair> nvps = createRequestParams(null, null, false);
        ApiAuthorInvoker<BaseAuthorRet> invoker = new ApiAuthorInvoker<BaseAuthorRet>(config, h, url, nvps);
        return invoker;
    }

    private List<NameValuePair> createRequestParams()
    {
        // Asks for the token both in the signed text and as a token parameter.
        return createRequestParams(null, null, true);
    }

    /**
     * 创建请求参数
     */
    public List<NameValuePair> createRequestParams(String[] names, String[] vals, boolean addToken)
    {
        // Passes a null appFilter, so the value stored in preferences is sent.
        return createRequestParams(names, vals, addToken, null);
    }

    /**
     * 创建请求参数
     */
    public List<NameValuePair> createRequestParams(String[] names, String[] vals, boolean addToken, Integer appFilter)
    {
        // Passes null reqType and info, so the signature uses the token or the device identifiers.
        return createRequestParams(names, vals, addToken, appFilter,null, null);
    }

    /**
     * 创建请求参数，并生成签名
     */
    public synchronized List<NameValuePair> createRequestParams(String[] names, String[] vals, boolean addToken, Integer appFilter, String reqType, String info)
    {
        // The list is built in a fixed order: default fields, vsign, device fields, appfilter,
        // optional snum and token, then the caller's pairs. The method is synchronized, so
        // concurrent calls do not interleave.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        // 增加默认参数
        nvps.add(new BasicNameValuePair("macAddr1", macAddress));
        nvps.add(new BasicNameValuePair("androidId", androidId));           // 客户端ID

        nvps.add(new BasicNameValuePair("storePkg", storeId));           // 商店包名
        nvps.add(new BasicNameValuePair("aver", sdkVer));                // 操作系统版本
        nvps.add(new BasicNameValuePair("arel", sdkRel));                // 操作系统版本描述
        nvps.add(new BasicNameValuePair("model", Build.MODEL));          // 设备型号
        nvps.add(new BasicNameValuePair("cpu", Build.CPU_ABI));          // CPU型号
        nvps.add(new BasicNameValuePair("brand", Build.BRAND));          // 制造商
        nvps.add(new BasicNameValuePair("cver",clientVer));             // 客户端版本
        nvps.add(new BasicNameValuePair("lang", Locale.getDefault().toString()));   // 当前语言
        TimeZone tz = TimeZone.getDefault();
        nvps.add(new BasicNameValuePair("tzid", tz.getID()));            // 时区ID
        nvps.add(new BasicNameValuePair("tzrawoffset", tz.getRawOffset() + "")); // 和格林威治时间的时差
        // The same string goes into both the time parameter and the signed text.
        String time = System.currentTimeMillis() + "";
        nvps.add(new BasicNameValuePair("time", time));

        // Signed text takes one of three tails. With reqType null and token "t" it is
        // storeId|time|t. Without a usable token it is
        // storeId|time|deviceId|subscriberId|simSerialNumber. With reqType "r" and info "i" it is
        // storeId|time|r|i, so storeId "a.b" and time 1000 give "a.b|1000|r|i".
        String orig = storeId + "|" + time;
        
        if(reqType == null) {
            //没有追加其它参数，则生成正常的签名字段
            if(addToken && credential.getToken() != null && credential.getToken().length() > 0)
            {
                orig += "|" + credential.getToken();
            }
            else if (deviceId != null && subscriberId != null && simSerialNumber != null)
            {
                orig += "|" + deviceId + "|" + subscriberId + "|" + simSerialNumber;
            }
        } else {
            //如果追加了其它参数，则使用追加的参数取代token签名
            if(info != null) {
                orig += "|" + reqType + "|" + info;
            } else {
                orig += "|" + reqType;
            }
        }
        
        String sgn = "";
        try
        {
            // Any exception from signing is swallowed, and the request then carries an empty
            // vsign.
            sgn = Dsa.sign(orig, (config.getApiPrivkey()));
        }
        catch (Exception e) { }

        nvps.add(new BasicNameValuePair("vsign", sgn));

        nvps.add(new BasicNameValuePair("imei", deviceId));
        nvps.add(new BasicNameValuePair("mac", macAddress));
        nvps.add(new BasicNameValuePair("imsi", subscriberId));
        nvps.add(new BasicNameValuePair("iccid", simSerialNumber));
        nvps.add(new BasicNameValuePair("dvc", Build.MODEL));
        nvps.add(new BasicNameValuePair("wpx", wpx));
        nvps.add(new BasicNameValuePair("hpx", hpx));

        // A non-null override takes priority over the stored filter: an override of 2 sends "2"
        // even when preferences hold 0.
        if(appFilter == null)
        {
            nvps.add(new BasicNameValuePair("appfilter", this.appFilter + ""));
        }
        else
        {
            nvps.add(new BasicNameValuePair("appfilter", String.valueOf(appFilter)));
        }

        // 增加默认参数的结束

        // 可能需要的通用参数

        if(config.getSnum() != null && config.getSnum().length() > 0)
        {
            // Added only when the config supplies a non-empty value.
            nvps.add(new BasicNameValuePair("snum", config.getSnum()));
        }
        if(addToken && credential.getToken() != null && credential.getToken().length() > 0)
        {
            nvps.add(new BasicNameValuePair("token", credential.getToken())); // 用户令牌
        }        
        // Caller pairs are appended only when both arrays are non-null. The loop indexes vals by
        // names.length, so vals must be at least as long as names. A name that repeats a default
        // field is added as an extra pair and replaces nothing.
        if(names != null && vals != null)
        {
            int size = names.length;
            for(int i = 0; i < size; i++)
            {
                nvps.add(new BasicNameValuePair(names[i], vals[i]));
            }
            MLog.e("11","nvps:::::"+nvps.toString());
            return nvps;
        }

        return nvps;
    }

    public int getAppFilter()
    {
        // Returns the stored preference value, not any per-call override.
        return this.appFilter;
    }

    public String getClientVerName()
    {
        return this.clientVerName;
    }

    public ConfigurationAuthor getConfig(){
        return config;
    }
}
