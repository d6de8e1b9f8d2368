/*
 * Provides device and app details through one instance held by an enum constant, so it is created
 * once when the enum is initialized. setContext must be called before getDeviceId, getScreenWidth
 * or getVersionCode, which all read the stored context.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfoUtils {
    private Context context;

    public static DeviceInfoUtils getInstance() {
        return INSTANCE.SINGLETON.instance;
    }

    public static void setContext(Context context) {
        INSTANCE.SINGLETON.instance.context = context;
    }

    public String getDeviceId() {
        String deviceid = SingleDeviceIdHelper.getDeviceId(context);
        // Replaces a missing or too short id, 8 characters or fewer, with a fixed fallback; a UUID
        // from SingleDeviceIdHelper has 36 characters.
        if (null == deviceid || deviceid.length() <= 8) {
            deviceid = "1234567890";//预防偶然情况
        }
        return deviceid;
    }

    public String getOsVersion() {
        return "Android" + Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public float getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getVersionCode() {
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    enum INSTANCE {
        SINGLETON;
        DeviceInfoUtils instance = new DeviceInfoUtils();
    }
}
