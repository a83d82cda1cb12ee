/*
 * Documents of the PDF MIME type are queried off the main thread through MediaLoader, and each
 * result becomes a MyFileBean of path, uri text, name and size, listed with showMore off. A tap
 * first checks that some app can view PDFs and shows a toast if none can; otherwise it starts a
 * view intent on the item's uri.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.FileAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;

/**
 * Lists the device's PDF documents; a tap hands one to a viewer app.
 */
public class DocumentActivity extends BaseAc<ActivityListBinding> {

    private FileAdapter fileAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mDataBinding.ivListBack.setOnClickListener(v -> finish());
        mDataBinding.tvListTitle.setText(R.string.documents);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new FileAdapter();
        // showMore is switched off before the adapter is attached and filled, so no row is ever
        // bound with it on.
        fileAdapter.showMore = false;
        mDataBinding.rvList.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> list = new ArrayList<>();
                // The one-element list limits the query to a single MIME type; adding types to it
                // widens what is listed.
                for (MediaInfo info : MediaLoader.loadDoc(Collections.singletonList("application/pdf"))) {
                    list.add(new MyFileBean(info.getPath(), info.getUri(), info.getName(), info.getSize()));
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MyFileBean> list) {
                fileAdapter.setList(list);
                // An empty result, for example a device with no PDFs, shows the no-data label in
                // place of the list.
                mDataBinding.tvListNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Like the search screen: a typed intent asks whether a PDF viewer exists, the one started
     * carries only the uri.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent query = new Intent(Intent.ACTION_VIEW).setType("application/pdf");
        // When no activity matches the typed query, the tap ends at the toast and nothing is
        // started.
        if (getPackageManager().queryIntentActivities(query, 0).isEmpty()) {
            ToastUtils.showShort(R.string.no_preview_app);
            return;
        }
        // The uri text stored in the bean at load time is parsed back into a Uri here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileAdapter.getItem(position).uri)));
    }
}
