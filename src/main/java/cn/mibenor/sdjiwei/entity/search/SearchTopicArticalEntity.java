/*
 * Holds one topic-article entry from a search as a serializable bean whose fields are all Strings.
 * Flags such as isFavorite use the text values 0 and 1, and the getters and setters pass the
 * values through unchanged.
 */
package cn.mibenor.sdjiwei.entity.search;

import java.io.Serializable;

public class SearchTopicArticalEntity implements Serializable {
    private String topicArticalId;    // 栏目文章ID
    /**
     * The type code is kept as text, and this class checks no set of allowed values.
     */
    private String type;    // 类型
    private String isLinkUrl;
    /**
     * Address of the article; isLinkUrl, stored beside it, is a text flag.
     */
    private String url;
    private String title;
    private String titleImg;
    private String articalTime;
    private String isFavorite;// 是否收藏 0 否  1是
    private String videoType;
    private String thumbImg;// 多图频道使用浮点分成 3个 URL封装
    private String mainTitle;   // 多图频道使用 3个标题
    /**
     * Returns the flag exactly as stored, so callers compare strings such as "1" and do not parse
     * numbers.
     */
    public String getIsFavorite() {
        return isFavorite;
    }

    public String getIsLinkUrl() {
        return isLinkUrl;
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

    public String getTopicArticalId() {
        return topicArticalId;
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

    /**
     * Setters store the given reference without checks, so null or unexpected codes are kept as
     * they are.
     */
    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLinkUrl(String isLinkUrl) {
        this.isLinkUrl = isLinkUrl;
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

    public void setTopicArticalId(String topicArticalId) {
        this.topicArticalId = topicArticalId;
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
