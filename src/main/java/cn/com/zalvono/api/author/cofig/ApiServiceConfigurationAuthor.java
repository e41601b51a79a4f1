/*
 * Process-wide singleton that reads apiServiceConfig.xml from assets and resolves service names,
 * defaulting ApiUrl when the file lacks it.
 */
package cn.com.zalvono.api.author.cofig;

import android.content.Context;

import java.util.Map;

public class ApiServiceConfigurationAuthor extends AbsConfigParserAuthor {

	private static ApiServiceConfigurationAuthor mInstance;

	public static ApiServiceConfigurationAuthor getInstance() {
		if (null == mInstance)
			throw new IllegalArgumentException("对象还未初始化，请先调用getInstance(Context ctx)");
		return mInstance;
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance.
	 */
	public static ApiServiceConfigurationAuthor getInstance(Context ctx) {
		if (null == mInstance) {
			mInstance = new ApiServiceConfigurationAuthor(ctx);
		}
		return mInstance;
	}

	@Override
	protected String getXmlName() {
		return "apiServiceConfig.xml";
	}

	private ApiServiceConfigurationAuthor(Context context) {
		super(context);
	}

	@Override
	protected void initDefaultMap(Map<String, String> defaultMap) {
		defaultMap.put("ApiUrl", "cn.com.zalvono.api.ApiUrl");
	}

	/**
	 * Throws IllegalArgumentException for a name that has neither a file entry nor a default.
	 */
	public String getApiService(String name) {
		return getValue(name);
	}

}
