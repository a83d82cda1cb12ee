/*
 * Binds ContactInfo rows from the shared contact type. The constructor registers two providers,
 * and the row provider, on view type 1, copies name and phone into the row. The check mark comes
 * from each contact's own selected flag, so selection state lives in the list items and not in the
 * adapter.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

/**
 * Contact rows: name and phone. On the transfer screen each row has a check mark; inside a
 * transfer record (isRecord) it has none.
 */
public class ContactsAdapter extends StkProviderMultiAdapter<ContactInfo> {

    /**
     * This works the opposite way to AppAdapter.selectMode: true hides the check mark. It is read
     * only when rows bind, so set it before the data arrives or refresh the list afterwards.
     */
    public boolean isRecord = false;

    public ContactsAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(60));
        addItemProvider(new ContactsItemProvider());
    }

    private class ContactsItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contacts;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            ContactInfo info = (ContactInfo) item;
            helper.setText(R.id.tvContactsItemName, info.getName());
            helper.setText(R.id.tvContactsItemPhone, info.getPhone());
            helper.setGone(R.id.ivContactsItemSel, isRecord);
            helper.setImageResource(R.id.ivContactsItemSel, info.isSelected()
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        }
    }
}
