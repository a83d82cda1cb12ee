package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.bean.MyFileBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Files and folders: an icon by extension, the name and the size. Screens that manage the files
 * listen to the row (llFileItemLook) and its more icon (ivFileItemMore) as child views.
 */
public class FileAdapter extends StkProviderMultiAdapter<MyFileBean> {

    /**
     * False on screens that only pick or open a file: the more icon is hidden.
     */
    public boolean showMore = true;

    public FileAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new FileItemProvider());
    }

    private class FileItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_file;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyFileBean bean = (MyFileBean) item;
            helper.setImageResource(R.id.ivFileItemImg, getFileIconId(bean.getPath()));
            helper.setText(R.id.tvFileItemName, bean.name);
            helper.setText(R.id.tvFileItemSize, ConvertUtils.byte2FitMemorySize(bean.size, 1));
            helper.setGone(R.id.ivFileItemMore, !showMore);
        }
    }

    /**
     * Folders and unknown extensions get awenjianbao; matching ignores case.
     */
    private static int getFileIconId(String path) {
        if (!FileUtils.isFile(path)) return R.drawable.awenjianbao;
        switch (FileUtils.getFileExtension(path).toLowerCase()) {
            case "pdf":
                return R.drawable.apdf;
            case "ppt":
            case "pptx":
                return R.drawable.appt;
            case "txt":
                return R.drawable.atxt;
            case "doc":
            case "docx":
                return R.drawable.adoc;
            case "xls":
            case "xlsx":
                return R.drawable.axcl;
            case "zip":
            case "rar":
                return R.drawable.ayasuobao;
            default:
                return R.drawable.awenjianbao;
        }
    }
}
