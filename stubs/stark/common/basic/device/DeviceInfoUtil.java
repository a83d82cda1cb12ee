// Stand-in for the stark common library's device info helper: a small working replacement.
package stark.common.basic.device;

import android.os.Build;

public class DeviceInfoUtil {

    /** The device name the build reports (Build.DEVICE). */
    public static String getDeviceDevice() {
        return Build.DEVICE;
    }
}
