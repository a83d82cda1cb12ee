/*
 * Holds the exported-APK list screen's views: a container, the back icon, the list and the no-data
 * text. The constructor finds each one once by id in the inflated root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhiguanjia.apksq.R;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Views of activity_apk_import (exported APKs), looked up by id.
 */
public class ActivityApkImportBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivApkImportBack;
    @NonNull public final RecyclerView rvApkImportList;
    @NonNull public final TextView tvApkImportNoData;

    public ActivityApkImportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 0 observable fields means the caller switches the list and the no-data text
        // itself. This binding does not switch them when data changes.
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        ivApkImportBack = root.findViewById(R.id.ivApkImportBack);
        rvApkImportList = root.findViewById(R.id.rvApkImportList);
        tvApkImportNoData = root.findViewById(R.id.tvApkImportNoData);
    }
}
