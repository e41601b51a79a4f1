/*
 * Builds the request that posts one log line to the AddLog endpoint. The constructor fixes the
 * full URL and an empty AddLogResult. BaseRequest later calls buildParams to form the body
 * {"from": "Android", "text": text}.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.api.result.AddLogResult;

import org.json.JSONObject;

public final class AddLogRequest extends BaseRequest<AddLogResult> {
    private String text ;
    private String platform = "Android";

    public AddLogRequest(String text) {
        this.text = text;

        // 设置接口域名
        this.setUrl(GLConfig.serviceUrl + "AddLog");

        // 设置返回结果
        this.setResult(new AddLogResult());
    }

    @Override
    protected final JSONObject buildParams(JSONObject root) {
        try {
            root.put("from", this.platform);
            root.put("text", this.text);

        } catch (Throwable e) {
            // A JSONException from put is rethrown unchanged through sneakyThrow rather than
            // wrapped.
            throw sneakyThrow(e);
        }

        return root;
    }

    @Override
    protected final String getActionName() {
        return "AddLog";
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
