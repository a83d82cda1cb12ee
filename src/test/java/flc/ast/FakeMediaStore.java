/*
 * A ContentProvider registered under the media authority answers media queries from an in-memory
 * list. add() appends a row for a real file along with its table name. query() picks rows by the
 * table named in the Uri, narrows them by mime type when asked, and copies the requested columns
 * into a MatrixCursor. delete() removes a row by the id at the end of the Uri, while insert and
 * update change nothing.
 */
package flc.ast;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store for tests (Robolectric has none): rows of real files under images,
 * video, audio; external/file lists them all, filtered by a "mime_type IN (?..)" selection.
 */
public class FakeMediaStore extends ContentProvider {

    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "mime_type", "duration", "date_modified"};
    /**
     * Each row follows COLUMNS, with one extra slot at index 7 holding the table name.
     */
    private final List<Object[]> rows = new ArrayList<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /**
     * @param table images, video, audio or file
     */
    public long add(String table, File file, String mimeType, long duration) {
        // Ids run 1, 2, 3 in the order rows are added, and date_modified reuses the id, so a later
        // add has a larger date_modified.
        long id = rows.size() + 1;
        rows.add(new Object[]{id, file.getPath(), file.getName(), file.length(), mimeType, duration, id, table});
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getPathSegments().get(1);
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            if (!table.equals("file") && !table.equals(row[7])) continue;
            // Any other selection is ignored. When mime_type is present, a row passes only if its
            // type is one of selectionArgs.
            if (selection != null && selection.contains("mime_type") && !Arrays.asList(selectionArgs).contains(row[4])) continue;
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Each requested column is copied by its position in COLUMNS, so the projection
                // order decides the cursor's column order.
                values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id = uri.getLastPathSegment();
        // Returns 1 if a row with that id was removed, otherwise 0.
        return rows.removeIf(row -> String.valueOf(row[0]).equals(id)) ? 1 : 0;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
