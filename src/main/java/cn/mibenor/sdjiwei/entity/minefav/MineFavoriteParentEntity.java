/*
 * Groups favorited items into two serializable lists, one of articles and one of topics, both
 * holding MineFavoriteChildrenEntity.
 */
package cn.mibenor.sdjiwei.entity.minefav;

import java.io.Serializable;
import java.util.List;

public class MineFavoriteParentEntity implements Serializable{

	private List<MineFavoriteChildrenEntity> articalList;   //  否 文章列表  UTopicsArticalEntity 用户的问政专栏列表 
	private List<MineFavoriteChildrenEntity> topicList;   //    否 专栏列表 UTopicsEntity 
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
	 * object; it is null if never set.
	 */
	public List<MineFavoriteChildrenEntity> getArticalList() {
		return articalList;
	}
	public List<MineFavoriteChildrenEntity> getTopicList() {
		return topicList;
	}
	public void setArticalList(List<MineFavoriteChildrenEntity> articalList) {
		this.articalList = articalList;
	}
	public void setTopicList(List<MineFavoriteChildrenEntity> topicList) {
		this.topicList = topicList;
	}
}
