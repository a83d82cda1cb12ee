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
 * Views of activity_music (music list), looked up by id. The fields a, b, c… are its id'd views in
 * the alphabetical order of their ids.
 */
public class ActivityMusicBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container a;  // container
    @NonNull public final ImageView b;  // ivMusicBack
    @NonNull public final ImageView c;  // ivMusicEdit
    @NonNull public final RecyclerView d;  // rvMusicList
    @NonNull public final TextView e;  // tvMusicCancel
    @NonNull public final TextView f;  // tvMusicDelete
    @NonNull public final TextView g;  // tvMusicNoData

    public ActivityMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivMusicBack);
        c = root.findViewById(R.id.ivMusicEdit);
        d = root.findViewById(R.id.rvMusicList);
        e = root.findViewById(R.id.tvMusicCancel);
        f = root.findViewById(R.id.tvMusicDelete);
        g = root.findViewById(R.id.tvMusicNoData);
    }
}
