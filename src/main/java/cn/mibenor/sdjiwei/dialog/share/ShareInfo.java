/*
 * Holds the fields of one share as plain settable strings and flattens them into a map keyed by
 * fixed parameter names. Callers fill it through the setters and then call getShareParamsMap.
 * Nothing is validated, and every field starts out null until its setter runs.
 */
package cn.mibenor.sdjiwei.dialog.share;

import java.util.HashMap;

/**
 * What a share carries; getShareParamsMap gives it under the share service's parameter names.
 */
public class ShareInfo {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String site;
    private String siteUrl;
    private String url;
    private String imagePath;

    /**
     * Builds a new map on every call, so editing the returned map leaves this object unchanged.
     * All eight keys are always put, even when their value is null, because HashMap accepts null
     * values; a reader of the map finds every key present whether or not its field was set.
     */
    public HashMap<String, Object> getShareParamsMap() {
        HashMap<String, Object> params = new HashMap<>();
        // Each key string must match the share service's parameter name exactly. Renaming a field
        // does not change its key, and changing a key here changes what the service receives.
        params.put("title", title);
        params.put("titleUrl", titleUrl);
        params.put("text", text);
        params.put("imageUrl", imageUrl);
        params.put("site", site);
        params.put("siteUrl", siteUrl);
        params.put("url", url);
        params.put("imagePath", imagePath);
        return params;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
