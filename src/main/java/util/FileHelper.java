package util;

import com.blankj.utilcode.util.FileUtils;

import fileinfo.FileDurationReader;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * File operations by path. Each hands on to utilcode's FileUtils.
 */
public class FileHelper {

    public static boolean isFile(String path) {
        return FileUtils.isFile(path);
    }

    public static File getFileByPath(String path) {
        return FileUtils.getFileByPath(path);
    }

    /**
     * "a/b.txt" gives "b.txt".
     */
    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    /**
     * "a/b.txt" gives "b".
     */
    public static String getFileNameNoExtension(String path) {
        return FileUtils.getFileNameNoExtension(path);
    }

    /**
     * "a/b.txt" gives "txt"; no extension gives "".
     */
    public static String getFileExtension(String path) {
        return FileUtils.getFileExtension(path);
    }

    /**
     * Size of the file (or of a folder's contents), formatted with one decimal, e.g. "1.5MB".
     */
    public static String getFileSize(String path) {
        return FileSizeFormatter.format(FileDurationReader.getLength(getFileByPath(path)), 1);
    }

    public static long getModifiedTime(String path) {
        return FileUtils.getFileLastModified(path);
    }

    /**
     * Direct entries of a folder; a missing folder gives an empty list.
     */
    public static List<File> listFilesInDir(String dirPath) {
        return FileUtils.listFilesInDir(dirPath);
    }

    public static List<File> listFiles(File dir, FileFilter filter, boolean recursive) {
        return FileUtils.listFilesInDirWithFilter(dir, filter, recursive);
    }

    /**
     * Renames in place, keeping the parent folder.
     */
    public static boolean rename(String path, String newName) {
        return FileUtils.rename(path, newName);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }
}
