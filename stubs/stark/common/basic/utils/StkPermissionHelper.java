// Stand-in for the stark common library's permission helper: a small working replacement that
// hands runtime permissions on to utilcode's PermissionUtils.
package stark.common.basic.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asks for permissions and calls back onGranted once all are held; on a denial nothing is called.
 * "stark.permission.ACCESS_IMAGE_VIDEO" and "stark.permission.ACCESS_AUDIO" stand for the media
 * read permissions of the running Android version. The description is shown (a toast) only when
 * the user is about to be asked.
 */
public class StkPermissionHelper {

    private final Set<String> mPermissions = new LinkedHashSet<>();
    private boolean mManageStorage;
    private String mDesc;
    private ACallback mCallback;

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    public static StkPermissionHelper permission(String... permissions) {
        StkPermissionHelper helper = new StkPermissionHelper();
        boolean media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        for (String permission : permissions) {
            if (permission.equals("stark.permission.ACCESS_IMAGE_VIDEO")) {
                helper.mPermissions.addAll(media ? Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO) : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE));
            } else if (permission.equals("stark.permission.ACCESS_AUDIO")) {
                helper.mPermissions.add(media ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                helper.mPermissions.add(permission);
            }
        }
        return helper;
    }

    /**
     * All-files access: from Android R on that is Environment.isExternalStorageManager() (if not
     * held, the system page to grant it opens and nothing is called back); before, the storage
     * read and write permissions.
     */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        StkPermissionHelper helper = permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        helper.mManageStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        return helper;
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        if (mManageStorage) {
            if (Environment.isExternalStorageManager()) {
                mCallback.onGranted();
                return;
            }
            ToastUtils.showShort(mDesc);
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", Utils.getApp().getPackageName(), null));
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        String[] permissions = mPermissions.toArray(new String[0]);
        if (!PermissionUtils.isGranted(permissions)) ToastUtils.showShort(mDesc);
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                mCallback.onGranted();
            }

            @Override
            public void onDenied() {
                // Callers only act once granted.
            }
        }).request();
    }
}
