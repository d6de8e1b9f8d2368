package cn.mibenor.sdjiwei.entity.param;

/**
 * A search over the articles' titles.
 */
public class SearchParam extends BaseParam {
    private String key;

    public SearchParam(String key) {
        this.key = key;
    }
}
