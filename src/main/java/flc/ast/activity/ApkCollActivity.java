/*
 * Shows the package names held by AeCollectManager's collection as a vertical list. When there are
 * none, it shows a no-data text instead. The list is reloaded in a background callback each time
 * the screen resumes, so changes made on the details screen appear on return. Tapping a row's item
 * view passes its package name to ApkDetailsActivity through that class's static field. Tapping
 * the collect icon removes that package and reloads after a short delay.
 */
package flc.ast.activity;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeCollectManager;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ApkCollAdapter;
import flc.ast.databinding.ActivityApkCollBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * <pre>
 *     desc   : 收藏
 * </pre>
 */
public class ApkCollActivity extends BaseAc<ActivityApkCollBinding> {

    private ApkCollAdapter collAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_coll;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.ivApkCollBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.rvApkCollList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        collAdapter = new ApkCollAdapter();
        mDataBinding.rvApkCollList.setAdapter(collAdapter);
        // Only these two child ids are reported as child clicks, and they are the two ids
        // onItemClickCallback branches on.
        collAdapter.addChildClickViewIds(R.id.llApkCollItemView, R.id.ivApkCollItemColl);
        collAdapter.setOnItemClickListener(this);
        collAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
    }

    private void getApkData() {
        showDialog(getString(R.string.loading));
        // The loading dialog opened above is closed in accept once the collected names fetched in
        // doBackground arrive. An empty result hides the list and shows the no-data text instead.
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> list) {
                dismissDialog();
                if (list.size() > 0) {
                    collAdapter.setList(list);
                    mDataBinding.rvApkCollList.setVisibility(View.VISIBLE);
                    mDataBinding.tvApkCollNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvApkCollList.setVisibility(View.GONE);
                    mDataBinding.tvApkCollNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(AeCollectManager.getInstance().getCollectPackageNames());
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int itemId = view.getId();
        if (itemId == R.id.llApkCollItemView) {
            // The details screen reads this static field in initData, so it must be assigned
            // before startActivity.
            ApkDetailsActivity.packageName = collAdapter.getItem(position);
            startActivity(ApkDetailsActivity.class);
        } else if (itemId == R.id.ivApkCollItemColl) {
            showDialog(getString(R.string.cancel_coll_ing));
            AeCollectManager.getInstance().delPackageName(collAdapter.getItem(position));
            // The reload runs 500 ms after the deletion, and its accept call closes the dialog
            // shown just above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getApkData();
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from ApkDetailsActivity
        // after its collect toggle changed.
        getApkData();
    }
}
