/*
 * One article entry inside a special topic group, built empty, from a BannerEntity, or from a
 * FavoriteEntity. Both copy constructors fill the same nine fields, but from differently named
 * sources: a banner's img and desc become thumbnail and title, while a favorite's favoriteId
 * becomes topicsArticalId. The favorite route accepts only favorites not flagged as articles. A
 * FavoriteEntity built from a SearchTopicArticalEntity always qualifies, because that constructor
 * fixes isArticle to false.
 */
package cn.mibenor.sdjiwei.entity.article;

import cn.mibenor.sdjiwei.entity.BannerEntity;
import cn.mibenor.sdjiwei.entity.FavoriteEntity;

import java.io.Serializable;

public class SpecialTopicChildrenEntity implements Serializable{
    private String articleThumbImg;
    private String articleTitle;
    private String articleType;
    private String isFavorite;
    private String topicsArticalId;
    private String url;
    private String titleImg;
    private String isLinkUrl;

    private String videoType;

    public SpecialTopicChildrenEntity() {
    }

    /**
     * getImg feeds articleThumbImg and getDesc feeds articleTitle; the other seven fields map by
     * matching names.
     */
    public SpecialTopicChildrenEntity(BannerEntity entity) {

        this.url = entity.getUrl();
        this.isFavorite = entity.getIsFavorite();
        this.topicsArticalId = entity.getTopicsArticalId();
        this.articleThumbImg = entity.getImg();
        this.articleTitle = entity.getDesc();
        this.articleType = entity.getType();
        this.isLinkUrl = entity.getIsLinkUrl();
        this.titleImg = entity.getTitleImg();
        this.videoType = entity.getVideoType();
    }

    public SpecialTopicChildrenEntity(FavoriteEntity entity) {

        // The check runs before any field is copied, so a favorite marked as an article throws a
        // RuntimeException and no half-filled object is returned.
        if (entity.isArticle()){
            throw new RuntimeException(" SpecialTopicChildrenEntity wk favorite is  article !!!  ");
        }

        this.url = entity.getUrl();
        this.articleThumbImg = entity.getThumbImg();
        // Carries the favorite's id back into topicsArticalId. For a favorite made from a search
        // topic entry, this is the original topic-article id, so the id survives the round trip.
        this.topicsArticalId = entity.getFavoriteId();
        this.isFavorite = entity.getIsFavorite();
        this.articleTitle = entity.getTitle();
        this.articleType = entity.getType();
        this.isLinkUrl = entity.getIsLinkUrl();
        this.titleImg = entity.getTitleImg();
        this.videoType = entity.getVideoType();
    }

    public String getArticleThumbImg() {
        return articleThumbImg;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public String getIsLinkUrl() {
        return isLinkUrl;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getTopicsArticalId() {
        return topicsArticalId;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setArticleThumbImg(String articleThumbImg) {
        this.articleThumbImg = articleThumbImg;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLinkUrl(String isLinkUrl) {
        this.isLinkUrl = isLinkUrl;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setTopicsArticalId(String topicsArticalId) {
        this.topicsArticalId = topicsArticalId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
