/*
 * Builds the request that fetches route config for an app key from the GetRouteConfig endpoint.
 * The constructor fixes the URL and an empty RouteConfigResponse. buildParams fills the body
 * {"appkey": appKey} when BaseRequest posts it.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.api.response.RouteConfigResponse;

import org.json.JSONObject;

public final class RouteConfigRequest extends BaseRequest<RouteConfigResponse> {
    private String appKey;

    public RouteConfigRequest(String appKey) {
        this.appKey = appKey;

        // 设置接口域名
        this.setUrl(GLConfig.serviceUrl + "GetRouteConfig");

        // 设置返回结果
        this.setResult(new RouteConfigResponse());
    }

    @Override
    protected final JSONObject buildParams(JSONObject root) {
        try {
            // With org.json, a null appKey removes the key, so the body becomes {}.
            root.put("appkey", this.appKey);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

        return root;
    }

    @Override
    protected final String getActionName() {
        return "GetRouteConfig";
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
