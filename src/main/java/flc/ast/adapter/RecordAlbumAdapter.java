/*
 * Binds media file path strings to thumbnail rows. Its one item provider loads each path into an
 * image view with Glide. For files that FileTypeUtil does not report as images, it also shows a
 * length label built from the media duration. The adapter registers a single-span provider before
 * that item provider, and TranRecordAdapter uses it as the nested adapter for record kinds 1 and
 * 2.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import util.FileTypeUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class RecordAlbumAdapter extends StkProviderMultiAdapter<String> {

    public RecordAlbumAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(90));
        addItemProvider(new RecordAlbumItemProvider());
    }

    private class RecordAlbumItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_album;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            String path = (String) item;
            Glide.with(getContext()).load(path).into((ImageView) helper.getView(R.id.ivRecordAlbumItemImg));
            // Visibility is set in both branches because rows are recycled: a row that once showed
            // a video would otherwise keep its length label.
            if (FileTypeUtil.isImage(path)) {
                helper.getView(R.id.tvRecordAlbumItemLength).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tvRecordAlbumItemLength).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvRecordAlbumItemLength, TimeUtil.getMmss(MediaUtil.getDuration(path)));
            }
        }
    }
}
