/*
 * Base screen for the app's activities. It locks the screen to portrait and registers an
 * ExitReceiver, so an exit broadcast finishes each open instance. It also keeps ShoppingApi
 * pointed at the activity most recently created or resumed. Subclasses share its helpers: a reused
 * toast, a network check, the content root, and loadAddressData. That method parses the bundled
 * address XML into name and id tables for provinces, cities and districts, and picks the first
 * entry at each level as the default selection.
 */
package com.elmetra.shopping.android.client.viewlayer;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.config.ExitIntentConstants;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.wheel.CityModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.wheel.DistrictModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.wheel.ProvinceModel;
import com.elmetra.shopping.android.client.parser.xml.AddressXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseActivity extends FragmentActivity {
    public boolean resumed = true;
    /**
     * Maps a province name to its city names in XML order; only loadAddressData fills it.
     */
    protected Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();
    /**
     * Maps a city name to its district names. The key is the city name alone, so if two provinces
     * have a city of the same name, only the one parsed last remains.
     */
    protected Map<String, String[]> districtNamesByCity = new HashMap<String, String[]>();
    /**
     * The key is the city name followed directly by the district name; for example, city "X" and
     * district "Y" give key "XY", so the same district name in two cities stays apart.
     */
    protected Map<String, String> districtIdsByName = new HashMap<String, String>();
    protected String[] provinceNames;
    protected Map<String, String> provinceIds = new HashMap<String, String>();
    protected Map<String, String> cityIds = new HashMap<String, String>();
    public String provinceName, cityName, districtName = "";
    public String provinceId, cityId, districtId = "";
    private ExitReceiver receiver;

    /**
     * Reads XMLOutput.xml from assets with a SAX AddressXmlHandler, then fills the name arrays and
     * id maps above. Any error, such as a missing asset or malformed XML, is printed and
     * swallowed, so the tables may be left partly filled or empty. The maps are added to, never
     * cleared, so a second call overwrites entries with the same name.
     */
    protected final void loadAddressData() {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        try
        {
            inputStream = assetManager.open("XMLOutput.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getProvinces();
            // The first province, its first city and that city's first district become the initial
            // selection in the public name and id fields.
            if (provinceList != null && !provinceList.isEmpty())
            {
                provinceName = provinceList.get(0).getName();
                provinceId = provinceList.get(0).getId();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty())
                {
                    cityName = cityList.get(0).getName();
                    cityId = cityList.get(0).getId();
                    List<DistrictModel> districtList = cityList.get(0)
                            .getDistrictList();
                    districtName = districtList.get(0).getName();
                    districtId = districtList.get(0).getId();
                }
            }
            provinceNames = new String[provinceList.size()];
            // Builds each level in XML order, so provinceNames[i] and the arrays stored for each
            // province and city follow the file's order.
            for (int i = 0; i < provinceList.size(); i++)
            {
                provinceNames[i] = provinceList.get(i).getName();
                provinceIds.put(provinceList.get(i).getName(), provinceList
                        .get(i).getId());

                List cities = provinceList.get(i).getCityList();
                String[] cityNames = new String[cities.size()];
                for (int j = 0; j < cities.size(); j++)
                {
                    cityNames[j] = ((CityModel) cities.get(j)).getName();
                    cityIds.put(((CityModel) cities.get(j)).getName(),
                            ((CityModel) cities.get(j)).getId());

                    List districts =  ((CityModel) cities.get(j)).getDistrictList();
                    String[] distrinctNameArray = new String[districts.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districts.size()];
                    for (int k = 0; k < districts.size(); k++)
                    {
                        DistrictModel _distrinct = new DistrictModel(((DistrictModel) districts
                                .get(k)).getName(), ((DistrictModel) districts
                                .get(k)).getId());

                        districtIdsByName.put(
                                ((CityModel) cities.get(j)).getName()
                                        + ((DistrictModel) districts.get(k))
                                                .getName(),
                                ((DistrictModel) districts.get(k)).getId());

                        distrinctArray[k] = _distrinct;
                        distrinctNameArray[k] = _distrinct.getName();
                    }
                    districtNamesByCity.put(cityNames[j], distrinctNameArray);
                }
                cityNamesByProvince
                        .put(provinceList.get(i).getName(), cityNames);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        finally
        {
            inputStream = null;
        }
    }

    /**
     * 子类在 setContentView 之后调用的初始化钩子；基类的公共部分已在 onCreate 里完成。
     */
    protected void initBaseView() {
    }

    /**
     * 标题栏左按钮（TitleBarLayout 设置了 leftOnClick）点击时经反射调用：关闭当前页面。
     */
    public void btnLeftClickListener(View view) {
        finish();
    }

    /**
     * Returns the framework's content frame, which holds the view given to setContentView, cast to
     * ViewGroup so subclasses can add or find child views in it.
     */
    public final ViewGroup getContentView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    private Toast toast = null;

    /**
     * One Toast is reused, so a second call while it shows replaces its text instead of queuing
     * another toast.
     */
    public final void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Walks every entry from getAllNetworkInfo and returns true at the first one whose state is
     * CONNECTED, printing the index, state and type of each entry checked. Returns false when the
     * service is missing, the array is null or empty, or no entry is connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean flag = false;
        if (connectivityManager != null) {
            NetworkInfo anetworkinfo[] = connectivityManager
                    .getAllNetworkInfo();
            if (anetworkinfo != null && anetworkinfo.length > 0) {
                for (int i = 0; i < anetworkinfo.length; i++) {
                    System.out.println((new StringBuilder(String.valueOf(i)))
                            .append("===状态===").append(
                                    (anetworkinfo[i].getState())).toString());
                    System.out.println((new StringBuilder(String.valueOf(i)))
                            .append("===类型===").append(
                                    anetworkinfo[i].getTypeName()).toString());
                    if (anetworkinfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
                return flag;
            } else {
                return flag;
            }
        } else {
            return flag;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass screen is held to portrait before its own onCreate code runs.
        BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 1、实例化BroadcastReceiver子类 &  IntentFilter对象
        receiver = new ExitReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // 2、设置接收广播的类型，这里定义字符串常量
        intentFilter.addAction(ExitIntentConstants.exitAction);

        // 3、动态注册：调用Context的registerReceiver（）方法
        registerReceiver(receiver, intentFilter);

        // Hands this activity to ShoppingApi; onResume does this again, so after returning to an
        // older activity the API holds the one in front.
        ShoppingApi.setContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().cancelAll(this);

        // Unregistering pairs with the registration in onCreate; without it the receiver would
        // stay registered, holding this activity, after it is destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShoppingApi.setContext(this);
        resumed = true;
    }

}
