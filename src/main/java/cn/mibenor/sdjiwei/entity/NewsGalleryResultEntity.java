package cn.mibenor.sdjiwei.entity;

/**
 * One photo of a gallery and its caption.
 */
public class NewsGalleryResultEntity {
    private String img;
    private String description;

    public NewsGalleryResultEntity() {
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }
}
