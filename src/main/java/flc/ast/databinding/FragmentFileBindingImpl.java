/*
 * Binds the file-overview layout: a static table gives each of 28 view ids a slot from 1 to 28.
 * The public constructor walks the root view once to fill a 29-slot array, and the private
 * constructor casts each slot to its widget type and hands them to the base binding. The layout
 * has no variables, so binding work comes down to the dirty flag: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhiguanjia.apksq.R;

public class FragmentFileBindingImpl extends FragmentFileBinding {

    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, which is why
     * numbering starts at 1. The container id comes from the shared library's resources and the
     * rest from the app's.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etFileSearch, 1);
        sViewsWithIds.put(R.id.ivFileSearch, 2);
        sViewsWithIds.put(stark.common.basic.R.id.container, 3);
        sViewsWithIds.put(R.id.myCpv, 4);
        sViewsWithIds.put(R.id.tvFileFreeMemory1, 5);
        sViewsWithIds.put(R.id.tvFileTotalMemory, 6);
        sViewsWithIds.put(R.id.tvFileUsedMemory, 7);
        sViewsWithIds.put(R.id.tvFileFreeMemory2, 8);
        sViewsWithIds.put(R.id.llFilePicture, 9);
        sViewsWithIds.put(R.id.tvPictureSize, 10);
        sViewsWithIds.put(R.id.tvPictureNum, 11);
        sViewsWithIds.put(R.id.sbPicture, 12);
        sViewsWithIds.put(R.id.llFileVideo, 13);
        sViewsWithIds.put(R.id.tvVideoSize, 14);
        sViewsWithIds.put(R.id.tvVideoNum, 15);
        sViewsWithIds.put(R.id.sbVideo, 16);
        sViewsWithIds.put(R.id.llFileDocument, 17);
        sViewsWithIds.put(R.id.tvDocumentSize, 18);
        sViewsWithIds.put(R.id.tvDocumentNum, 19);
        sViewsWithIds.put(R.id.sbDocument, 20);
        sViewsWithIds.put(R.id.llFileMusic, 21);
        sViewsWithIds.put(R.id.tvMusicSize, 22);
        sViewsWithIds.put(R.id.tvMusicNum, 23);
        sViewsWithIds.put(R.id.sbMusic, 24);
        sViewsWithIds.put(R.id.llFileApp, 25);
        sViewsWithIds.put(R.id.tvAppSize, 26);
        sViewsWithIds.put(R.id.tvAppNum, 27);
        sViewsWithIds.put(R.id.sbApp, 28);
    }

    public FragmentFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: the root in slot 0 plus the 28 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private FragmentFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange watching
        // nothing. The arguments follow the base constructor's parameter order, not slot order;
        // for example slot 25 (the app row) comes before slot 17.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (stark.common.basic.view.CircularProgressView) bindings[4]
            , (flc.ast.utils.MyProgressBar) bindings[28]
            , (flc.ast.utils.MyProgressBar) bindings[20]
            , (flc.ast.utils.MyProgressBar) bindings[24]
            , (flc.ast.utils.MyProgressBar) bindings[12]
            , (flc.ast.utils.MyProgressBar) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // The root's tag was cleared just above. This attaches the binding to the root view so it
        // can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones value that the field initializer gave mDirtyFlags with 1, and
        // schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so this flag write cannot interleave with executeBindings clearing the flag
        // on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
