package cn.mibenor.sdjiwei.bean;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.bratatra.update.ParseData;
import xyz.bratatra.update.bean.UpdateEntity;

/**
 * Reads the version check's answer, {versionCode, appname, updateUrl, content}; a missing name is
 * the app's own. Null when the answer is not that JSON.
 */
public class CwlJsonParser implements ParseData {
    private final Context context;

    public CwlJsonParser(Context context) {
        this.context = context;
    }

    @Override
    public UpdateEntity parse(String t) {
        try {
            JSONObject json = new JSONObject(t);
            UpdateEntity entity = new UpdateEntity();
            entity.setVersionCode(json.getString("versionCode"));
            entity.setName(json.optString("appname", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()));
            entity.setUpdateUrl(json.optString("updateUrl"));
            entity.setContent(json.optString("content"));
            return entity;
        } catch (JSONException e) {
            return null;
        }
    }
}
