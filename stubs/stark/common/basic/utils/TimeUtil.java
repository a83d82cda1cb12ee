// Stand-in for the stark common library's time helper: a small working replacement.
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {

    /** Milliseconds as "mm:ss", e.g. 83000 gives "01:23". */
    public static String getMmss(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
