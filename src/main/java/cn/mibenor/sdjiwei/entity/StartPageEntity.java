/*
 * Holds one image reference for the start page; it stays null after the no-argument constructor
 * until setImg is called.
 */
package cn.mibenor.sdjiwei.entity;

/**
 * The image of the start page.
 */
public class StartPageEntity {
    private String img;

    public StartPageEntity() {
    }

    public StartPageEntity(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
