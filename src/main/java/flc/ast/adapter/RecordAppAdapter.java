/*
 * Fills app rows from strings: each string goes to AppUtils for the icon and display name, and to
 * FileDurationReader.getApkSize, with the provider's context, for a byte count. The adapter
 * registers a single-span provider ahead of its one item provider, and TranRecordAdapter uses it
 * for record kind 4.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.ConvertUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import fileinfo.FileDurationReader;

public class RecordAppAdapter extends StkProviderMultiAdapter<String> {

    public RecordAppAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(50));
        addItemProvider(new RecordAppItemProvider());
    }

    private class RecordAppItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            String path = (String) item;
            helper.setImageDrawable(R.id.ivRecordAppItemLog, AppUtils.getAppIcon(path));
            helper.setText(R.id.tvRecordAppItemName, AppUtils.getAppName(path));
            // One decimal place is kept, so a count of 1536 bytes reads as 1.5KB.
            helper.setText(R.id.tvRecordAppItemSize, ConvertUtils.byte2FitMemorySize(FileDurationReader.getApkSize(getContext(), path), 1));
        }
    }
}
