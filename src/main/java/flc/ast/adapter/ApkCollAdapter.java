/*
 * Rows for favourite apps are bound from package names, with the icon and name looked up through
 * AppUtils on each bind. A span provider with 70 is registered, then the row provider of view type
 * 1.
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
 * Favourite apps; each item is a package name. The row (llApkCollItemView) and its star
 * (ivApkCollItemColl) are the child views the screen listens to.
 */
public class ApkCollAdapter extends StkProviderMultiAdapter<String> {

    public ApkCollAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));
        addItemProvider(new ApkCollItemProvider());
    }

    private class ApkCollItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_apk_coll;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            String packageName = (String) item;
            helper.setImageDrawable(R.id.ivApkCollItemIcon, AppUtils.getAppIcon(packageName));
            // The bind sets only the icon and name; nothing here changes the star view, whose look
            // comes from item_apk_coll.
            helper.setText(R.id.tvApkCollItemName, AppUtils.getAppName(packageName));
        }
    }
}
