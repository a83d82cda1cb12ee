// Stand-in for the APK-extract library's export record: a small working replacement.
package com.stark.apkextract.lib.model;

/**
 * One exported APK: whose it is, where the copy lies, how big it is and when it was made.
 * Stored as JSON by AeExporter.
 */
public class AeExportInfo {
    public String packageName;
    public String appName;
    public long fileSize;
    public long exportTime;
    public String exportFilePath;

    public AeExportInfo(String packageName, String appName, long fileSize, long exportTime, String exportFilePath) {
        this.packageName = packageName;
        this.appName = appName;
        this.fileSize = fileSize;
        this.exportTime = exportTime;
        this.exportFilePath = exportFilePath;
    }
}
