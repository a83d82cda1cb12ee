// Stand-in for the stark common library's file helper: a small working replacement.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /**
     * A path that does not exist yet, named by the current time, in the folder subDir (e.g.
     * "/MyZip") of the app's storage folder; the folder is created.
     */
    public static String generateFilePath(String subDir, String ext) {
        File dir = new File(PathUtils.getExternalAppFilesPath() + subDir);
        dir.mkdirs();
        long name = System.currentTimeMillis();
        File file;
        do {
            file = new File(dir, (name++) + ext);
        } while (file.exists());
        return file.getPath();
    }
}
