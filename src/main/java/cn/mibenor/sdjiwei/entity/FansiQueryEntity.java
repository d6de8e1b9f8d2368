/*
 * A reply to a query, holding its content text and a type string. Both are plain bean fields with
 * no checks.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class FansiQueryEntity implements Serializable{
    private String replyContent;
    private String type;

    public String getReplyContent() {
        return replyContent;
    }

    public String getType() {
        return type;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setType(String type) {
        this.type = type;
    }

}
