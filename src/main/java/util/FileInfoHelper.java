package util;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Converts between files and shareable uris through utilcode's UriUtils (its file provider).
 */
public class FileInfoHelper {

    public static Uri fileToUri(File file) {
        return UriUtils.file2Uri(file);
    }

    public static File uriToFile(Uri uri) {
        return UriUtils.uri2File(uri);
    }
}
