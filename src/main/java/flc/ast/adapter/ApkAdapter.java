/*
 * Each item is a bare package name, and every bind looks up the app's icon and label through
 * AppUtils, so the adapter keeps no lookup cache. A span provider with 110 is registered first,
 * then the tile provider of view type 1.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Installed apps as icon-and-name tiles; each item is a package name.
 */
public class ApkAdapter extends StkProviderMultiAdapter<String> {

    /**
     * Search results also show the package name, which tells apps with the same name apart.
     */
    public boolean isSearch = false;

    public ApkAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(110));
        addItemProvider(new ApkItemProvider());
    }

    private class ApkItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_apk;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            String packageName = (String) item;
            // The icon and label lookups run during binding on the main thread, once for each tile
            // bound.
            helper.setImageDrawable(R.id.ivApkItemIcon, AppUtils.getAppIcon(packageName));
            helper.setText(R.id.tvApkItemName, AppUtils.getAppName(packageName));
            helper.setText(R.id.tvApkItemPackage, packageName);
            // The package text is always set and is only hidden when isSearch is false; isSearch
            // affects only tiles bound after it is set.
            helper.setGone(R.id.tvApkItemPackage, !isSearch);
        }
    }
}
