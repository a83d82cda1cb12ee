/*
 * The adapter registers a span provider with 110 and one cell provider of view type 1. Each cell
 * loads its image with Glide and sets the length and order badges from its bean. selectMode is a
 * plain public field; a change is seen only by cells bound after it.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import flc.ast.bean.MyAlbumBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

/**
 * Picture and video cells: a thumbnail, a video's length, and in select mode the selection order
 * number (pos + 1) on selected cells.
 */
public class AlbumAdapter extends StkProviderMultiAdapter<MyAlbumBean> {

    public boolean selectMode = false;

    public AlbumAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(110));
        addItemProvider(new AlbumItemProvider());
    }

    private class AlbumItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_album;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyAlbumBean bean = (MyAlbumBean) item;
            // The image is loaded by file path, not by the content uri the preview screens use.
            Glide.with(getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivAlbumItemImg));
            // Pictures have no duration, so only videos show a length.
            helper.setGone(R.id.tvAlbumItemLength, bean.duration <= 0);
            // The text is set on every bind even when hidden, so a recycled cell is always written
            // over.
            helper.setText(R.id.tvAlbumItemLength, TimeUtil.getMmss(bean.duration));
            // The order badge shows only when the adapter is in select mode and this item is
            // selected.
            helper.setGone(R.id.tvAlbumItemPos, !(selectMode && bean.selected));
            // pos starts at zero, so the first selected item, pos 0, shows "1".
            helper.setText(R.id.tvAlbumItemPos, String.valueOf(bean.pos + 1));
        }
    }
}
