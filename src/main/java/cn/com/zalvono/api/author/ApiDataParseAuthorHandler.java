/*
 * Parsing strategy for API response strings. The shared CHECK_SERIALCODE_HANDLER turns the text
 * into a JSONObject and wraps it in BaseAuthorRet; malformed JSON surfaces as JSONException.
 */
package cn.com.zalvono.api.author;

import cn.com.zalvono.api.author.entity.BaseAuthorRet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把接口返回的json字符串解析成返回实体
 */
public interface ApiDataParseAuthorHandler<T> {

    /**
     * 校验序列号的返回
     */
    ApiDataParseAuthorHandler<BaseAuthorRet> CHECK_SERIALCODE_HANDLER = new ApiDataParseAuthorHandler<BaseAuthorRet>() {
        @Override
        public BaseAuthorRet parseRet(String ret) throws JSONException {
            return new BaseAuthorRet(new JSONObject(ret));
        }
    };

    T parseRet(String ret) throws JSONException;
}
