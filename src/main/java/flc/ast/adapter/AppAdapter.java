/*
 * Binds MyAppBean rows for the installed-app screens. The constructor registers two item
 * providers. The row provider takes view type 1 and looks up the app's icon and name through
 * AppUtils from the package name each time a row binds, so the bean stores nothing but the package
 * name and the selected flag.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhiguanjia.apksq.R;

import flc.ast.bean.MyAppBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Installed app rows: icon and name, plus a check mark in select mode.
 */
public class AppAdapter extends StkProviderMultiAdapter<MyAppBean> {

    /**
     * Only convert reads this flag, so after changing it the caller must rebind the rows, for
     * example by refreshing the data set, before check marks appear or disappear.
     */
    public boolean selectMode = false;

    public AppAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(60));
        addItemProvider(new AppItemProvider());
    }

    private class AppItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_app;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MyAppBean bean = (MyAppBean) item;
            helper.setImageDrawable(R.id.ivAppItemIcon, AppUtils.getAppIcon(bean.getPackageName()));
            helper.setText(R.id.tvAppItemName, AppUtils.getAppName(bean.getPackageName()));
            // The check image is set below even while hidden, so a row that becomes visible later
            // already shows the right checked or unchecked state.
            helper.setGone(R.id.ivAppItemSel, !selectMode);
            helper.setImageResource(R.id.ivAppItemSel, bean.selected
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        }
    }
}
