/*
 * Once manage-external-storage permission is granted, shared storage and the app's external files
 * folder are walked recursively in the background. Files that pass the filter are listed with
 * path, file uri, name and length. What passes depends on the static isZip as it stands when the
 * filter runs, so the caller must set it before starting this screen; the chosen path goes back as
 * the activity result.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.FileAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityListBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Picks one file for FileZipActivity (request 1002): every file in shared storage and in the app's
 * storage folder to compress, or only .zip files to unzip. A tap returns RESULT_OK with the path
 * in "FilePath".
 */
public class SelFileActivity extends BaseAc<ActivityListBinding> {

    /**
     * Set by FileZipActivity before the start: true to compress, false to unzip.
     */
    public static boolean isZip;
    private FileAdapter fileAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mDataBinding.ivListBack.setOnClickListener(v -> finish());
        mDataBinding.tvListTitle.setText(R.string.pick_file);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new FileAdapter();
        // showMore is switched off before the adapter is attached, so rows never bind with it on.
        fileAdapter.showMore = false;
        mDataBinding.rvList.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // getData runs only from onGranted; if the request is not granted, the list is never
        // loaded.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                // With isZip true every regular file passes; with false only names ending in .zip
                // in any letter case pass, so "A.ZIP" does and "a.zip.txt" does not. Folders
                // themselves never pass.
                FileFilter filter = file -> file.isFile() && (isZip || file.getName().toLowerCase().endsWith(".zip"));
                // The app's folder is walked too, as shared storage may not list it; a set drops
                // the files found twice.
                Set<File> files = new LinkedHashSet<>(FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(), filter, true));
                // The set keeps insertion order, so files from shared storage come first and files
                // found only in the app folder follow.
                files.addAll(FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(PathUtils.getExternalAppFilesPath()), filter, true));
                List<MyFileBean> list = new ArrayList<>();
                for (File file : files) {
                    // Uri.fromFile gives a file-scheme uri built from the path, unlike the content
                    // uris on the media screens.
                    list.add(new MyFileBean(file.getPath(), Uri.fromFile(file).toString(), file.getName(), file.length()));
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<MyFileBean> list) {
                fileAdapter.setList(list);
                mDataBinding.tvListNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Finishing right after setting the result means each start returns at most one file.
        setResult(RESULT_OK, new Intent().putExtra("FilePath", fileAdapter.getItem(position).getPath()));
        finish();
    }
}
