package cn.mibenor.sdjiwei.entity;

/**
 * The notes shown before a report is filed.
 */
public class FansiNoteEntity {
    private String content;

    public FansiNoteEntity() {
    }

    public String getContent() {
        return content;
    }
}
