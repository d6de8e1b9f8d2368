package cn.mibenor.sdjiwei.entity.param;

/**
 * Reports one read of an article, gallery or video: its id and the kind of read.
 */
public class ReadCountParam extends BaseParam {
    private String id;
    private String type;

    public ReadCountParam(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
