/*
 * Serializable bean of four string fields with plain accessors; nothing is validated or defaulted,
 * so any field that is never set stays null.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class ReadCountEntity implements Serializable{
    private String biaoshi;//标识
    private String articleId;
    private String type;
    /**
     * Held as a String, not a number; no parsing or comparison happens here.
     */
    private String versionCode;

    public String getArticleId() {
        return articleId;
    }

    public String getBiaoshi() {
        return biaoshi;
    }

    public String getType() {
        return type;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBiaoshi(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
