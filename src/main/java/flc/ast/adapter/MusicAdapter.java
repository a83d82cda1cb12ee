package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.ConvertUtils;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;

/**
 * Audio rows: name and size, plus a check mark while items can be picked (edit or select mode).
 */
public class MusicAdapter extends StkProviderMultiAdapter<AudioBean> {

    /**
     * MusicActivity's edit mode: items are picked for deletion.
     */
    public boolean isEdit = false;
    /**
     * The transfer screen picks items to send.
     */
    public boolean selectMode = false;

    public MusicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(60));
        addItemProvider(new MusicItemProvider());
    }

    private class MusicItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AudioBean bean = (AudioBean) item;
            helper.setText(R.id.tvMusicItemName, bean.getName());
            helper.setText(R.id.tvMusicItemSize, ConvertUtils.byte2FitMemorySize(bean.getSize(), 1));
            helper.setGone(R.id.ivMusicItemSel, !isEdit && !selectMode);
            helper.setImageResource(R.id.ivMusicItemSel, bean.isSelected()
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        }
    }
}
