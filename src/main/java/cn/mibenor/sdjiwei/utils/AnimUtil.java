/*
 * Applies the zoom-in and zoom-out animation pair to the next activity transition.
 */
package cn.mibenor.sdjiwei.utils;

import android.app.Activity;

import cn.mibenor.sdjiwei.R;

/**intent的一些动画工具类
 */

public class AnimUtil {

    public static void intentZoom(Activity activity) {
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
