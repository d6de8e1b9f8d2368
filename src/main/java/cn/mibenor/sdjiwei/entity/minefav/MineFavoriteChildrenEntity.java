/*
 * Holds one favorited item as a serializable bean of String fields, filled and read through plain
 * getters and setters with no validation or conversion. Even the codes, such as the display type,
 * the link flag and the video flag, are Strings, so callers compare them as text, not numbers.
 * MineFavoriteParentEntity groups instances of this class into its two lists.
 */
package cn.mibenor.sdjiwei.entity.minefav;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; every field is a String,
 * which is itself serializable.
 */
public class MineFavoriteChildrenEntity implements Serializable{
	/**
	 * 文章ID
	 */
	private String articalId;
	/**
	 * 客户端显示类型  3.png图片新闻 ；2.问政；1.多图片新闻；6段子
	 */
	private String type;
	/**
	 * 是否链接  1 外部链接  0不是
	 */
	private String isLinkUrl;
	/**
	 * 非链接使用  web Url 发表时间
	 */
	private String webUrl;
	/**
	 * 文章标题
	 */
	private String title;
	/**
	 * 1.png ，2.png显示图片
	 */
	private String titleImg;
	/**
	 * 发表时间
	 */
	private String articalTime;
	/**
	 * 否 是否收藏
	 */
	private String isFavorite;
	/**
	 * 否 是否需要标识  1 是否包换视频，0不特殊标记
	 */
	private String videoType;
	/**
	 * 发布媒体
	 */
	private String articalSource;
	/**
	 * 多图频道使用  多图片新闻URL字符串使用逗号隔开 取3个 
	 */
	private String thumbImg;
	/**
	 * 多图频道使用   多图片新闻标题
	 */
	private String mainTitle;
	/**
	 * Each getter returns its field as stored, which is null until the matching setter has run.
	 */
	public String getArticalId() {
		return articalId;
	}
	public String getArticalSource() {
		return articalSource;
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
	public String getVideoType() {
		return videoType;
	}
	public String getWebUrl() {
		return webUrl;
	}
	/**
	 * Each setter stores the passed reference without checks, so null, empty or unexpected codes
	 * are kept as given.
	 */
	public void setArticalId(String articalId) {
		this.articalId = articalId;
	}

	public void setArticalSource(String articalSource) {
		this.articalSource = articalSource;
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
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
}
