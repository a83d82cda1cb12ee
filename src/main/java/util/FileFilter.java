package util;

import java.io.File;

/**
 * Accepts the entries a file browser shows: everything except hidden entries (names starting
 * with ".").
 */
public class FileFilter implements java.io.FileFilter {

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
