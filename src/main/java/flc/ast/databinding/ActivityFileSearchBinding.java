/*
 * Caches the file-search screen's views: the text input, the back and start icons, an overall
 * no-data container, and four result groups for Doc, Music, Picture and Video. Each group pairs a
 * LinearLayout section with a RecyclerView list, and the owning screen decides which sections to
 * show. The constructor finds every view once by id in the inflated root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhiguanjia.apksq.R;

/**
 * Views of activity_file_search (file search), looked up by id.
 */
public class ActivityFileSearchBinding extends ViewDataBinding {
    /**
     * Unlike the other screen bindings here, this one has no container field, so nothing on this
     * screen is reached through StkEvent1Container.
     */
    @NonNull public final EditText etFileSearchText;
    @NonNull public final ImageView ivFileSearchBack;
    @NonNull public final ImageView ivFileSearchStart;
    @NonNull public final LinearLayout llFileSearchDoc;
    @NonNull public final LinearLayout llFileSearchMusic;
    @NonNull public final LinearLayout llFileSearchNoData;
    @NonNull public final LinearLayout llFileSearchPicture;
    @NonNull public final LinearLayout llFileSearchVideo;
    @NonNull public final RecyclerView rvFileSearchDoc;
    @NonNull public final RecyclerView rvFileSearchMusic;
    @NonNull public final RecyclerView rvFileSearchPicture;
    @NonNull public final RecyclerView rvFileSearchVideo;

    public ActivityFileSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 0 observable fields means search results never reach the lists on their own.
        // The caller has to fill each RecyclerView and toggle each section and llFileSearchNoData.
        super(bindingComponent, root, 0);
        etFileSearchText = root.findViewById(R.id.etFileSearchText);
        ivFileSearchBack = root.findViewById(R.id.ivFileSearchBack);
        ivFileSearchStart = root.findViewById(R.id.ivFileSearchStart);
        llFileSearchDoc = root.findViewById(R.id.llFileSearchDoc);
        llFileSearchMusic = root.findViewById(R.id.llFileSearchMusic);
        llFileSearchNoData = root.findViewById(R.id.llFileSearchNoData);
        llFileSearchPicture = root.findViewById(R.id.llFileSearchPicture);
        llFileSearchVideo = root.findViewById(R.id.llFileSearchVideo);
        rvFileSearchDoc = root.findViewById(R.id.rvFileSearchDoc);
        rvFileSearchMusic = root.findViewById(R.id.rvFileSearchMusic);
        rvFileSearchPicture = root.findViewById(R.id.rvFileSearchPicture);
        rvFileSearchVideo = root.findViewById(R.id.rvFileSearchVideo);
    }
}
