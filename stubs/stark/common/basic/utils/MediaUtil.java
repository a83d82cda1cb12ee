// Stand-in for the stark common library's media helper: a small working replacement.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

public class MediaUtil {

    /** Play length of an audio or video file in ms; 0 if it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
