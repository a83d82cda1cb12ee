/*
 * Keeps the app-search screen's views: the text input, the back and start icons, the result list
 * and the no-data text. The constructor fills each field once by id lookup in the inflated root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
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
 * Views of activity_apk_search (app search), looked up by id.
 */
public class ActivityApkSearchBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final EditText etApkSearchText;
    @NonNull public final ImageView ivApkSearchBack;
    @NonNull public final ImageView ivApkSearchStart;
    @NonNull public final RecyclerView rvApkSearchList;
    @NonNull public final TextView tvApkSearchNoData;

    public ActivityApkSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, so typing in etApkSearchText changes nothing here. The owning
        // screen must read the text, for example when the start icon is pressed, and fill the list
        // itself.
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        etApkSearchText = root.findViewById(R.id.etApkSearchText);
        ivApkSearchBack = root.findViewById(R.id.ivApkSearchBack);
        ivApkSearchStart = root.findViewById(R.id.ivApkSearchStart);
        rvApkSearchList = root.findViewById(R.id.rvApkSearchList);
        tvApkSearchNoData = root.findViewById(R.id.tvApkSearchNoData);
    }
}
