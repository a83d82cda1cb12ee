/*
 * Shows transfer history: each TranRecordBean becomes a row whose header text is the bean's detail
 * and whose body is a nested StkRecycleView. The bean's kind decides the nested layout and which
 * child adapter fills it, so each kind reuses one of the Record adapters or ContactsAdapter on the
 * bean's paths or contacts list. A fresh child adapter and layout manager are built on every bind,
 * so a recycled row is given the new record's list instead of reusing the old adapter.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.container.StkRecycleView;

import model.TranRecordBean;

public class TranRecordAdapter extends StkProviderMultiAdapter<TranRecordBean> {

    public TranRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(240));
        addItemProvider(new TranRecordItemProvider());
    }

    private class TranRecordItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tran_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            TranRecordBean bean = (TranRecordBean) item;
            // The detail text is set before the switch so it appears even for kinds the switch
            // does not handle.
            helper.setText(R.id.tvTranRecordItemDate, bean.detail);
            StkRecycleView recyclerView = helper.getView(R.id.rvRecordItemList);
            StkProviderMultiAdapter adapter;
            // Kinds 1 and 2 share a four-column grid of thumbnails, while 3 and 4 use vertical
            // lists of audio files and apps. Any other kind returns here, having set only the
            // header text.
            switch (bean.kind) {
                default:
                    return;
                case 1:
                case 2:
                    // The count is the list size followed by the file_num string resource; for
                    // example, three paths give 3 followed by that suffix.
                    helper.setText(R.id.tvTranRecordItemNum, bean.paths.size() +
                            getContext().getString(R.string.file_num));
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    adapter = new RecordAlbumAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setList(bean.paths);
                    break;
                case 3:
                    helper.setText(R.id.tvTranRecordItemNum, bean.paths.size() +
                            getContext().getString(R.string.file_num));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                            LinearLayoutManager.VERTICAL, false));
                    adapter = new RecordMusicAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setList(bean.paths);
                    break;
                case 4:
                    helper.setText(R.id.tvTranRecordItemNum, bean.paths.size() +
                            getContext().getString(R.string.file_num));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                            LinearLayoutManager.VERTICAL, false));
                    adapter = new RecordAppAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setList(bean.paths);
                    break;
                // Contacts are counted from bean.contacts, not bean.paths.
                case 5:
                    helper.setText(R.id.tvTranRecordItemNum, bean.contacts.size() +
                            getContext().getString(R.string.file_num));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                            LinearLayoutManager.VERTICAL, false));
                    ContactsAdapter contactsAdapter = new ContactsAdapter();
                    adapter = contactsAdapter;
                    recyclerView.setAdapter(adapter);
                    // isRecord is switched on before setList, so contact rows already bind in
                    // record mode on their first layout.
                    contactsAdapter.isRecord = true;
                    adapter.setList(bean.contacts);
                    break;
            }
        }
    }
}
