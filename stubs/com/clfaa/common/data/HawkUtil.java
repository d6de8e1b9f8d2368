/*
 * Replacement for the unserved settings helper, under the names the app calls: the article text size
 * (1 small, 2 middle, 3 big) kept in Hawk, and the page script that applies it.
 */
package com.clfaa.common.data;

import com.orhanobut.hawk.Hawk;

public class HawkUtil {
    private static final String TEXT_SIZE = "text_size";
    private static final TextSize TEXT_SIZE_SETTING = new TextSize();

    /** The stored text size setting. */
    public static TextSize a() {
        return TEXT_SIZE_SETTING;
    }

    /** Stores the text size. */
    public static void a(int size) {
        Hawk.put(TEXT_SIZE, size);
    }

    public static class TextSize {
        /** The stored text size, 1 when none is stored. */
        public int a() {
            return Hawk.get(TEXT_SIZE, 1);
        }

        /** The script that applies the stored text size to the page. */
        public String b() {
            switch (a()) {
                case 2:
                    return "javascript:font_normal()";
                case 3:
                    return "javascript:font_bigger()";
                default:
                    return "javascript:font_small()";
            }
        }
    }
}
