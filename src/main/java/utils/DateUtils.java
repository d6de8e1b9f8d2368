/*
 * Holds shared SimpleDateFormat patterns built with the default locale and time zone; the two
 * shown methods convert between Date and the "yyyy-MM-dd HH:mm" text form, passing null through
 * unchanged.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final SimpleDateFormat dateChineseMd = new SimpleDateFormat(
            "MM月dd日");
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat(
            "EEE");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "HH:mm");
    private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 将日期转换换成yyyy-MM-dd HH:mm格式,当日期为null时,返回null
     */
    public static String formatDateTime(Date date) {
        // Seconds and milliseconds are dropped from the output, so formatting and then parsing
        // yields a Date with minute precision.
        return date == null ? null : dateTimeFormat.format(date);
    }

    /**
     * 将日期字符串转换成Date,当日期为null时,返回null
     */
    public static Date parseDateTime(String str) throws ParseException {
        // Text that does not start with that pattern throws ParseException rather than returning
        // null.
        return str == null ? null : dateTimeFormat.parse(str);
    }

}
