/*
 * Serializable content of one special topic: a description, a header image string and a list of
 * SpecialTopicParentEntity groups, each holding its own SpecialTopicChildrenEntity items. The list
 * is kept by reference and is null until set.
 */
package cn.mibenor.sdjiwei.entity.article;

import java.io.Serializable;
import java.util.List;

public class STopicContentEntity implements Serializable{
    private String desc;
    private String topicsImg;

    private List<SpecialTopicParentEntity> topicsArticle;

    public String getDesc() {
        return desc;
    }

    public List<SpecialTopicParentEntity> getTopicsArticle() {
        return topicsArticle;
    }

    public String getTopicsImg() {
        return topicsImg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTopicsArticle(List<SpecialTopicParentEntity> topicsArticle) {
        this.topicsArticle = topicsArticle;
    }

    public void setTopicsImg(String topicsImg) {
        this.topicsImg = topicsImg;
    }
}
