/*
 * Keeps the picture preview screen's back icon, title and image as final fields. Each is found by
 * id in root once, in the constructor, and the 0 passed to ViewDataBinding means no observable
 * fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhiguanjia.apksq.R;

public class ActivityPreviewPictureBinding extends ViewDataBinding {
    public final ImageView ivPreviewPictureBack;
    public final TextView tvPreviewPictureTitle;
    public final ImageView ivPreviewPictureImg;

    public ActivityPreviewPictureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivPreviewPictureBack = root.findViewById(R.id.ivPreviewPictureBack);
        tvPreviewPictureTitle = root.findViewById(R.id.tvPreviewPictureTitle);
        ivPreviewPictureImg = root.findViewById(R.id.ivPreviewPictureImg);
    }
}
