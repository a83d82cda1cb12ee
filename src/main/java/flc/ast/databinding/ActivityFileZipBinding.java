package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhiguanjia.apksq.R;

import stark.common.basic.view.container.StkEvent1Container;

/**
 * Views of activity_file_zip (zip / unzip queue), looked up by id. The fields a, b, c… are its
 * id'd views in the alphabetical order of their ids.
 */
public class ActivityFileZipBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container a;  // container
    @NonNull public final ImageView b;  // ivFileZipBack
    @NonNull public final LinearLayout c;  // llFileZipStart
    @NonNull public final RecyclerView d;  // rvFileZipList
    @NonNull public final TextView e;  // tvFileZipComp
    @NonNull public final TextView f;  // tvFileZipFormat
    @NonNull public final TextView g;  // tvFileZipNoData
    @NonNull public final TextView h;  // tvFileZipTitle

    public ActivityFileZipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivFileZipBack);
        c = root.findViewById(R.id.llFileZipStart);
        d = root.findViewById(R.id.rvFileZipList);
        e = root.findViewById(R.id.tvFileZipComp);
        f = root.findViewById(R.id.tvFileZipFormat);
        g = root.findViewById(R.id.tvFileZipNoData);
        h = root.findViewById(R.id.tvFileZipTitle);
    }
}
