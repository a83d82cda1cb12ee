// Stand-in for the APK-extract library's exporter: a small working replacement.
package com.stark.apkextract.lib.model;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies an installed app's APK into the export folder and keeps one record per package (a JSON
 * list in SharedPreferences).
 */
public class AeExporter {

    private static final String KEY = "export_infos";
    private static final AeExporter INSTANCE = new AeExporter();
    private final SPUtils mSp = SPUtils.getInstance("ae_export");
    private final Gson mGson = new Gson();

    public static AeExporter getInstance() {
        return INSTANCE;
    }

    /** The folder that holds the exported APKs. */
    public static String getExportRootDir() {
        return PathUtils.getExternalAppFilesPath() + "/ApkExport";
    }

    /** The exported file's name: the package name with ".apk". */
    public static String getExportFileName(String pkg) {
        return pkg + ".apk";
    }

    public boolean isExportExist(String pkg) {
        return new File(getExportRootDir(), getExportFileName(pkg)).exists();
    }

    /**
     * Copies the installed APK (its sourceDir) over any earlier export of the same package and
     * records it as the newest export. False when the copy fails.
     */
    public synchronized boolean export(String pkg) {
        File dest = new File(getExportRootDir(), getExportFileName(pkg));
        if (!FileUtils.copy(new File(AppUtils.getAppPath(pkg)), dest)) return false;
        List<AeExportInfo> infos = readInfos();
        removeInfo(infos, pkg);
        infos.add(new AeExportInfo(pkg, AppUtils.getAppName(pkg), dest.length(), System.currentTimeMillis(), dest.getPath()));
        saveInfos(infos);
        return true;
    }

    /** The records whose exported file still exists, in export order. */
    public synchronized List<AeExportInfo> getExportInfos() {
        List<AeExportInfo> list = new ArrayList<>();
        for (AeExportInfo info : readInfos()) {
            if (new File(info.exportFilePath).exists()) list.add(info);
        }
        return list;
    }

    /** Deletes the exported file and its record. */
    public synchronized void delExport(AeExportInfo info) {
        new File(info.exportFilePath).delete();
        List<AeExportInfo> infos = readInfos();
        removeInfo(infos, info.packageName);
        saveInfos(infos);
    }

    private static void removeInfo(List<AeExportInfo> infos, String pkg) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (infos.get(i).packageName.equals(pkg)) infos.remove(i);
        }
    }

    private List<AeExportInfo> readInfos() {
        List<AeExportInfo> list = mGson.fromJson(mSp.getString(KEY, "[]"), new TypeToken<List<AeExportInfo>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void saveInfos(List<AeExportInfo> infos) {
        mSp.put(KEY, mGson.toJson(infos));
    }
}
