/*
 * Keeps direct references to the favourite-apps screen's views. The constructor fills them once
 * with id lookups in the inflated root, so the screen reaches the back icon, the list and the
 * empty-data text without searching again.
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
 * Views of activity_apk_coll (favourite apps), looked up by id.
 */
public class ActivityApkCollBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivApkCollBack;
    @NonNull public final RecyclerView rvApkCollList;
    @NonNull public final TextView tvApkCollNoData;

    public ActivityApkCollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding there are no observable fields to track. Every view comes
        // from findViewById below, which returns null for an id the layout lacks, whatever the
        // NonNull marks say.
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        ivApkCollBack = root.findViewById(R.id.ivApkCollBack);
        rvApkCollList = root.findViewById(R.id.rvApkCollList);
        tvApkCollNoData = root.findViewById(R.id.tvApkCollNoData);
    }
}
