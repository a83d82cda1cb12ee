// Stand-in for the APK-extract library's helpers: a small working replacement.
package com.stark.apkextract.lib.model;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed-app helpers: share an app's APK, list the user-installed apps, and turn a file into a
 * shareable uri (utilcode's file provider).
 */
public class AeUtil {

    /** Opens a share chooser carrying the installed APK of pkg. */
    public static void shareInstalledApk(String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM, file2Uri(new File(AppUtils.getAppPath(pkg))));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, AppUtils.getAppName(pkg));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(chooser);
    }

    /** Package names of the installed apps that are not system apps. */
    public static List<String> getNoSystemInstalledPackageNames() {
        PackageManager pm = Utils.getApp().getPackageManager();
        List<String> list = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) list.add(info.packageName);
        }
        return list;
    }

    /** A content uri from utilcode's file provider (a file uri before Android N). */
    public static Uri file2Uri(File file) {
        return UriUtils.file2Uri(file);
    }
}
