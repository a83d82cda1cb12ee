package fileinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.FileTypeUtil;

/**
 * Sizes and dates of files and installed apps, and the split of path lists by media kind.
 */
public class FileDurationReader {

    /**
     * Length in bytes: a file's own length, a folder's total; 0 when nothing is there.
     */
    public static long getLength(File file) {
        return file.isDirectory() ? FileUtils.getLength(file) : file.length();
    }

    /**
     * Size of the installed APK of the package; 0 when the package is unknown.
     */
    public static long getApkSize(Context context, String packageName) {
        try {
            String apkPath = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            return apkPath == null ? 0 : new File(apkPath).length();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * When the package was last installed or updated, in ms; 0 when the package is unknown.
     */
    public static long getLastModified(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The entries of paths of one kind, in order: 1 image, 2 video, 3 audio, 4 anything else
     * (package names included).
     */
    public static List<String> getPathsByType(int type, List<String> paths) {
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            if (FileTypeUtil.getKind(path) == type) result.add(path);
        }
        return result;
    }
}
