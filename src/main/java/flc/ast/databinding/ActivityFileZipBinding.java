/*
 * Holds the views of the zip and unzip queue screen: the back icon, a start container, the list,
 * three text views (Comp, Format and the title) and a no-data text. The constructor finds each
 * view once by id in the inflated root.
 */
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
 * Views of activity_file_zip (zip / unzip queue), looked up by id.
 */
public class ActivityFileZipBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivFileZipBack;
    /**
     * A LinearLayout is used as the start control, so any listener attached by the owning screen
     * goes on the container and not on a text or image view.
     */
    @NonNull public final LinearLayout llFileZipStart;
    @NonNull public final RecyclerView rvFileZipList;
    @NonNull public final TextView tvFileZipComp;
    @NonNull public final TextView tvFileZipFormat;
    @NonNull public final TextView tvFileZipNoData;
    @NonNull public final TextView tvFileZipTitle;

    public ActivityFileZipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, so the title and the Comp and Format texts only change when the
        // caller writes them. No data change updates them on its own.
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        ivFileZipBack = root.findViewById(R.id.ivFileZipBack);
        llFileZipStart = root.findViewById(R.id.llFileZipStart);
        rvFileZipList = root.findViewById(R.id.rvFileZipList);
        tvFileZipComp = root.findViewById(R.id.tvFileZipComp);
        tvFileZipFormat = root.findViewById(R.id.tvFileZipFormat);
        tvFileZipNoData = root.findViewById(R.id.tvFileZipNoData);
        tvFileZipTitle = root.findViewById(R.id.tvFileZipTitle);
    }
}
