/*
 * Builds endpoint URLs from the configured API base. checkSerialCodeURL appends "checkSerialCode"
 * with no separator, so the base returned by getApiHttpURL must already end with one.
 */
package cn.com.zalvono.api.author;

import cn.com.zalvono.api.author.cofig.ConfigurationAuthor;

/**
 * 接口地址：由配置中的服务地址拼出各接口的URL
 */
public class ApiAuthorUrl {
    private static final String CHECK_SERIALCODE = "checkSerialCode";

    private ConfigurationAuthor config;

    public ApiAuthorUrl(ConfigurationAuthor config) {
        this.config = config;
    }

    /**
     * 校验序列号的地址
     */
    public String checkSerialCodeURL() {
        return config.getApiHttpURL() + CHECK_SERIALCODE;
    }
}
