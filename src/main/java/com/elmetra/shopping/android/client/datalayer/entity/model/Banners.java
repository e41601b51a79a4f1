/*
 * Describes one banner entry with a title, picture path, content, content type and a list of API
 * URLs. It is neither Serializable nor a BaseEntity, so it carries no error code of its own and
 * cannot be written out with Java serialization.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import java.util.List;

/**
 * Banner数据
 *
 */
public class Banners {
    /**
     * The list is stored and returned as the same reference, so changes made through getApiUrls
     * affect this object.
     */
    private List<String> apiUrls;
    private String bannerTitle;
    private String content;
    /**
     * An int with no constants defined here. An unset value reads as 0.
     */
    private int contentType;
    private String picPath;

    public List<String> getApiUrls() {
        return this.apiUrls;
    }

    public String getBannerTitle() {
        return this.bannerTitle;
    }

    public String getContent() {
        return this.content;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public void setApiUrls(List<String> apiUrls) {
        this.apiUrls = apiUrls;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
