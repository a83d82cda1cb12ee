// Stand-in for the stark common library's MediaStore loader: a small working replacement.
package stark.common.basic.media;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

/** Reads the device's shared media through MediaStore, newest first. */
public class MediaLoader {

    private interface Factory<T> {
        T make(String path, String uri, String name, long size);
    }

    /** All audio files. */
    public static List<AudioBean> loadAudio() {
        return load(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, AudioBean::new);
    }

    /** All files whose MIME type is one of mimeTypes (e.g. "application/pdf"). */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        return load(MediaStore.Files.getContentUri("external"), selection,
                mimeTypes.toArray(new String[0]), MediaInfo::new);
    }

    /** Path from DATA, uri = content uri + id, name = DISPLAY_NAME, size = SIZE. */
    private static <T> List<T> load(Uri contentUri, String selection, String[] args, Factory<T> factory) {
        List<T> list = new ArrayList<>();
        Cursor cursor = Utils.getApp().getContentResolver().query(contentUri,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE},
                selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(factory.make(cursor.getString(1),
                        ContentUris.withAppendedId(contentUri, cursor.getLong(0)).toString(),
                        cursor.getString(2), cursor.getLong(3)));
            }
            cursor.close();
        }
        return list;
    }
}
