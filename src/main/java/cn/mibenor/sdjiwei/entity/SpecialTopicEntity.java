/*
 * Mutable implementation of ISpecialTopicEntity backed by three strings; it is serializable
 * through that interface. The interface exposes only the getters, so the setters are reachable
 * only through this concrete type.
 */
package cn.mibenor.sdjiwei.entity;

public class SpecialTopicEntity implements ISpecialTopicEntity {
    private String thumbImg;
    private String title;
    private String topicsId;

    public String getThumbImg() {
        return thumbImg;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicsId() {
        return topicsId;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicsId(String topicsId) {
        this.topicsId = topicsId;
    }
}
