/*
 * Caches the views of the screen for one exported APK. These are the back icon, the app icon, text
 * views for name, package name, version, size, path and two dates (add and import), the Install
 * and Delete texts, and containers for path copy and Share. The constructor finds each view once
 * by id in the inflated root and does nothing else.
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
 * Views of activity_apk_more (exported APK details), looked up by id.
 */
public class ActivityApkMoreBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivApkMoreBack;
    @NonNull public final ImageView ivApkMoreIcon;
    @NonNull public final LinearLayout llApkMorePathCopy;
    @NonNull public final RelativeLayout rlApkMoreShare;
    @NonNull public final TextView tvApkMoreAddDate;
    @NonNull public final TextView tvApkMoreDelete;
    @NonNull public final TextView tvApkMoreImportDate;
    @NonNull public final TextView tvApkMoreInstall;
    @NonNull public final TextView tvApkMoreName;
    @NonNull public final TextView tvApkMorePackageName;
    @NonNull public final TextView tvApkMorePath;
    @NonNull public final TextView tvApkMoreSize;
    @NonNull public final TextView tvApkMoreVersion;

    public ActivityApkMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered (the 0), so all text, including both dates, has to
        // be written into these views by the owning screen.
        super(bindingComponent, root, 0);
        // Each lookup depends on the layout holding the id. A missing id leaves its NonNull field
        // null until first use fails.
        container = root.findViewById(R.id.container);
        ivApkMoreBack = root.findViewById(R.id.ivApkMoreBack);
        ivApkMoreIcon = root.findViewById(R.id.ivApkMoreIcon);
        llApkMorePathCopy = root.findViewById(R.id.llApkMorePathCopy);
        rlApkMoreShare = root.findViewById(R.id.rlApkMoreShare);
        tvApkMoreAddDate = root.findViewById(R.id.tvApkMoreAddDate);
        tvApkMoreDelete = root.findViewById(R.id.tvApkMoreDelete);
        tvApkMoreImportDate = root.findViewById(R.id.tvApkMoreImportDate);
        tvApkMoreInstall = root.findViewById(R.id.tvApkMoreInstall);
        tvApkMoreName = root.findViewById(R.id.tvApkMoreName);
        tvApkMorePackageName = root.findViewById(R.id.tvApkMorePackageName);
        tvApkMorePath = root.findViewById(R.id.tvApkMorePath);
        tvApkMoreSize = root.findViewById(R.id.tvApkMoreSize);
        tvApkMoreVersion = root.findViewById(R.id.tvApkMoreVersion);
    }
}
