/*
 * Serializable group within a special topic: a classTitle heading and the list of
 * SpecialTopicChildrenEntity articles under it. The list is stored and returned by reference, so
 * callers share it.
 */
package cn.mibenor.sdjiwei.entity.article;

import java.io.Serializable;
import java.util.List;

public class SpecialTopicParentEntity implements Serializable{
    private String classTitle;
    private List<SpecialTopicChildrenEntity> article;

    public List<SpecialTopicChildrenEntity> getArticle() {
        return article;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setArticle(List<SpecialTopicChildrenEntity> article) {
        this.article = article;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }
}
