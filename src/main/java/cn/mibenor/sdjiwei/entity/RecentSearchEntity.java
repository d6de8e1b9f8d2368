package cn.mibenor.sdjiwei.entity;

/**
 * A search the user ran, keyed by its text, with the time it was last run.
 */
public class RecentSearchEntity {
    private long time;
    private String content;

    public RecentSearchEntity() {
    }

    public RecentSearchEntity(String content) {
        this(System.currentTimeMillis(), content);
    }

    public RecentSearchEntity(long time, String content) {
        this.time = time;
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
