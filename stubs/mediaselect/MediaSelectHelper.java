// Stand-in for the picture-select library's media loader: a small working replacement.
package mediaselect;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;

/**
 * Reads pictures (type 1) or videos (type 2) from MediaStore, newest first.
 */
public class MediaSelectHelper {

    public static ArrayList<SelectMediaEntity> loadMedia(Context context, int type) {
        boolean video = type == 2;
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        ArrayList<SelectMediaEntity> list = new ArrayList<>();
        // A null cursor (no media provider) gives an empty list.
        try (Cursor c = context.getContentResolver().query(base, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String uri = ContentUris.withAppendedId(base, c.getLong(0)).toString();
                list.add(new SelectMediaEntity(c.getString(1), uri, c.getString(2), c.getLong(3), video ? c.getLong(4) : 0));
            }
        }
        return list;
    }
}
