/*
 * Gives the home screen direct access to its five entry texts: transfer, file, APK search, Coll
 * and Import. Each is found once by id in the inflated root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhiguanjia.apksq.R;

public class ActivityHomeBinding extends ViewDataBinding {
    public final TextView tvHomeTran;
    public final TextView tvHomeFile;
    public final TextView tvHomeApkSearch;
    public final TextView tvHomeApkColl;
    public final TextView tvHomeApkImport;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Unlike most bindings here, these fields carry no NonNull marks and there is no
        // container. A missing id simply leaves its field null.
        super(bindingComponent, root, 0);
        tvHomeTran = root.findViewById(R.id.tvHomeTran);
        tvHomeFile = root.findViewById(R.id.tvHomeFile);
        tvHomeApkSearch = root.findViewById(R.id.tvHomeApkSearch);
        tvHomeApkColl = root.findViewById(R.id.tvHomeApkColl);
        tvHomeApkImport = root.findViewById(R.id.tvHomeApkImport);
    }
}
