/*
 * Holds one favorited item as a flat, serializable record, filled either by copying from an
 * ArticleEntity, a MineFavoriteChildrenEntity or a SearchTopicArticalEntity, or from explicit
 * values. Each copy constructor maps the source's own id into favoriteId, so what that id refers
 * to depends on which constructor built the object. The isArticle flag is chosen by the caller,
 * except for search topic entries, where it is fixed to false. SpecialTopicChildrenEntity reads
 * this flag and rejects favorites marked as articles, so the flag decides where a favorite can be
 * converted.
 */
package cn.mibenor.sdjiwei.entity;

import cn.mibenor.sdjiwei.entity.minefav.MineFavoriteChildrenEntity;
import cn.mibenor.sdjiwei.entity.search.SearchTopicArticalEntity;

import java.io.Serializable;

public class FavoriteEntity implements Serializable {
    private String url;
    private String title;
    /**
     * Kept as the source's raw string; nothing here parses or checks its value.
     */
    private String isFavorite;
    /**
     * Read by both getIsArticle and isArticle, and written by both setArticle and setIsArticle;
     * the pairs are interchangeable.
     */
    private boolean isArticle;
    private String thumbImg;
    private String type;// 类型
    private String favoriteId;
    private String articalTime;
    private String mainTitle;
    private String titleImg;
    private String isLinkUrl;
    private String videoType;

    /**
     * Starts false in every constructor except the full one; otherwise only setUploaded changes
     * it.
     */
    private boolean uploaded = false;

    public FavoriteEntity() {
    }

    /**
     * isArticle comes from the caller, not from the entity; favoriteId takes the article id.
     */
    public FavoriteEntity(ArticleEntity entity, boolean isArticle) {

        this.url = entity.getUrl();
        this.title = entity.getTitle();
        this.isFavorite = entity.getIsFavorite();
        this.isArticle = isArticle;
        this.thumbImg = entity.getThumbImg();
        this.type = entity.getType();
        this.favoriteId = entity.getArticalId();
        this.articalTime = entity.getArticalTime();
        this.mainTitle = entity.getMainTitle();
        this.titleImg = entity.getTitleImg();
        this.isLinkUrl = entity.getIsLinkUrl();
        this.videoType = entity.getVideoType();
    }

    /**
     * The url is taken from getWebUrl, not a getUrl, so this source's link field has a different
     * name.
     */
    public FavoriteEntity(MineFavoriteChildrenEntity entity, boolean isArticle) {

        this.url = entity.getWebUrl();
        this.title = entity.getTitle();
        this.isFavorite = entity.getIsFavorite();
        this.isArticle = isArticle;
        this.thumbImg = entity.getThumbImg();
        this.favoriteId = entity.getArticalId();
        this.type = entity.getType();
        this.articalTime = entity.getArticalTime();
        this.mainTitle = entity.getMainTitle();
        this.titleImg = entity.getTitleImg();
        this.isLinkUrl = entity.getIsLinkUrl();
        this.videoType = entity.getVideoType();
    }

    /**
     * articalTime and mainTitle are not copied and stay null; isArticle is forced false, so
     * SpecialTopicChildrenEntity(FavoriteEntity) accepts the result.
     */
    public FavoriteEntity(SearchTopicArticalEntity entity) {

        this.url = entity.getUrl();
        this.title = entity.getTitle();
        this.isFavorite = entity.getIsFavorite();
        this.isArticle = false;
        this.thumbImg = entity.getThumbImg();
        this.type = entity.getType();
        this.favoriteId = entity.getTopicArticalId();
        this.titleImg = entity.getTitleImg();
        this.isLinkUrl = entity.getIsLinkUrl();
        this.videoType = entity.getVideoType();
    }

    /**
     * The parameter order differs from the field order (thumbImg before isFavorite, type near the
     * end), and most parameters are Strings, so swapped arguments still compile.
     */
    public FavoriteEntity(String url, String title, String thumbImg, String isFavorite, String favoriteId, boolean isArticle, String articalTime, String mainTitle, String titleImg, String isLinkUrl, String videoType, String type, boolean uploaded) {
        this.url = url;
        this.title = title;
        this.thumbImg = thumbImg;
        this.isFavorite = isFavorite;
        this.favoriteId = favoriteId;
        this.isArticle = isArticle;
        this.articalTime = articalTime;
        this.mainTitle = mainTitle;
        this.titleImg = titleImg;
        this.isLinkUrl = isLinkUrl;
        this.videoType = videoType;
        this.type = type;
        this.uploaded = uploaded;
    }

    public String getArticalTime() {
        return articalTime;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    /**
     * Returns the same field as isArticle().
     */
    public boolean getIsArticle() {
        return isArticle;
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
     * Returns the same field as isUploaded().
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

    public boolean isArticle() {
        return isArticle;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setArticalTime(String articalTime) {
        this.articalTime = articalTime;
    }

    /**
     * Same effect as setIsArticle.
     */
    public void setArticle(boolean article) {
        isArticle = article;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setIsArticle(boolean isArticle) {
        this.isArticle = isArticle;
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
