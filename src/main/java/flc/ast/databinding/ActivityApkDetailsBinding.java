/*
 * Caches the app-details screen's views as final fields, each found once by id in the inflated
 * root. They are the back and Coll icons, the app icon image, text views for name, package name,
 * version, size, date and path, the Look and Unload texts, and the containers for path copy,
 * Import and Share. This class sets no values and no listeners; the owning screen fills and wires
 * these fields after construction.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhiguanjia.apksq.R;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Views of activity_apk_details (app details), looked up by id.
 */
public class ActivityApkDetailsBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivApkDetailsBack;
    @NonNull public final ImageView ivApkDetailsColl;
    @NonNull public final ImageView ivApkDetailsIcon;
    @NonNull public final LinearLayout llApkDetailsPathCopy;
    @NonNull public final RelativeLayout rlApkDetailsImport;
    @NonNull public final RelativeLayout rlApkDetailsShare;
    @NonNull public final TextView tvApkDetailsDate;
    @NonNull public final TextView tvApkDetailsLook;
    @NonNull public final TextView tvApkDetailsName;
    @NonNull public final TextView tvApkDetailsPackageName;
    @NonNull public final TextView tvApkDetailsPath;
    @NonNull public final TextView tvApkDetailsSize;
    @NonNull public final TextView tvApkDetailsUnload;
    @NonNull public final TextView tvApkDetailsVersion;

    public ActivityApkDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered, so this binding never rebinds by itself. Any change
        // in the displayed data has to be written into the views by the caller.
        super(bindingComponent, root, 0);
        // These lookups assume the layout defines every id. A missing id leaves its field null
        // despite the NonNull mark, and the failure appears only when the screen first uses that
        // field.
        container = root.findViewById(R.id.container);
        ivApkDetailsBack = root.findViewById(R.id.ivApkDetailsBack);
        ivApkDetailsColl = root.findViewById(R.id.ivApkDetailsColl);
        ivApkDetailsIcon = root.findViewById(R.id.ivApkDetailsIcon);
        llApkDetailsPathCopy = root.findViewById(R.id.llApkDetailsPathCopy);
        rlApkDetailsImport = root.findViewById(R.id.rlApkDetailsImport);
        rlApkDetailsShare = root.findViewById(R.id.rlApkDetailsShare);
        tvApkDetailsDate = root.findViewById(R.id.tvApkDetailsDate);
        tvApkDetailsLook = root.findViewById(R.id.tvApkDetailsLook);
        tvApkDetailsName = root.findViewById(R.id.tvApkDetailsName);
        tvApkDetailsPackageName = root.findViewById(R.id.tvApkDetailsPackageName);
        tvApkDetailsPath = root.findViewById(R.id.tvApkDetailsPath);
        tvApkDetailsSize = root.findViewById(R.id.tvApkDetailsSize);
        tvApkDetailsUnload = root.findViewById(R.id.tvApkDetailsUnload);
        tvApkDetailsVersion = root.findViewById(R.id.tvApkDetailsVersion);
    }
}
