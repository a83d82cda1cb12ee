/*
 * Exposes the send-file screen's only view reference, a FrameLayout. It is found by id in root
 * once, at construction, and ViewDataBinding is given 0 observable fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhiguanjia.apksq.R;

public class ActivitySendFileBinding extends ViewDataBinding {
    public final FrameLayout flSendFileContainer;

    public ActivitySendFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        flSendFileContainer = root.findViewById(R.id.flSendFileContainer);
    }
}
