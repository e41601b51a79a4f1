/*
 * Wraps a JSON response listing app packages with version numbers and a page-end flag, read only
 * on success.
 */
package cn.com.zalvono.api.author.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用版本信息列表
 * 
 */
public class AppVersionsAuthorRet extends BaseAuthorRet {

	private boolean pageEnd;

	private AppVersion[] appVersions;

	public AppVersionsAuthorRet(JSONObject obj) {
		super(obj);
		// On failure, appVersions stays null and pageEnd stays false; a missing or empty appvs
		// array gives an empty array instead.
		if (isSuccess()) {
			pageEnd = obj.optBoolean("pageEnd");
			appVersions = AppVersion.parseAppVersions(obj
					.optJSONArray("appvs"));
		}
	}

	public AppVersion[] getApps() {
		return appVersions;
	}

	public boolean isPageEnd() {
		return pageEnd;
	}

	public static final class AppVersion {
		private String pkg;
		private int version;

		private AppVersion() {
			super();
		}

		static final AppVersion parseApp(JSONObject obj) {
			if (obj == null) {
				return null;
			}
			AppVersion version = new AppVersion();
			// pkg is read first, so if it fails, version is not read; unread fields stay null or 0
			// and the object is still returned.
			try {
				version.pkg = obj.getString("pkg");
				version.version = obj.getInt("version");
			} catch (JSONException e) {
				// 解析失败时保留已解析的字段
			}
			return version;
		}

		static final AppVersion[] parseAppVersions(JSONArray arrays) {
			if (arrays == null || arrays.length() == 0) {
				return new AppVersion[0];
			}
			int length = arrays.length();
			ArrayList<AppVersion> versions = new ArrayList<AppVersion>(length);
			for (int i = 0; i < length; i++) {
				// optJSONObject gives null for non-object entries, which are skipped, so the
				// result can be shorter than the array.
				AppVersion version = parseApp(arrays.optJSONObject(i));
				if (version != null) {
					versions.add(version);
				}
			}
			return versions.toArray(new AppVersion[versions.size()]);
		}

		public final String getPkg() {
			return pkg;
		}

		public final int getVersion() {
			return version;
		}

		@Override
		public final int hashCode() {
			// Versions of the same package hash alike; without a package, the identity hash is
			// used.
			return pkg == null ? super.hashCode() : pkg.hashCode();
		}

	}

}
