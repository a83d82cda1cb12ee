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
 * Views of activity_look_file (folder browser), looked up by id. The fields a, b, c… are its id'd
 * views in the alphabetical order of their ids.
 */
public class ActivityLookFileBinding extends ViewDataBinding {
    @NonNull public final ImageView a;  // ivLookFileBack
    @NonNull public final RecyclerView b;  // rvLookFileList
    @NonNull public final TextView c;  // tvLookFileNoData

    public ActivityLookFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.ivLookFileBack);
        b = root.findViewById(R.id.rvLookFileList);
        c = root.findViewById(R.id.tvLookFileNoData);
    }
}
