/*
 * Holds one shared instance that init and the chained setters configure. check then reads the
 * app's version code and hands a callback to request. request posts the form on a new thread and
 * passes the body back on the main thread. A failed request or an unparsed answer only reaches
 * onFail, which logs. The helper keeps its settings between calls, so each check reuses what the
 * previous setters left.
 */
package xyz.bratatra.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import xyz.bratatra.update.bean.UpdateEntity;
import xyz.bratatra.update.listener.NetCallBack;
import xyz.bratatra.update.listener.UpdateListener;
import xyz.bratatra.update.utils.ManifestUtils;

/**
 * Version check: posts the given form (and the app key) to the check URL, parses the answer and
 * tells the listener, on the main thread, whether the answer's version code is newer than the app's.
 */
public class UpdateHelper {
    /**
     * Every setter changes this single instance, so a setting made for one check stays for the
     * next unless replaced.
     */
    private static final UpdateHelper INSTANCE = new UpdateHelper();

    private Context context;
    private String appKey;
    private String url;
    private Map<String, String> params = new HashMap<>();
    private ParseData jsonParser;
    private UpdateListener updateListener;
    private final OkHttpClient client = new OkHttpClient();

    public static void init(Context context) {
        // Keeps the application context, which outlives the activity passed to check; check reads
        // the version code through it, so init must run first.
        INSTANCE.context = context.getApplicationContext();
    }

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public UpdateHelper appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public UpdateHelper post(String url, Map<String, String> params) {
        this.url = url;
        // Copies the map, so later changes to the caller's map do not reach the form.
        this.params = new HashMap<>(params);
        return this;
    }

    public UpdateHelper setJsonParser(ParseData jsonParser) {
        this.jsonParser = jsonParser;
        return this;
    }

    /** autoUpdate is taken as the caller passes it; this helper only reports, through the listener. */
    public UpdateHelper setUpdateListener(boolean autoUpdate, UpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public void check(Activity activity) {
        // Parser and listener are read at call time, so a setter called while the request runs
        // does not change who handles its answer.
        final ParseData parser = jsonParser;
        final UpdateListener listener = updateListener;
        final int current = Integer.parseInt(ManifestUtils.getVersionCode(context));
        request(new NetCallBack() {
            @Override
            public void onFail() {
                Log.w("UpdateHelper", "version check failed");
            }

            @Override
            public void onSuccess(String result) {
                UpdateEntity entity = parser.parse(result);
                if (entity == null) {
                    onFail();
                    return;
                }
                if (listener != null) {
                    // Newer only when strictly greater: with the app at 3, an answer of "4" gives
                    // true and "3" gives false; the entity is passed either way.
                    listener.Update(Integer.parseInt(entity.getVersionCode()) > current, entity);
                }
            }
        });
    }

    /** Posts the form on a background thread; the answer comes back on the main thread. */
    private void request(final NetCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // Added after the params, so a params entry with the same name is sent as well.
        if (appKey != null) {
            form.add("appKey", appKey);
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                // try-with-resources closes the response; a failed status leaves body null, as do
                // network and runtime errors.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    }
                } catch (IOException | RuntimeException e) {
                    Log.w("UpdateHelper", e);
                }
                final String result = body;
                // The main-looper Handler runs the callback on the main thread, where a null
                // result becomes onFail.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callBack.onFail();
                        } else {
                            callBack.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
