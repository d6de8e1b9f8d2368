/*
 * Stand-in for the share service's entry point (the service and the platforms' apps cannot be had
 * here): it hands out a platform by name.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        if (context == null) {
            throw new IllegalStateException("initSDK first");
        }
        return new Platform(name);
    }
}
