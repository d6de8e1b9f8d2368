package utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the device's screen.
 */
public class UtilPixelTransform {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
