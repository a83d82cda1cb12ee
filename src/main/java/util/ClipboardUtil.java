package util;

import com.blankj.utilcode.util.ClipboardUtils;

public class ClipboardUtil {

    /**
     * Puts the text on the system clipboard.
     */
    public static void copy(String text) {
        ClipboardUtils.copyText(text);
    }
}
