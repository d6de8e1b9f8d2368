/*
 * Serializable holder for one image code string, with a plain getter and setter and no checks.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public class ImageCodeEntity implements Serializable {
    private String imgCode;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }
}
