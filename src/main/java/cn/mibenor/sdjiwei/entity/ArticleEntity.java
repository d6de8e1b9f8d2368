/*
 * A serializable article record that can be created empty, filled field by field, or copied from a
 * BannerEntity or a FavoriteEntity. All content fields are strings. uploaded is the only flag, and
 * only the full constructor or setUploaded sets it, so both copy constructors leave it false.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class ArticleEntity implements Serializable{

    /**
     * Defaults to false. Both getUploaded and isUploaded read it.
     */
    private boolean uploaded;

    private String url;
    private String articalId;
    /**
     * Kept as the string received, not converted to a boolean.
     */
    private String isFavorite;
    /**
     * desc
     */
    private String title;
    private String type;
    /**
     * 缩略图
     * img
     */
    private String thumbImg;

    private String isLinkUrl;
    /**
     * 文章时间
     */
    private String articalTime;

    private String mainTitle;


    private String titleImg;
    /**
     * 视频的标识
     */
    private String videoType;


    public ArticleEntity() {
    }

    /**
     * Copies a banner, mapping its desc to title and its img to thumbImg. The banner's
     * topicsArticalId and articalSource are not carried over.
     */
    public ArticleEntity(BannerEntity banner) {
        this.url = banner.getUrl();
        this.articalId = banner.getArticalId();
        this.isFavorite = banner.getIsFavorite();
        this.title = banner.getDesc();
        this.type = banner.getType();
        this.thumbImg = banner.getImg();
        this.articalTime = banner.getArticalTime();
        this.mainTitle = banner.getMainTitle();
        this.isLinkUrl = banner.getIsLinkUrl();
        this.titleImg = banner.getTitleImg();
        this.videoType=banner.getVideoType();
    }

    /**
     * Accepts only favorites whose isArticle() is true and throws a RuntimeException for any other
     * favorite. The favorite's favoriteId becomes articalId.
     */
    public ArticleEntity(FavoriteEntity favorite) {
        if (!favorite.isArticle()) {
            throw new RuntimeException("ArticleEntity wk favorite is not article !!!  ");
        }
        this.url = favorite.getUrl();
        this.thumbImg = favorite.getThumbImg();
        this.articalId = favorite.getFavoriteId();
        this.isFavorite = favorite.getIsFavorite();
        this.title = favorite.getTitle();
        this.type = favorite.getType();
        this.articalTime = favorite.getArticalTime();
        this.mainTitle = favorite.getMainTitle();
        this.titleImg = favorite.getTitleImg();
        this.isLinkUrl = favorite.getIsLinkUrl();
        this.videoType=favorite.getVideoType();
    }

    /**
     * The parameter desc fills title. Every parameter except the last is a String, so arguments
     * passed in the wrong order still compile; follow the declared order exactly.
     */
    public ArticleEntity(String articalId, String thumbImg, String desc, String type, String url, String isFavorite, String articalTime,
                         String mainTitle, String isLinkUrl, String titleImg, String videoType, boolean uploaded) {
        this.articalId = articalId;
        this.thumbImg = thumbImg;
        this.title = desc;
        this.type = type;
        this.url = url;
        this.isFavorite = isFavorite;
        this.articalTime = articalTime;
        this.mainTitle = mainTitle;
        this.isLinkUrl = isLinkUrl;
        this.titleImg = titleImg;
        this.videoType=videoType;
        this.uploaded = uploaded;
    }

    public String getArticalId() {
        return articalId;
    }

    public String getArticalTime() {
        return articalTime;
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

    public String getThumbImg() {
        return thumbImg;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the same field as isUploaded.
     */
    public boolean getUploaded() {
        return uploaded;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setArticalId(String articalId) {
        this.articalId = articalId;
    }

    public void setArticalTime(String articalTime) {
        this.articalTime = articalTime;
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

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
