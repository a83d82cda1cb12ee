package util;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Byte counts as text in the largest fitting unit, e.g. format(1572864, 1) gives "1.5MB" and
 * format(6, 0) gives "6B".
 */
public class FileSizeFormatter {

    public static String format(long bytes, int precision) {
        return ConvertUtils.byte2FitMemorySize(bytes, precision);
    }
}
