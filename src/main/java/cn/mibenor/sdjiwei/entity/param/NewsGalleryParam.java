package cn.mibenor.sdjiwei.entity.param;

/**
 * Asks for the photos of one gallery.
 */
public class NewsGalleryParam extends BaseParam {
    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
