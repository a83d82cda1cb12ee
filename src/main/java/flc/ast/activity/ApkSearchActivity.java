/*
 * Searches installed non-system apps by display name and shows the matching package names in a
 * two-column grid. A tap on the search icon captures the query in searchText. A background
 * callback then filters the package list, and accept switches between the grid and a no-data text.
 * Tapping a result opens ApkDetailsActivity with that package name.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeUtil;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ApkAdapter;
import flc.ast.databinding.ActivityApkSearchBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * <pre>
 *     desc   : 搜索
 * </pre>
 */
public class ApkSearchActivity extends BaseAc<ActivityApkSearchBinding> {

    private ApkAdapter apkAdapter;
    /**
     * Written only when a search starts and read later by doBackground, so the filter uses the
     * text captured at the tap.
     */
    private String searchText = "";

    @Override
    public int onCreate() {
        return R.layout.activity_apk_search;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.ivApkSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivApkSearchStart.setOnClickListener(this);
        mDataBinding.rvApkSearchList.setLayoutManager(new GridLayoutManager(mContext, 2));
        apkAdapter = new ApkAdapter();
        mDataBinding.rvApkSearchList.setAdapter(apkAdapter);
        apkAdapter.setOnItemClickListener(this);
        apkAdapter.isSearch = true;
    }

    @Override
    public void initData() {
        // Clears the input box when the screen loads.
        mDataBinding.etApkSearchText.setText("");
    }

    @Override
    public void onClickCallback(View v) {
        int i = v.getId();
        if (i == R.id.ivApkSearchStart) {
            searchText = mDataBinding.etApkSearchText.getText().toString();
            // An empty query is rejected with a toast and no search runs. A query made only of
            // spaces passes this check.
            if (TextUtils.isEmpty(searchText)) {
                ToastUtils.showShort(R.string.please_input_file_name);
                return;
            }
            getApkData();
        }
    }

    private void getApkData() {
        showDialog(getString(R.string.loading));
        // The loading dialog is closed in accept whatever the size of the result.
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> list) {
                dismissDialog();
                if (list.size() > 0) {
                    apkAdapter.setList(list);
                    mDataBinding.rvApkSearchList.setVisibility(View.VISIBLE);
                    mDataBinding.tvApkSearchNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvApkSearchList.setVisibility(View.GONE);
                    mDataBinding.tvApkSearchNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                List<String> list = new ArrayList<>();
                List<String> noSystemInstalledPackageNames = AeUtil.getNoSystemInstalledPackageNames();
                for (String packageName : noSystemInstalledPackageNames) {
                    // Case-sensitive substring test on the app label. A query of "Map" matches
                    // "Maps" but not "maps", and a label equal to the query also matches.
                    if (AppUtils.getAppName(packageName).contains(searchText)) {
                        list.add(packageName);
                    }
                }
                // The list is emitted even when empty, so accept still runs and shows the no-data
                // text when nothing matches.
                emitter.onNext(list);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // ApkDetailsActivity reads this static field on load.
        ApkDetailsActivity.packageName = apkAdapter.getItem(position);
        startActivity(ApkDetailsActivity.class);
    }
}
