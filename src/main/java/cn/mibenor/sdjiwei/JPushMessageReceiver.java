/*
 * Dispatches JPush broadcasts by action. A registration id is stored through RememberMe, while a
 * custom message and a tapped notification both open ProtocolActivity with the title and the "url"
 * field parsed from the extras JSON. Before dispatch, printBundle formats every extra for the log,
 * so the intent must carry extras. Both activity paths read MyApplication.lifeLive to choose the
 * launch flags. Any JSONException they throw is caught in onReceive, which then starts nothing,
 * and the remaining actions are only logged.
 */
package cn.mibenor.sdjiwei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.mibenor.sdjiwei.activity.ProtocolActivity;
import cn.mibenor.support.RememberMe;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.e(TAG, "[JPushMessageReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[JPushMessageReceiver] 接收Registration Id : " + regId);
            // Only this action passes a registration id on to RememberMe.
            RememberMe.getInstance().setRegId(regId); //保存regId
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPustMessageReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // A parse failure inside processCustomMessage aborts before startActivity, so a
            // malformed message opens nothing and the receiver carries on.
            try {
                processCustomMessage(context, bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushMessageReceiver] 接收到推送下来的通知");
            // Arrival is only logged; the activity opens on the notification-opened action below,
            // not here.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[JPushMessageReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[JPushMessageReceiver] 用户点击打开了通知");
            //根据消息内容启动相应的Activity
            try {
                onClickMessage(context, bundle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[JPushMessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // false is used when the extra is missing, so an absent value is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[JPushMessageReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushMessageReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter that matches its type: notification id as int,
        // connection change as boolean, the extras JSON expanded key by key, and all others as
        // strings.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    // An empty extras string adds nothing to the output.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // One output line per JSON key; for {"url":"u"} this appends the extras
                        // key name followed by value: [url - u].
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extras JSON is logged and skipped, so the remaining keys are still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void onClickMessage(Context context, Bundle bundle) throws JSONException {
        Intent intent = new Intent(context.getApplicationContext(), ProtocolActivity.class);
        bundle.getString(JPushInterface.EXTRA_MESSAGE);

        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.e("EXTRA_EXTRA", JPushInterface.EXTRA_EXTRA);

        // Throws JSONException if the extras are not a JSON object or lack url, leaving the method
        // before startActivity.
        String url = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).getString("url");
        // When lifeLive is true only NEW_TASK is added; when false, CLEAR_TOP joins NEW_TASK and
        // one extra boolean set to true is attached.
        if (MyApplication.lifeLive) {
            try {

                intent.putExtra("title", title);
                intent.putExtra("url", url);
                // A receiver's context is not an Activity, and starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {

                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("", true);
                // CLEAR_TOP finishes activities above an existing ProtocolActivity in its task
                // instead of stacking another instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        context.startActivity(intent);
    }

    private void processCustomMessage(Context context, Bundle bundle) throws JSONException {
        Intent intent = new Intent(context.getApplicationContext(), ProtocolActivity.class);
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA, "");
        // The extras must parse as a JSON object with a url field; otherwise JSONException reaches
        // the catch in onReceive and no activity starts.
        JSONObject jsonObject = new JSONObject(extra);
        String url = jsonObject.getString("url");

        // The same flag choice as onClickMessage, so a custom message opens ProtocolActivity at
        // once, without any tap.
        if (MyApplication.lifeLive) {
            try {

                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {

                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        context.startActivity(intent);
    }

}
