/*
 * Sorts a path into one of four kinds by looking up its lower-cased extension in three fixed
 * lists, checked in the order image, video, audio. isImage is just getKind compared with the image
 * code.
 */
package util;

import com.blankj.utilcode.util.FileUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Media kind of a path, decided by its extension (case-insensitive).
 */
public class FileTypeUtil {

    private static final int IMAGE = 1, VIDEO = 2, AUDIO = 3, OTHER = 4;

    private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "flv", "wmv", "m4v", "ts");
    private static final List<String> AUDIO_EXT = Arrays.asList("mp3", "wav", "aac", "m4a", "flac", "ogg", "amr", "wma", "opus", "mid");

    public static boolean isImage(String path) {
        return getKind(path) == IMAGE;
    }

    /**
     * 1 image, 2 video, 3 audio, 4 anything else (a package name is 4).
     */
    public static int getKind(String path) {
        // For example, "DCIM/a.JPG" gives "jpg" and kind 1, while a name with no dot gives an
        // empty extension, which is in no list, so kind 4.
        String ext = FileUtils.getFileExtension(path).toLowerCase();
        if (IMAGE_EXT.contains(ext)) return IMAGE;
        if (VIDEO_EXT.contains(ext)) return VIDEO;
        if (AUDIO_EXT.contains(ext)) return AUDIO;
        return OTHER;
    }
}
