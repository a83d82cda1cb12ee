// Stand-in for the stark common library's provider adapter base: a small working replacement.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

/** A BRVAH provider adapter whose items all use its one item provider (the span provider aside). */
public abstract class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    private int mItemType;

    @Override
    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        super.addItemProvider(provider);
        if (!(provider instanceof StkSingleSpanProvider)) mItemType = provider.getItemViewType();
    }

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return mItemType;
    }

    /** The items of the list; this stand-in adds no extra rows, so it is all the data. */
    public List<T> getValidData() {
        return getData();
    }
}
