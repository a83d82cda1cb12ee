package util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or folder into an open stream.
 */
public class ZipHelper {

    /**
     * Writes src into zos under rootPath ("" for the archive root), folders recursively; an empty
     * folder becomes a "name/" entry. The caller closes zos.
     */
    public static boolean zip(File src, String rootPath, ZipOutputStream zos, String comment) throws IOException {
        String name = rootPath.isEmpty() ? src.getName() : rootPath + "/" + src.getName();
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            if (children == null || children.length == 0) {
                ZipEntry entry = new ZipEntry(name + "/");
                entry.setComment(comment);
                zos.putNextEntry(entry);
                zos.closeEntry();
            } else {
                for (File child : children) {
                    if (!zip(child, name, zos, comment)) return false;
                }
            }
        } else {
            try (InputStream is = new BufferedInputStream(new FileInputStream(src))) {
                ZipEntry entry = new ZipEntry(name);
                entry.setComment(comment);
                zos.putNextEntry(entry);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            }
        }
        return true;
    }
}
