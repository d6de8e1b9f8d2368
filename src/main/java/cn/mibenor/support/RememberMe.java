/*
 * Keeps a few app-wide settings (registration id, private mode, push mode, tab-sort flag) in the
 * SharedPreferences file named "data", behind one shared instance held by an enum constant. init
 * must run with a Context before any getter or setter, because each of them dereferences the
 * preferences field that init fills. Later init calls keep the first file. Writes use commit below
 * Gingerbread and apply otherwise.
 */
package cn.mibenor.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class RememberMe {

    /**
     * The JVM creates the enum constant, and with it the single RememberMe, once during enum class
     * initialisation.
     */
    enum INSTANCE {
        SINGLETON;
        RememberMe rememberMe = new RememberMe();
    }

    public static RememberMe getInstance() {
        return INSTANCE.SINGLETON.rememberMe;
    }

    private SharedPreferences preferences;

    private static String keyVersion = "key_version";
    private static String userId = "user_id";
    private static String regId = "reg_id";
    private static String seleId = "SeleID";
    private static String versionCode = "versioncode";
    private static String tabSortChange = "TabSortChange";


    public static void init(Context context) {
        // Only the first call opens the file, so repeated init calls leave the stored instance
        // unchanged.
        if (null == INSTANCE.SINGLETON.rememberMe.preferences) {
            INSTANCE.SINGLETON.rememberMe.preferences = context.getSharedPreferences("data",
                    Context.MODE_PRIVATE);
        }
    }

    public void setRegId(String regIdstr) {
        // commit writes synchronously; apply, available from Gingerbread on, updates memory at
        // once and queues the disk write.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            preferences.edit().putString(regId, regIdstr).commit();
            Log.e(">>>>>>>>>>>>>>>>>>>", regIdstr + "<<");
        } else {
            preferences.edit().putString(regId, regIdstr).apply();
            Log.e(">>>>>>>>>>>>>>>>>>>", regIdstr + "<<");
        }
    }

    public void setPrivateMode(boolean flag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            preferences.edit().putBoolean("private_mode", flag).commit();
        } else {
            preferences.edit().putBoolean("private_mode", flag).apply();
        }
    }

    public void setPushMode(boolean flag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            preferences.edit().putBoolean("push_mode", flag).commit();
        } else {
            preferences.edit().putBoolean("push_mode", flag).apply();
        }
    }

    public boolean isPrivateMode() {
        return preferences.getBoolean("private_mode", false);
    }

    public void setTabSortChange(boolean flag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            preferences.edit().putBoolean(tabSortChange, flag).commit();
        } else {
            preferences.edit().putBoolean(tabSortChange, flag).apply();
        }
    }

    public boolean isPushMode() {
        // Push mode reads as on and private mode as off until a value has been written.
        return preferences.getBoolean("push_mode", true);
    }

    public boolean isTabSortChange() {
        return preferences.getBoolean(tabSortChange, false);
    }


}
