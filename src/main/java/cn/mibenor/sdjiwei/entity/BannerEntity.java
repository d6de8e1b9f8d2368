/*
 * A serializable banner item made of thirteen string fields, set through the all-fields
 * constructor or the setters. ArticleEntity's banner constructor copies it into an article, taking
 * desc as the title and img as the thumbnail. That copy drops topicsArticalId and articalSource.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    private String img;
    /**
     * Kept only on the banner. It is not copied into ArticleEntity.
     */
    private String topicsArticalId;
    private String articalId;
    private String url;

    /**
     * A string flag stored as received.
     */
    private String isFavorite;
    private String type;

    private String articalSource;

    private String articalTime;
    private String desc;

    private String mainTitle;
    private String titleImg;
    private String videoType;
    private String isLinkUrl;

    public BannerEntity() {
    }

    /**
     * The parameter order differs from the field order: desc comes right after url, and isLinkUrl
     * comes last. All thirteen parameters are Strings, so a swapped pair compiles without warning.
     */
    public BannerEntity(String img, String topicsArticalId, String articalId, String url, String desc, String isFavorite, String type,
                        String articalSource, String articalTime, String mainTitle, String titleImg, String videoType, String isLinkUrl) {
        this.img = img;
        this.topicsArticalId = topicsArticalId;
        this.articalId = articalId;
        this.url = url;
        this.desc = desc;
        this.isFavorite = isFavorite;
        this.type = type;
        this.articalSource = articalSource;
        this.articalTime = articalTime;
        this.mainTitle = mainTitle;
        this.titleImg = titleImg;
        this.videoType=videoType;
        this.isLinkUrl = isLinkUrl;
    }

    public String getArticalId() {
        return articalId;
    }

    public String getArticalSource() {
        return articalSource;
    }

    public String getArticalTime() {
        return articalTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public String getIsLinkUrl() {
        return isLinkUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getTopicsArticalId() {
        return topicsArticalId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setArticalId(String articalId) {
        this.articalId = articalId;
    }

    public void setArticalSource(String articalSource) {
        this.articalSource = articalSource;
    }

    public void setArticalTime(String articalTime) {
        this.articalTime = articalTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLinkUrl(String isLinkUrl) {
        this.isLinkUrl = isLinkUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setTopicsArticalId(String topicsArticalId) {
        this.topicsArticalId = topicsArticalId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
