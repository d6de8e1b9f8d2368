/*
 * Pairs the two result lists of one search: ArticleEntity items and SearchTopicArticalEntity
 * items. Both lists are stored and returned by reference as given, and either is null until set.
 * Unlike most entities here, this class is not Serializable.
 */
package cn.mibenor.sdjiwei.entity;

import cn.mibenor.sdjiwei.entity.search.SearchTopicArticalEntity;

import java.util.List;

public class SearchEntity {
    private List<ArticleEntity> articalList;
    private List<SearchTopicArticalEntity> topicArticalList;

    public List<ArticleEntity> getArticalList() {
        return articalList;
    }

    public List<SearchTopicArticalEntity> getTopicArticalList() {
        return topicArticalList;
    }

    public void setArticalList(List<ArticleEntity> articalList) {
        this.articalList = articalList;
    }

    public void setTopicArticalList(List<SearchTopicArticalEntity> topicArticalList) {
        this.topicArticalList = topicArticalList;
    }
}
