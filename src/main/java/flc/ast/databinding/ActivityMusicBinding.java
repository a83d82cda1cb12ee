/*
 * Gives the music list screen its seven views as fields, so callers reach them directly instead of
 * looking each one up. The constructor resolves every field once with findViewById on root and
 * passes 0 to ViewDataBinding, so the binding tracks no observable fields and has nothing to
 * re-bind.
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
 * Views of activity_music (music list), looked up by id.
 */
public class ActivityMusicBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivMusicBack;
    @NonNull public final ImageView ivMusicEdit;
    @NonNull public final RecyclerView rvMusicList;
    @NonNull public final TextView tvMusicCancel;
    @NonNull public final TextView tvMusicDelete;
    @NonNull public final TextView tvMusicNoData;

    /**
     * root must be the inflated layout that holds these ids. The fields are final, so a view
     * swapped in later is never picked up.
     */
    public ActivityMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        ivMusicBack = root.findViewById(R.id.ivMusicBack);
        ivMusicEdit = root.findViewById(R.id.ivMusicEdit);
        rvMusicList = root.findViewById(R.id.rvMusicList);
        tvMusicCancel = root.findViewById(R.id.tvMusicCancel);
        tvMusicDelete = root.findViewById(R.id.tvMusicDelete);
        tvMusicNoData = root.findViewById(R.id.tvMusicNoData);
    }
}
