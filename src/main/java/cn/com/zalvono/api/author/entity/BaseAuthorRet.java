/*
 * Reads the status fields shared by server JSON responses (result code from "error", message and
 * data) and answers status questions by comparing the result code with fixed strings. As a
 * Parcelable it carries only result and retMsg.
 */
package cn.com.zalvono.api.author.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * App返回实体类的公共一些相同的属性
 */
public class BaseAuthorRet implements Parcelable {
    private String result;
    private String sysMsg;
    private String retMsg;
    private String data;

    public BaseAuthorRet() {

    }

    public BaseAuthorRet(JSONObject json) {
        // optString gives an empty string for absent keys, so a response without "error" counts as
        // failed.
        result = json.optString("error");
        retMsg = json.optString("message");
        data = json.optString("data");
    }

    /**
     * 该界面是否成功
     */
    public final boolean isSuccess() {
        // The constant is the receiver of equals, so the null result left by the no-argument
        // constructor gives false.
        return "1".equals(result);
    }

    /**
     * 该界面是否失败
     */
    public final boolean isFail() {
        return !isSuccess();
    }

    /**
     * 是否需要重新登录
     */
    public final boolean isReLogin() {
        return "0010".equals(result);
    }

    /**
     * 结果码是否为0099
     */
    public final boolean isRecommend() {
        return "0099".equals(result);
    }

    /**
     * 获取结果码
     */
    public final String getResult() {
        return result;
    }

    /**
     * 获取返回信息
     */
    public final String getRetMsg() {
        return retMsg;
    }

    /**
     * 获取data字段
     */
    public final String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields would
        // swap.
        dest.writeString(result);
        dest.writeString(retMsg);
    }

    public BaseAuthorRet(Parcel in) {
        this.result = in.readString();
        this.retMsg = in.readString();
    }

    /**
     * Parcelable unmarshalling looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BaseAuthorRet> CREATOR = new Creator<BaseAuthorRet>() {
        @Override
        public BaseAuthorRet createFromParcel(Parcel source) {
            return new BaseAuthorRet(source);
        }

        @Override
        public BaseAuthorRet[] newArray(int size) {
            return new BaseAuthorRet[size];
        }
    };

}
