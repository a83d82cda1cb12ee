// Stand-in for the stark common library's storage helper: a small working replacement.
package stark.common.basic.device;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

    /** Figures of the internal storage (the data partition). */
    public static StatFs getInternalMemory() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }
}
