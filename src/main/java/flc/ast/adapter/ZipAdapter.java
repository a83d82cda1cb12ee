/*
 * Shows compress or extract jobs as rows with a file icon, name, size text, a SeekBar and a
 * percentage, all taken from each ZipBean. Rows below 100 keep the icon picked from the file
 * extension. At 100 a row switches to a finished look chosen by the adapter-wide compressMode
 * flag.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import model.ZipBean;

public class ZipAdapter extends StkProviderMultiAdapter<ZipBean> {

    /**
     * True makes finished rows show the ayasuobao drawable and the zip_comp text; false shows
     * awenjianbao and unzip_comp.
     */
    public boolean compressMode = false;

    public ZipAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(80));
        addItemProvider(new ZipItemProvider());
    }

    private class ZipItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zip;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            ZipBean bean = (ZipBean) item;
            helper.setImageResource(R.id.ivZipItemImg, getFileIconId(bean.path));
            helper.setText(R.id.tvZipItemName, bean.name);
            helper.setText(R.id.tvZipItemSize, bean.size);
            ((SeekBar) helper.getView(R.id.sbZipItem)).setProgress(bean.progress);
            helper.setText(R.id.tvZipItemNum, bean.progress + "%");
            // Only at exactly 100 are the extension icon and percent text set above overwritten,
            // and the text then takes a fixed color.
            if (bean.progress == 100) {
                helper.setImageResource(R.id.ivZipItemImg, compressMode ? R.drawable.ayasuobao : R.drawable.awenjianbao);
                helper.setText(R.id.tvZipItemNum, (compressMode ? getContext().getString(R.string.zip_comp) : getContext().getString(R.string.unzip_comp)));
                helper.setTextColor(R.id.tvZipItemNum, Color.parseColor("#554FFF"));
            }
        }
    }

    /**
     * Maps a path's extension to a drawable, matching case-insensitively. For example, Report.PPTX
     * gives appt, while any extension not listed, such as mp4, keeps the default awenjianbao.
     */
    private int getFileIconId(String path) {
        int iconId = R.drawable.awenjianbao;
        String type = FileUtils.getFileExtension(path);
        if (type.equalsIgnoreCase("pdf")) {
            iconId = R.drawable.apdf;
        } else if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pptx")) {
            iconId = R.drawable.appt;
        } else if (type.equalsIgnoreCase("txt")) {
            iconId = R.drawable.atxt;
        } else if (type.equalsIgnoreCase("doc") || type.equalsIgnoreCase("docx")) {
            iconId = R.drawable.adoc;
        } else if (type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlsx")) {
            iconId = R.drawable.axcl;
        } else if (type.equalsIgnoreCase("rar") || type.equalsIgnoreCase("zip")) {
            iconId = R.drawable.ayasuobao;
        }
        return iconId;
    }
}
