/*
 * Binds the transfer screen's layout, whose root is a LinearLayout: thirteen view ids get slots 1
 * to 13, and one pass over the root fills a 14-slot array. The private constructor casts the slots
 * into the container, two row layouts, two recycler lists, a progress bar and seven text views for
 * the base binding. No layout variables exist, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test mDirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stark.common.basic.R;

public class FragmentTranBindingImpl extends FragmentTranBinding {

    /**
     * Because R here is the shared library's class, the container id is unqualified while every
     * app id is written with its full package.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvTranMemory, 2);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvTranPer, 3);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.sbTran, 4);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.llTran, 5);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvTranNum, 6);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.llComp, 7);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvCompNum, 8);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvTranKind1, 9);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvTranKind2, 10);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.rvTransferList, 11);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.rvReceiveList, 12);
        sViewsWithIds.put(com.zhiguanjia.apksq.R.id.tvTranNoData, 13);
    }

    public FragmentTranBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at slot 0 plus the 13 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentTranBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, which is alphabetical by view name rather
        // than by slot. So the receive list (slot 12) comes before the transfer list (slot 11),
        // and tvTranMemory (slot 2) follows tvTranKind2 (slot 10).
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (stark.common.basic.view.container.StkRecycleView) bindings[12]
            , (stark.common.basic.view.container.StkRecycleView) bindings[11]
            , (flc.ast.utils.MyProgressBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
