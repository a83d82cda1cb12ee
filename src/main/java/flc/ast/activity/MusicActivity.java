/*
 * Lists the device's audio through MediaLoader once the custom audio permission is granted, and
 * plays a tapped track in an external player. The edit icon enters an edit mode in which taps
 * toggle selection. Each toggle flips the bean's selected flag and adds or removes its URI in
 * listUri, and the delete label shows the count. Deleting asks for manage-external-storage
 * permission and removes every selected URI through the ContentResolver on a background thread.
 * After 500 ms it reloads the list and leaves edit mode.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicAdapter;
import flc.ast.databinding.ActivityMusicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class MusicActivity extends BaseAc<ActivityMusicBinding> {
    private MusicAdapter musicAdapter;
    /**
     * Copied into musicAdapter.isEdit each time it changes.
     */
    private boolean isEdit = false;
    /**
     * URIs of the tracks selected in edit mode, in selection order; cancelEdit clears it.
     */
    private List<String> listUri = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_music;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivMusicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivMusicEdit.setOnClickListener(this);
        mDataBinding.tvMusicCancel.setOnClickListener(this);
        mDataBinding.tvMusicDelete.setOnClickListener(this);
        mDataBinding.rvMusicList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusicList.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivMusicEdit:
                isEdit = true;
                mDataBinding.ivMusicBack.setVisibility(View.GONE);
                mDataBinding.ivMusicEdit.setVisibility(View.GONE);
                mDataBinding.tvMusicCancel.setVisibility(View.VISIBLE);
                mDataBinding.tvMusicDelete.setVisibility(View.VISIBLE);
                musicAdapter.isEdit = isEdit;
                musicAdapter.notifyDataSetChanged();
                // The counter starts at (0) because nothing is selected when edit mode begins.
                mDataBinding.tvMusicDelete.setText(getString(R.string.delete_text) + "(0)");
                break;
            case R.id.tvMusicCancel:
                cancelEdit();
                break;
            case R.id.tvMusicDelete:
                // With nothing selected the button does nothing, so no permission request or
                // dialog appears.
                if (listUri.size() == 0) {
                    return;
                }
                deleteDoc();
                break;
        }
    }

    final void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // The media query runs in the background callback; accept then switches between
                // the list and the empty message.
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> result) {
                // On an empty result the adapter keeps its previous rows; only visibility changes.
                if (result.size() > 0) {
                    musicAdapter.setList(result);
                    mDataBinding.rvMusicList.setVisibility(View.VISIBLE);
                    mDataBinding.tvMusicNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvMusicList.setVisibility(View.GONE);
                    mDataBinding.tvMusicNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getPermission() {
        // The list is loaded only from the granted callback, so if the permission is refused,
        // nothing is loaded.
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
                .reqPermissionDesc(getString(R.string.get_music_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    final void cancelEdit() {
        // Clearing listUri together with each bean's selected flag keeps the two in step, so the
        // next edit session starts with nothing selected.
        listUri.clear();
        isEdit = false;
        mDataBinding.ivMusicBack.setVisibility(View.VISIBLE);
        mDataBinding.ivMusicEdit.setVisibility(View.VISIBLE);
        mDataBinding.tvMusicCancel.setVisibility(View.GONE);
        mDataBinding.tvMusicDelete.setVisibility(View.GONE);
        musicAdapter.isEdit = isEdit;
        List<AudioBean> data = musicAdapter.getValidData();
        for (AudioBean bean : data) {
            bean.setSelected(false);
        }
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isEdit) {
            // listUri follows the flag: deselecting removes the first equal string and selecting
            // appends it. The label then shows the new count; for example, two selected rows give
            // (2).
            if (musicAdapter.getItem(position).isSelected()) {
                musicAdapter.getItem(position).setSelected(false);
                listUri.remove(musicAdapter.getItem(position).getUri());
            } else {
                musicAdapter.getItem(position).setSelected(true);
                listUri.add(musicAdapter.getItem(position).getUri());
            }
            musicAdapter.notifyItemChanged(position);
            mDataBinding.tvMusicDelete.setText(getString(R.string.delete_text) + "(" + listUri.size() + ")");
        } else {
            Uri uri = Uri.parse(musicAdapter.getItem(position).getUri());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setDataAndType is used because setType alone would clear the data set by the
            // constructor.
            intent.setDataAndType(uri, "audio/*");
            startActivity(intent);
        }
    }

    private void deleteDoc() {
        // Deletion through the ContentResolver happens only after this permission is granted;
        // refusing it leaves the selection as it is.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_manage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.delete_ing));
                        RxUtil.create(new RxUtil.Callback<String>() {
                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                // The loop reads listUri on the background thread. cancelEdit
                                // clears it only later, in the delayed callback.
                                for (String s : listUri) {
                                    mContext.getContentResolver().delete(Uri.parse(s), null, null);
                                }
                                emitter.onNext("");
                            }

                            @Override
                            public void accept(String result) {
                                // After 500 ms the list is reloaded and edit mode is left. The
                                // success toast does not depend on the row counts returned by
                                // delete.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        getData();
                                        cancelEdit();
                                        dismissDialog();
                                        ToastUtils.showShort(R.string.delete_success);
                                    }
                                }, 500);

                            }
                        });
                    }
                }).request();
    }
}
