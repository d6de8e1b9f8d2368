/*
 * Serializable pair of a nameType label and a url. The no-argument constructor leaves both null;
 * the two-argument one takes nameType first, then url.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class UrlEntity implements Serializable {
    private String nameType;
    private String url;

    public UrlEntity() {
    }

    public UrlEntity(String nameType, String url) {
        this.nameType = nameType;
        this.url = url;
    }

    public String getNameType() {
        return nameType;
    }

    public String getUrl() {
        return url;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
