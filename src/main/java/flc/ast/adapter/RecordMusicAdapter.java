/*
 * Lists audio file paths as rows of file name and formatted size. The size comes from
 * FileDurationReader.getLength on the File that FileUtils builds from the path. The adapter
 * registers a single-span provider before its one item provider, and TranRecordAdapter uses it for
 * record kind 3.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import fileinfo.FileDurationReader;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class RecordMusicAdapter extends StkProviderMultiAdapter<String> {

    public RecordMusicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(60));
        addItemProvider(new RecordMusicItemProvider());
    }

    private class RecordMusicItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_music;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            String originPath = (String) item;
            // Only the last path segment is shown, so two files with the same name in different
            // folders look alike.
            helper.setText(R.id.tvRecordMusicItemName, FileUtils.getFileName(originPath));
            helper.setText(R.id.tvRecordMusicItemSize, ConvertUtils.byte2FitMemorySize(FileDurationReader.getLength(FileUtils.getFileByPath(originPath)), 1));
        }
    }
}
