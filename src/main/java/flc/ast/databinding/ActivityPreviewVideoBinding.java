/*
 * Keeps the video preview screen's back icon, title and VideoView as final fields. Each is found
 * by id in root once, in the constructor, and the 0 passed to ViewDataBinding means no observable
 * fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhiguanjia.apksq.R;

public class ActivityPreviewVideoBinding extends ViewDataBinding {
    public final ImageView ivPreviewVideoBack;
    public final TextView tvPreviewVideoTitle;
    public final VideoView vvPreviewVideo;

    public ActivityPreviewVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivPreviewVideoBack = root.findViewById(R.id.ivPreviewVideoBack);
        tvPreviewVideoTitle = root.findViewById(R.id.tvPreviewVideoTitle);
        vvPreviewVideo = root.findViewById(R.id.vvPreviewVideo);
    }
}
