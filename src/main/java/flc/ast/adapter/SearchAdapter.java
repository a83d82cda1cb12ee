/*
 * Renders MyFileBean search results as rows with an icon, name, size and last-modified date. The
 * bean's own size field feeds the size text. The date is read from the file on disk each time a
 * row binds, so it reflects the file at that moment, not the bean.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.bean.MyFileBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SearchAdapter extends StkProviderMultiAdapter<MyFileBean> {

    /**
     * Category selector read in convert, shared by every row: 0 and 1 load the file itself as the
     * picture, 2 shows the PDF drawable, and 3 the music drawable. It has to be set before rows
     * bind; rows already bound keep their icon until they rebind.
     */
    public int fileType = 0;

    public SearchAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(88));
        addItemProvider(new SearchItemProvider());
    }

    private class SearchItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_search;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyFileBean bean = (MyFileBean) item;
            switch (fileType) {
                case 0:
                case 1:
                    Glide.with(getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.ivSearchItemImg));
                    break;
                case 2:
                    helper.setImageResource(R.id.ivSearchItemImg, R.drawable.apdf);
                    break;
                case 3:
                    helper.setImageResource(R.id.ivSearchItemImg, R.drawable.ayinyue);
                    break;
            }
            helper.setText(R.id.tvSearchItemName, bean.name);
            helper.setText(R.id.tvSearchItemSize, ConvertUtils.byte2FitMemorySize(bean.size, 1));
            // The pattern pads neither month nor day, and the millis come from the file's
            // last-modified time rather than from the bean.
            helper.setText(R.id.tvSearchItemDate,
                    TimeUtils.millis2String(FileUtils.getFileLastModified(bean.getPath()), "yyyy-M-d"));
        }
    }
}
