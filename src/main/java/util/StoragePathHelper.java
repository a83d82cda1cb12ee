package util;

import com.blankj.utilcode.util.PathUtils;

/**
 * The app's one storage base folder: it holds MyZip, MyUnZip, exported APKs and new files.
 */
public class StoragePathHelper {

    public static String getStoragePath() {
        return PathUtils.getExternalAppFilesPath();
    }
}
