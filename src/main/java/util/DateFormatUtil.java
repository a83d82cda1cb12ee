package util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Millisecond timestamps as text, through utilcode's TimeUtils.
 */
public class DateFormatUtil {

    public static String format(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }

    public static String millisToString(long millis, DateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }

    /**
     * A per-thread cached format for the pattern.
     */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        return TimeUtils.getSafeDateFormat(pattern);
    }
}
