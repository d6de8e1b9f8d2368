/*
 * Carries a topic id, with paging values inherited from BaseParam.
 */
package cn.mibenor.sdjiwei.entity.param;

public class STopicRequestParam extends BaseParam {
    private String topicsId;

    /**
     * The three constructors differ only in paging: both values given; only the start given, with
     * page size 10; or neither, giving start 0 and page size 10.
     */
    public STopicRequestParam(int startIndex, int pageSize, String topicsId) {
        super(startIndex, pageSize);
        this.topicsId = topicsId;
    }

    public STopicRequestParam(int startIndex, String topicsId) {
        super(startIndex);
        this.topicsId = topicsId;
    }

    public STopicRequestParam(String topicsId) {
        this.topicsId = topicsId;
    }

    public String getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(String topicsId) {
        this.topicsId = topicsId;
    }
}
