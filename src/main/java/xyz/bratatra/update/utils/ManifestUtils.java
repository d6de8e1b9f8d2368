package xyz.bratatra.update.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's own package name and version code.
 */
public class ManifestUtils {
    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    /** The version code as text, "0" if the package cannot be read. */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
