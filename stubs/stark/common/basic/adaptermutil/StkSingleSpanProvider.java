// Stand-in for the stark common library's span provider: a harmless, never used provider.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Registered first by each adapter. It has its own view type, which StkProviderMultiAdapter never
 * gives to an item, so it is never shown; the span number is not used.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    public StkSingleSpanProvider(int span) {
    }

    @Override
    public int getItemViewType() {
        return Integer.MIN_VALUE;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        // Never called: no item has this provider's type.
    }
}
