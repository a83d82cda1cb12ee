/*
 * Keeps the folder browser's back icon, list and no-data text, each found once by id in the
 * inflated root. There is no container view.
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

/**
 * Views of activity_look_file (folder browser), looked up by id.
 */
public class ActivityLookFileBinding extends ViewDataBinding {
    @NonNull public final ImageView ivLookFileBack;
    @NonNull public final RecyclerView rvLookFileList;
    @NonNull public final TextView tvLookFileNoData;

    public ActivityLookFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields, so the owning screen has to refill the list and toggle the no-data
        // text itself each time it shows another folder.
        super(bindingComponent, root, 0);
        ivLookFileBack = root.findViewById(R.id.ivLookFileBack);
        rvLookFileList = root.findViewById(R.id.rvLookFileList);
        tvLookFileNoData = root.findViewById(R.id.tvLookFileNoData);
    }
}
