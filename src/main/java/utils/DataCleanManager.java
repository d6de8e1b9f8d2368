/*
 * Measures and clears two cache locations: the app's external cache directory and the disk cache
 * directory of the ImageLoader singleton. getCacheSize sums file lengths recursively in both,
 * while clearCache deletes only the direct entries of each, and only while external storage is
 * mounted.
 */
package utils;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class DataCleanManager {

    public static long getCacheSize(Context context) {
        File cacheDir = context.getExternalCacheDir();
        File imageCacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();  //图片缓存目录
        return getSize(cacheDir) + getSize(imageCacheDir);
    }

    private static void deleteFilesIn(File dir) {
        if (dir == null) {
            return;
        }
        if (dir.exists() && dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
    }

    /**
     * Null or missing paths count as 0; a directory holding files of 100 and 200 bytes returns
     * 300.
     */
    private static long getSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File sub : file.listFiles()) {
                    size += getSize(sub);
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    public static void clearCache(Context context) {
        String state = Environment.getExternalStorageState();
        // Unmounted storage leaves both caches untouched.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesIn(context.getExternalCacheDir());
            deleteFilesIn(ImageLoader.getInstance().getDiskCache().getDirectory());
        }
    }
}
