/*
 * Holds the QR scan screen's back icon and its SurfaceView preview. Both are found by id once, in
 * the constructor, and ViewDataBinding is told of 0 observable fields.
 */
package flc.ast.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhiguanjia.apksq.R;

public class ActivityScanQrBinding extends ViewDataBinding {
    public final ImageView ivScanQrBack;
    public final SurfaceView svScanQrPreview;

    public ActivityScanQrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivScanQrBack = root.findViewById(R.id.ivScanQrBack);
        svScanQrPreview = root.findViewById(R.id.svScanQrPreview);
    }
}
