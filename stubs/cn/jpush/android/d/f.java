/*
 * Stand-in for the push service's logger, under the names the receiver calls.
 */
package cn.jpush.android.d;

import android.util.Log;

public class f {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    public static void h(String tag, String message) {
        Log.e(tag, message);
    }
}
