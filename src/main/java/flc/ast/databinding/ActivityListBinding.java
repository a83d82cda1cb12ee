/*
 * Holds a list screen's back icon, title text, list and no-data text. Each is found once by id in
 * the inflated root, and none of them is marked NonNull.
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

public class ActivityListBinding extends ViewDataBinding {
    public final ImageView ivListBack;
    public final TextView tvListTitle;
    public final RecyclerView rvList;
    public final TextView tvListNoData;

    public ActivityListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With 0 observable fields, the caller sets the title and chooses between the list and
        // tvListNoData. Nothing here changes them when data changes.
        super(bindingComponent, root, 0);
        ivListBack = root.findViewById(R.id.ivListBack);
        tvListTitle = root.findViewById(R.id.tvListTitle);
        rvList = root.findViewById(R.id.rvList);
        tvListNoData = root.findViewById(R.id.tvListNoData);
    }
}
