/*
 * Formats a byte count as mebibytes with two decimals; for example, 1572864 gives "1.50M".
 */
package utils;

public class FileUtil {
    /**
     * 格式化文件大小
     */
    public static String formatSize(long size){
        return String.format("%.2fM", size / 1.048576E06);
    }
}
