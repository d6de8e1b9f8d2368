/*
 * Holds one JSON object of API settings, parsed once from a Base64 string when the class loads,
 * and answers string lookups by key. Callers go through getInstance and then getValue. The object
 * is built during class initialisation, which the JVM runs once, so every caller shares it without
 * extra locking. Parse errors and missing keys are printed rather than thrown, so a failed lookup
 * comes back as null.
 */
package cn.mibenor.sdjiwei.bean;

import cn.mibenor.support.encrypt.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfig {
    /**
     * Built eagerly during class initialisation, so this instance exists before any caller can
     * reach getInstance.
     */
    private static ApiConfig instance = new ApiConfig();
    private JSONObject jsonObject;
    private ApiConfig(){
        try {
            // Decodes the Base64 text into bytes and turns them into a String with the platform
            // default charset. It then parses that text as a JSON object, which getValue reads
            // from later.
            jsonObject = new JSONObject(new String(Base64Util.decode("ewogICAgImJhc2VVcmwiOiJodHRwczovL2FwcC5taXJyb3IuZ292LmNuLyIs " +
                    "CiAgICAiYXBpSG9zdCI6ImNkaSIsCiAgICAiZGVidWciOiJmYWxzZSIsCiAg " +
                    "ICAiaW5zZXJ0RHJpdmVJbmZvIjoiL3B1c2gvaW5zZXJ0RHJpdmVJbmZvIiwK " +
                    "ICAgICJpbnNlcnREcml2ZUluZm9KcHVzaCI6Ii9wdXNoL2luc2VydERyaXZl " +
                    "SW5mb0pwdXNoIiwKICAgICJjaGVja1ZlcnNpb24iOiJodHRwczovL2FwcC5j " +
                    "eHFsLm5ldC92ZXJzaW9uTWFuYWdlci9hZG1pbi9jaGVja1ZlcnNpb24iLAog " +
                    "ICAgInNlbEFydGljYWxMaXN0IjoiL2FydGljYWwvc2VsQXJ0aWNhbExpc3Qi " +
                    "LAogICAgInNlbEFydGljYWxCYW5uZXIiOiIvYXJ0aWNhbC9zZWxBcnRpY2Fs " +
                    "QmFubmVyIiwKICAgICJzZWxVcmwiOiIvb3RoZXIvc2VsVXJsIiwKICAgICJz " +
                    "ZWxBcnRpY2FsQ2l0eSI6Ii9hcnRpY2FsL3NlbEFydGljYWxDaXR5IiwKICAg " +
                    "ICJzZWxUb3BpY3NMaXN0IjoiL2FydGljYWwvc2VsVG9waWNzTGlzdCIsCiAg " +
                    "ICAic2VsVG9waWNzIjoiL2FydGljYWwvc2VsVG9waWNzIiwKICAgICJzZWFy " +
                    "Y2hBcml0aWNhbCI6Ii9hcnRpY2FsL3NlYXJjaEFyaXRpY2FsIiwKICAgICJ1 " +
                    "cGRhdGVSZWFkQ291bnQiOiIvYXJ0aWNhbC91cGRhdGVSZWFkQ291bnQiLAog " +
                    "ICAgImluc2VydEZhdm9yaXRlIjoiL2FydGljYWwvaW5zZXJ0RmF2b3JpdGUi " +
                    "LAogICAgInNlbFBob3RvQnlJZCI6Ii9hcnRpY2FsL3NlbFBob3RvQnlJZCIs " +
                    "CiAgICAic2VsUmVwb3J0Tm90ZXMiOiIvZmVlZGJhY2svc2VsUmVwb3J0Tm90 " +
                    "ZXMiLAogICAgInNlbFJlcG9ydCI6Ii9mZWVkYmFjay9zZWxSZXBvcnQiLAog " +
                    "ICAgImluc2VydFJlcG9ydCI6Ii9mZWVkYmFjay9pbnNlcnRSZXBvcnQiLAog " +
                    "ICAgInNlbFJlcG9ydENsYXNzIjoiL2ZlZWRiYWNrL3NlbFJlcG9ydENsYXNz " +
                    "IiwKICAgICJpbnNlcnRSZXBvcnRJbWciOiIvZmVlZGJhY2svaW5zZXJ0UmVw " +
                    "b3J0SW1nIiwKICAgICJzZWxDaXR5Q291bnR5IjoiL2ZlZWRiYWNrL3NlbENp " +
                    "dHlDb3VudHkiCn0=")));
        } catch (JSONException e) {
            // On a parse error the exception is only printed, and jsonObject keeps no parsed
            // value.
            e.printStackTrace();
        }
    }

    public static ApiConfig getInstance() {
        return instance;
    }

    /**
     * Reads the value under key as text. When the key is absent, getString throws JSONException,
     * which is caught here so the caller receives null instead.
     */
    public String getValue(String key){
        String returnValue = null;
        try {
            returnValue = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnValue;
    }
}
