/*
 * AeExportInfo records from the APK extract library are bound into rows of app name, file size and
 * export time, formatted again on every bind. A span provider with 100 is registered, then the row
 * provider of view type 1.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Exported APKs: the app name, the copy's size and when it was exported.
 */
public class ApkImportAdapter extends StkProviderMultiAdapter<AeExportInfo> {

    public ApkImportAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(100));
        addItemProvider(new ApkImportItemProvider());
    }

    private class ApkImportItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_apk_import;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            AeExportInfo info = (AeExportInfo) item;
            helper.setText(R.id.tvApkImportItemName, info.appName);
            // Sizes use 1024-based units with one decimal place: 1536000 bytes is 1536000 /
            // 1048576 ≈ 1.46, shown as about 1.5MB.
            helper.setText(R.id.tvApkImportItemSize, ConvertUtils.byte2FitMemorySize(info.fileSize, 1));
            // exportTime is epoch milliseconds, formatted to the minute in the device's default
            // time zone.
            helper.setText(R.id.tvApkImportItemTime, TimeUtils.millis2String(info.exportTime, "yyyy/MM/dd HH:mm"));
        }
    }
}
