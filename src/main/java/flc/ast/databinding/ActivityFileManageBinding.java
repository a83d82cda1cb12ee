/*
 * Holds the file-manager screen's views: the back icon, two kind containers, the list and an
 * empty-state container. The constructor finds each one once by id in the inflated root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhiguanjia.apksq.R;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Views of activity_file_manage (MyZip / MyUnZip manager), looked up by id.
 */
public class ActivityFileManageBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivFileManageBack;
    @NonNull public final LinearLayout llFileManageKind1;
    @NonNull public final LinearLayout llFileManageKind2;
    @NonNull public final LinearLayout llFileManageNoData;
    @NonNull public final RecyclerView rvFileManageList;

    public ActivityFileManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields (0), so switching between the two kinds and showing
        // llFileManageNoData are done by the caller. Here the empty state is a LinearLayout, not a
        // TextView as on the APK screens.
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        ivFileManageBack = root.findViewById(R.id.ivFileManageBack);
        llFileManageKind1 = root.findViewById(R.id.llFileManageKind1);
        llFileManageKind2 = root.findViewById(R.id.llFileManageKind2);
        llFileManageNoData = root.findViewById(R.id.llFileManageNoData);
        rvFileManageList = root.findViewById(R.id.rvFileManageList);
    }
}
