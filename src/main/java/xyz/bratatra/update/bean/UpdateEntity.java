/*
 * Carries update details as four String fields, each null until its setter runs; no field is
 * checked or converted here.
 */
package xyz.bratatra.update.bean;

public class UpdateEntity {
    private String updateUrl ;
    private  String appname ;
    /**
     * The version code is kept as text, so callers comparing versions must parse it themselves.
     */
    private  String versionCode ;
    private  String content ;

    public UpdateEntity() {

    }

    public String getContent() {
        return content;
    }


    /**
     * getName and setName read and write the appname field.
     */
    public String getName() {
        return appname;
    }


    /**
     * @return the updateUrl
     */
    public String getUpdateUrl() {
        return updateUrl;
    }


    /**
     * @return the versionCode
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.appname = name;
    }


    /**
     * @param updateUrl the updateUrl to set
     */
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }


    /**
     * @param versionCode the versionCode to set
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
