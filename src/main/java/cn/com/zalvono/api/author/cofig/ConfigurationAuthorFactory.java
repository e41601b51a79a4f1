/*
 * Lazily builds and caches one ConfigurationAuthor from the SDKserverConfig.xml asset.
 */
package cn.com.zalvono.api.author.cofig;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ConfigurationAuthorFactory {

	private static ConfigurationAuthor config;

	public static ConfigurationAuthor getConfig(Context mContext) {
		// If opening the asset fails or the parser returns null, config stays null and the next
		// call tries again.
		if (config == null) {
			init(mContext);
		}
		return config;
	}

	private static void init(Context mContext) {
		ConfigFileParserImpl cfp = new ConfigFileParserAuthor();
		InputStream is = null;
		try {
			is = mContext.getResources().getAssets().open("SDKserverConfig.xml");
			config = cfp.getServerConfigInfo(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the asset stream whether or not parsing succeeded.
			try {
				if (null != is)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}
