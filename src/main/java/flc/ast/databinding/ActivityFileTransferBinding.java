/*
 * Caches the file-transfer screen's views. There are the back and scan icons, five numbered kind
 * tabs, five lists for App, Contacts, Music, Picture and Video, a no-data text and the start text.
 * Each numbered kind has three views with the same suffix: an indicator View, a LinearLayout and a
 * TextView label. The constructor only looks each view up once by id in the inflated root, so all
 * tab switching and list filling happen in the owning screen.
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
 * Views of activity_file_transfer (file transfer), looked up by id.
 */
public class ActivityFileTransferBinding extends ViewDataBinding {
    /**
     * The shared container type also used by most of the other screen bindings in this package.
     */
    @NonNull public final StkEvent1Container container;
    @NonNull public final ImageView ivFileTransferBack;
    @NonNull public final ImageView ivFileTransferScan;
    /**
     * Plain Views, not a more specific widget, so this code relies on no behaviour beyond View
     * itself. The screen can only show, hide or restyle them.
     */
    @NonNull public final View kindIndicator1;
    @NonNull public final View kindIndicator2;
    @NonNull public final View kindIndicator3;
    @NonNull public final View kindIndicator4;
    @NonNull public final View kindIndicator5;
    /**
     * Kind tabs 1 to 5, with the same numbers as kindIndicator and tvFileTransferKind. Keep those
     * numbers matched when adding or removing a kind.
     */
    @NonNull public final LinearLayout llFileTransferKind1;
    @NonNull public final LinearLayout llFileTransferKind2;
    @NonNull public final LinearLayout llFileTransferKind3;
    @NonNull public final LinearLayout llFileTransferKind4;
    @NonNull public final LinearLayout llFileTransferKind5;
    /**
     * These lists are named by content, not by number, so nothing here ties kind 1 to a particular
     * list. That pairing lives wholly in the owning screen.
     */
    @NonNull public final RecyclerView rvFileTransferApp;
    @NonNull public final RecyclerView rvFileTransferContacts;
    @NonNull public final RecyclerView rvFileTransferMusic;
    @NonNull public final RecyclerView rvFileTransferPicture;
    @NonNull public final RecyclerView rvFileTransferVideo;
    /**
     * Label texts for the numbered kinds, matched to llFileTransferKind by their suffix number.
     */
    @NonNull public final TextView tvFileTransferKind1;
    @NonNull public final TextView tvFileTransferKind2;
    @NonNull public final TextView tvFileTransferKind3;
    @NonNull public final TextView tvFileTransferKind4;
    @NonNull public final TextView tvFileTransferKind5;
    @NonNull public final TextView tvFileTransferNoData;
    @NonNull public final TextView tvFileTransferStart;

    public ActivityFileTransferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields (0): tab state, list contents and the no-data text are set directly
        // by the caller.
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        ivFileTransferBack = root.findViewById(R.id.ivFileTransferBack);
        ivFileTransferScan = root.findViewById(R.id.ivFileTransferScan);
        // A missing id in the layout leaves its field null despite the NonNull mark. With this
        // many views, renaming an id in the layout without changing the matching line here is the
        // likely way to hit that.
        kindIndicator1 = root.findViewById(R.id.kindIndicator1);
        kindIndicator2 = root.findViewById(R.id.kindIndicator2);
        kindIndicator3 = root.findViewById(R.id.kindIndicator3);
        kindIndicator4 = root.findViewById(R.id.kindIndicator4);
        kindIndicator5 = root.findViewById(R.id.kindIndicator5);
        llFileTransferKind1 = root.findViewById(R.id.llFileTransferKind1);
        llFileTransferKind2 = root.findViewById(R.id.llFileTransferKind2);
        llFileTransferKind3 = root.findViewById(R.id.llFileTransferKind3);
        llFileTransferKind4 = root.findViewById(R.id.llFileTransferKind4);
        llFileTransferKind5 = root.findViewById(R.id.llFileTransferKind5);
        rvFileTransferApp = root.findViewById(R.id.rvFileTransferApp);
        rvFileTransferContacts = root.findViewById(R.id.rvFileTransferContacts);
        rvFileTransferMusic = root.findViewById(R.id.rvFileTransferMusic);
        rvFileTransferPicture = root.findViewById(R.id.rvFileTransferPicture);
        rvFileTransferVideo = root.findViewById(R.id.rvFileTransferVideo);
        tvFileTransferKind1 = root.findViewById(R.id.tvFileTransferKind1);
        tvFileTransferKind2 = root.findViewById(R.id.tvFileTransferKind2);
        tvFileTransferKind3 = root.findViewById(R.id.tvFileTransferKind3);
        tvFileTransferKind4 = root.findViewById(R.id.tvFileTransferKind4);
        tvFileTransferKind5 = root.findViewById(R.id.tvFileTransferKind5);
        tvFileTransferNoData = root.findViewById(R.id.tvFileTransferNoData);
        tvFileTransferStart = root.findViewById(R.id.tvFileTransferStart);
    }
}
