/*
 * Pictures and videos share this screen: mediaType, 1 here and 2 once VideoActivity's constructor
 * sets it, decides the title, the kind MediaSelectHelper loads and which preview screen a tap
 * opens. Loading waits for the media access permission, and only once it is granted does getData
 * query the media in the background and fill a three-column grid. Each MyAlbumBean carries the
 * entity's path, uri and duration.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import mediaselect.MediaSelectHelper;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Lists the device's pictures in a grid; a tap opens PreviewPictureActivity. VideoActivity is the
 * same screen for videos.
 */
public class PictureActivity extends BaseAc<ActivityListBinding> {

    /**
     * The MediaSelectHelper kind listed: 1 pictures, 2 videos.
     */
    protected int mediaType = 1;
    private AlbumAdapter albumAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mDataBinding.ivListBack.setOnClickListener(v -> finish());
        // mediaType is read here, after the subclass constructor has run, so a VideoActivity gets
        // the videos title.
        mDataBinding.tvListTitle.setText(mediaType == 1 ? R.string.pictures : R.string.videos);
        // Three cells per row.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.rvList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // getData runs only from onGranted, so a request that is not granted leaves the grid
        // unloaded.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_media_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<MyAlbumBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyAlbumBean>> emitter) {
                List<MyAlbumBean> list = new ArrayList<>();
                // The entity's duration is carried over; AlbumAdapter shows a length only when it
                // is above 0.
                for (SelectMediaEntity entity : MediaSelectHelper.loadMedia(mContext, mediaType)) {
                    list.add(new MyAlbumBean(entity.getPath(), entity.getUri(), entity.getDuration(), 0, false));
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MyAlbumBean> list) {
                albumAdapter.setList(list);
                // The no-data label follows each loaded result; it is never touched before
                // loading.
                mDataBinding.tvListNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MyAlbumBean bean = albumAdapter.getItem(position);
        // The preview screens read their item from static fields set before the start.
        if (mediaType == 1) {
            PreviewPictureActivity.imgPath = bean.getPath();
            PreviewPictureActivity.imgUri = bean.uri;
            startActivity(PreviewPictureActivity.class);
        } else {
            PreviewVideoActivity.videoPath = bean.getPath();
            PreviewVideoActivity.videoUri = bean.uri;
            startActivity(PreviewVideoActivity.class);
        }
    }
}
