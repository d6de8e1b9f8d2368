/*
 * Carries an article id and a topic-article id for a favorite operation, along with BaseParam's
 * shared fields. Each id stays null unless its setter is called.
 */
package cn.mibenor.sdjiwei.entity.param;

public class FavoriteOperateParam extends BaseParam {
    private String articalId;
    private String topicsArticalId;

    public String getArticalId() {
        return articalId;
    }

    public String getTopicsArticalId() {
        return topicsArticalId;
    }

    public void setArticalId(String articalId) {
        this.articalId = articalId;
    }

    public void setTopicsArticalId(String topicsArticalId) {
        this.topicsArticalId = topicsArticalId;
    }

}
