/*
 * Lists the APK exports recorded by AeExporter in a two-column grid, with a no-data text when
 * there are none. The list is fetched in a background callback on every resume, so exports deleted
 * on ApkMoreActivity disappear on return. Tapping an entry passes its AeExportInfo to
 * ApkMoreActivity through that class's static info field.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.stark.apkextract.lib.model.AeExporter;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ApkImportAdapter;
import flc.ast.databinding.ActivityApkImportBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * <pre>
 *     desc   : 导入
 * </pre>
 */
public class ApkImportActivity extends BaseAc<ActivityApkImportBinding> {

    private ApkImportAdapter importAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_import;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.ivApkImportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.rvApkImportList.setLayoutManager(new GridLayoutManager(mContext,2));
        importAdapter = new ApkImportAdapter();
        mDataBinding.rvApkImportList.setAdapter(importAdapter);
        importAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
    }

    private void getApkData() {
        showDialog(getString(R.string.loading));
        // The loading dialog is closed in accept once the export list from doBackground arrives.
        // An empty list swaps the grid for the no-data text.
        RxUtil.create(new RxUtil.Callback<List<AeExportInfo>>() {
            @Override
            public void accept(List<AeExportInfo> list) {
                dismissDialog();
                if (list.size() > 0) {
                    importAdapter.setList(list);
                    mDataBinding.rvApkImportList.setVisibility(View.VISIBLE);
                    mDataBinding.tvApkImportNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvApkImportList.setVisibility(View.GONE);
                    mDataBinding.tvApkImportNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<AeExportInfo>> emitter) {
                emitter.onNext(AeExporter.getInstance().getExportInfos());
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // ApkMoreActivity reads this static field in initData and does nothing if it is null, so
        // it must be assigned before the activity starts.
        ApkMoreActivity.info = importAdapter.getItem(position);
        startActivity(ApkMoreActivity.class);
    }


    @Override
    public void onResume() {
        // Reloading on each resume also performs the first load, since initData is left empty.
        super.onResume();
        getApkData();
    }
}
