/*
 * Declares the storage overview's views as final fields for a generated subclass to supply. They
 * are a circular indicator, a search box with its icon, four memory texts, and five category
 * groups (app, document, music, picture, video). Each group has a row, a MyProgressBar, a count
 * text and a size text. The subclass finds the views and hands them to the protected constructor,
 * which only stores them. This abstract class does no lookup or binding of its own.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.MyProgressBar;
import stark.common.basic.view.CircularProgressView;
import stark.common.basic.view.container.StkEvent1Container;

/**
 * Views of fragment_file (storage overview); FragmentFileBindingImpl fills them.
 */
public abstract class FragmentFileBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final EditText etFileSearch;
    @NonNull public final ImageView ivFileSearch;
    /**
     * Each category's views follow one naming pattern (llFileX, sbX, tvXNum, tvXSize), so code
     * that fills them per category picks its set by name.
     */
    @NonNull public final LinearLayout llFileApp;
    @NonNull public final LinearLayout llFileDocument;
    @NonNull public final LinearLayout llFileMusic;
    @NonNull public final LinearLayout llFilePicture;
    @NonNull public final LinearLayout llFileVideo;
    @NonNull public final CircularProgressView myCpv;
    /**
     * The five bars are MyProgressBar, so any percent given to setProgress is clamped to 0..100;
     * for example, 130 fills the whole bar.
     */
    @NonNull public final MyProgressBar sbApp;
    @NonNull public final MyProgressBar sbDocument;
    @NonNull public final MyProgressBar sbMusic;
    @NonNull public final MyProgressBar sbPicture;
    @NonNull public final MyProgressBar sbVideo;
    @NonNull public final TextView tvAppNum;
    @NonNull public final TextView tvAppSize;
    @NonNull public final TextView tvDocumentNum;
    @NonNull public final TextView tvDocumentSize;
    @NonNull public final TextView tvFileFreeMemory1;
    @NonNull public final TextView tvFileFreeMemory2;
    @NonNull public final TextView tvFileTotalMemory;
    @NonNull public final TextView tvFileUsedMemory;
    @NonNull public final TextView tvMusicNum;
    @NonNull public final TextView tvMusicSize;
    @NonNull public final TextView tvPictureNum;
    @NonNull public final TextView tvPictureSize;
    @NonNull public final TextView tvVideoNum;
    @NonNull public final TextView tvVideoSize;

    /**
     * Each view is stored by position, so the subclass must pass them in exactly this order. Many
     * share a type (five LinearLayouts, five MyProgressBars, fourteen TextViews), so a swapped
     * pair still compiles and shows up only as the wrong text on screen.
     */
    protected FragmentFileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            StkEvent1Container container, EditText etFileSearch, ImageView ivFileSearch,
            LinearLayout llFileApp, LinearLayout llFileDocument, LinearLayout llFileMusic,
            LinearLayout llFilePicture, LinearLayout llFileVideo, CircularProgressView myCpv,
            MyProgressBar sbApp, MyProgressBar sbDocument, MyProgressBar sbMusic, MyProgressBar sbPicture,
            MyProgressBar sbVideo, TextView tvAppNum, TextView tvAppSize, TextView tvDocumentNum,
            TextView tvDocumentSize, TextView tvFileFreeMemory1, TextView tvFileFreeMemory2,
            TextView tvFileTotalMemory, TextView tvFileUsedMemory, TextView tvMusicNum, TextView tvMusicSize,
            TextView tvPictureNum, TextView tvPictureSize, TextView tvVideoNum, TextView tvVideoSize) {
        // localFieldCount is the number of observable fields ViewDataBinding tracks for the
        // subclass; it is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.etFileSearch = etFileSearch;
        this.ivFileSearch = ivFileSearch;
        this.llFileApp = llFileApp;
        this.llFileDocument = llFileDocument;
        this.llFileMusic = llFileMusic;
        this.llFilePicture = llFilePicture;
        this.llFileVideo = llFileVideo;
        this.myCpv = myCpv;
        this.sbApp = sbApp;
        this.sbDocument = sbDocument;
        this.sbMusic = sbMusic;
        this.sbPicture = sbPicture;
        this.sbVideo = sbVideo;
        this.tvAppNum = tvAppNum;
        this.tvAppSize = tvAppSize;
        this.tvDocumentNum = tvDocumentNum;
        this.tvDocumentSize = tvDocumentSize;
        this.tvFileFreeMemory1 = tvFileFreeMemory1;
        this.tvFileFreeMemory2 = tvFileFreeMemory2;
        this.tvFileTotalMemory = tvFileTotalMemory;
        this.tvFileUsedMemory = tvFileUsedMemory;
        this.tvMusicNum = tvMusicNum;
        this.tvMusicSize = tvMusicSize;
        this.tvPictureNum = tvPictureNum;
        this.tvPictureSize = tvPictureSize;
        this.tvVideoNum = tvVideoNum;
        this.tvVideoSize = tvVideoSize;
    }
}
