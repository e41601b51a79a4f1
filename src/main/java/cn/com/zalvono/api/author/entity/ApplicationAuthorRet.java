/*
 * Wraps one application response: the base class reads the status fields, and only when the result
 * code means success is the nested "app" object parsed into an ApplicationAuthor.
 */
package cn.com.zalvono.api.author.entity;

import cn.com.zalvono.api.author.util.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的Ret类
 */
public final class ApplicationAuthorRet extends BaseAuthorRet {
    private ApplicationAuthor application;

    public ApplicationAuthorRet(JSONObject json) {
        super(json);
        MLog.e("11","applicationRet+json:"+json);
        if (isSuccess()) {
            try {
                // A missing "app" key is swallowed, so application stays null, just as it does for
                // a failed result.
                application = ApplicationAuthor.parseApplication(json.getJSONObject("app"));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 获取应用
     */
    public final ApplicationAuthor getApplication() {
        return application;
    }

}
