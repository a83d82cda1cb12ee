/*
 * Holds the transfer screen's views as final fields supplied by a generated subclass. They are a
 * storage bar with its texts, the llComp and llTran rows with two kind labels, two StkRecycleViews
 * for the receive and transfer lists, count texts and a no-data text. The protected constructor
 * only stores what it is given and passes localFieldCount to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.MyProgressBar;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of fragment_tran (storage bar, entries and transfer history); FragmentTranBindingImpl fills
 * them. Fields carry the names TranFragment uses; the comment names the layout id of each that
 * differs.
 */
public abstract class FragmentTranBinding extends ViewDataBinding {
    @NonNull public final StkEvent1Container container;
    @NonNull public final LinearLayout llComp;
    @NonNull public final LinearLayout llTran;
    /** rvReceiveList */
    @NonNull public final StkRecycleView rvReceive;
    /** rvTransferList */
    @NonNull public final StkRecycleView rvTransfer;
    /** sbTran */
    @NonNull public final MyProgressBar pbMemory;
    @NonNull public final TextView tvCompNum;
    @NonNull public final TextView tvTranKind1;
    @NonNull public final TextView tvTranKind2;
    /** tvTranMemory */
    @NonNull public final TextView tvMemory;
    /** tvTranNoData */
    @NonNull public final TextView tvNoData;
    /** tvTranNum */
    @NonNull public final TextView tvRecordNum;
    /** tvTranPer */
    @NonNull public final TextView tvUsedMemory;

    /**
     * Views are stored by position. rvReceive and rvTransfer share a type, as do seven TextViews,
     * so a swapped argument compiles and shows only as the wrong list or text.
     */
    protected FragmentTranBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            StkEvent1Container container, LinearLayout llComp, LinearLayout llTran, StkRecycleView rvReceive,
            StkRecycleView rvTransfer, MyProgressBar pbMemory, TextView tvCompNum, TextView tvTranKind1,
            TextView tvTranKind2, TextView tvMemory, TextView tvNoData, TextView tvRecordNum,
            TextView tvUsedMemory) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.llComp = llComp;
        this.llTran = llTran;
        this.rvReceive = rvReceive;
        this.rvTransfer = rvTransfer;
        this.pbMemory = pbMemory;
        this.tvCompNum = tvCompNum;
        this.tvTranKind1 = tvTranKind1;
        this.tvTranKind2 = tvTranKind2;
        this.tvMemory = tvMemory;
        this.tvNoData = tvNoData;
        this.tvRecordNum = tvRecordNum;
        this.tvUsedMemory = tvUsedMemory;
    }
}
