/*
 * The package names of installed non-system apps are loaded on a background thread through RxUtil
 * and wrapped as MyAppBean items. The list goes to the adapter in the result callback, where an
 * empty list shows the no-data text. Tapping a row hands its package name to ApkDetailsActivity
 * through a static field and then starts that screen.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeUtil;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.AppAdapter;
import flc.ast.bean.MyAppBean;
import flc.ast.databinding.ActivityListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Lists the installed non-system apps; a tap opens ApkDetailsActivity.
 */
public class AppActivity extends BaseAc<ActivityListBinding> {

    private AppAdapter appAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mDataBinding.ivListBack.setOnClickListener(v -> finish());
        mDataBinding.tvListTitle.setText(R.string.apps);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        appAdapter = new AppAdapter();
        mDataBinding.rvList.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<MyAppBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyAppBean>> emitter) {
                List<MyAppBean> list = new ArrayList<>();
                for (String packageName : AeUtil.getNoSystemInstalledPackageNames()) {
                    list.add(new MyAppBean(packageName, false));
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MyAppBean> list) {
                appAdapter.setList(list);
                // The no-data label is toggled only here, after loading ends, so its state before
                // that comes from the layout.
                mDataBinding.tvListNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The package name travels in a static field, not an intent extra, so it has to be
        // assigned before the start call below.
        ApkDetailsActivity.packageName = appAdapter.getItem(position).getPackageName();
        startActivity(ApkDetailsActivity.class);
    }
}
