// Stand-in for the stark common library's uri helper: a small working replacement.
package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtil {

    /** A content uri of the file, served by utilcode's file provider (declared in the manifest). */
    public static Uri path2Uri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".utilcode.fileprovider", new File(path));
    }
}
