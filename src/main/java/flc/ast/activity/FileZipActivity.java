/*
 * Runs a queue of zip or unzip jobs over files the user picks one at a time. The static isZip sets
 * the mode for the whole screen and is passed on to SelFileActivity and the adapter. Each pick
 * returned to onActivityResult is appended to listZip and, if no job is running, started at once.
 * compress and disCompress do the file work in an RxUtil background callback. They then set the
 * row's displayed progress to a random 60 to 90 and, one second later, to 100, and start the next
 * queued item. itemPos and isCompCom are the state shared by the picker result, the job chain and
 * row deletion.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ZipUtils;
import fileinfo.FileDurationReader;
import util.ZipHelper;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipAdapter;
import flc.ast.databinding.ActivityFileZipBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipOutputStream;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import model.ZipBean;

public class FileZipActivity extends BaseAc<ActivityFileZipBinding> {
    /**
     * initView, initData and each pick read this flag, so it has to be set before the activity
     * starts; true means compressing and false means unzipping.
     */
    public static boolean isZip;
    ZipAdapter zipAdapter;
    /**
     * Index in listZip of the item being processed, or of the last item when idle, and -1 before
     * anything is queued. onActivityResult increments it before starting a job, so the first pick
     * moves it from -1 to 0.
     */
    int itemPos = -1;
    /**
     * Gate for starting work from onActivityResult. It is set false when a pick starts a job and
     * back to true once the last queued item completes. Picks made while it is false only join
     * listZip and are reached by chaining.
     */
    boolean isCompCom = true;
    /**
     * Picked files in pick order. The adapter is given this list and the job chain walks it by
     * index.
     */
    private List<ZipBean> listZip = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_file_zip;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivFileZipBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onClickCallback handles both ids: the start row opens the picker and the done label
        // closes the screen.
        mDataBinding.llFileZipStart.setOnClickListener(this);
        mDataBinding.tvFileZipComp.setOnClickListener(this);
        mDataBinding.rvFileZipList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        zipAdapter = new ZipAdapter();
        mDataBinding.rvFileZipList.setAdapter(zipAdapter);
        zipAdapter.setOnItemClickListener(this);
        // The adapter receives the mode once, when the view is built.
        zipAdapter.compressMode = isZip;
    }

    @Override
    public void initData() {
        // The title, the supported-format text and the done label all follow the mode.
        if (isZip) {
            mDataBinding.tvFileZipTitle.setText(R.string.file_compression);
            mDataBinding.tvFileZipFormat.setText(R.string.format_text1);
            mDataBinding.tvFileZipComp.setText(R.string.file_zip_comp1);
        } else {
            mDataBinding.tvFileZipTitle.setText(R.string.unzip_text);
            mDataBinding.tvFileZipFormat.setText(R.string.format_text2);
            mDataBinding.tvFileZipComp.setText(R.string.file_zip_comp2);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.llFileZipStart:
                // The picker reads its own static mode flag, so it is copied across before
                // starting; the result comes back to onActivityResult under request code 1002.
                SelFileActivity.isZip = isZip;
                startActivityForResult(new Intent(this, SelFileActivity.class), 1002);
                break;
            case R.id.tvFileZipComp:
                // Ignored while a job chain is running, so this label cannot close the screen in
                // the middle of the queue.
                if (!isCompCom) {
                    return;
                }
                finish();
                break;
        }
    }

    /**
     * Zips the file or folder at srcPath into a newly generated .zip path under "/MyZip" and then
     * advances the queue. flag stays false if either File is null or any IOException occurs,
     * including one thrown by close.
     */
    final void compress(String srcPath) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                String zipPath = FileUtil.generateFilePath("/MyZip", ".zip");
                boolean flag = false;
                try {
                    File zipFile = FileUtils.getFileByPath(srcPath);
                    File zipOut = FileUtils.getFileByPath(zipPath);
                    if (zipFile != null && zipOut != null) {
                        ZipOutputStream zipOutputStream = null;
                        boolean zipped;
                        // The finally block closes the stream even when ZipHelper.zip throws. An
                        // exception from close is caught below like any other IOException.
                        try {
                            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipOut));
                            zipped = ZipHelper.zip(zipFile, "", zipOutputStream, null);
                        } finally {
                            if (zipOutputStream != null) {
                                zipOutputStream.close();
                            }
                        }
                        flag = zipped;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.onNext(flag);
            }

            @Override
            public void accept(Boolean result) {
                // The result is not read here, so the row at itemPos is updated the same way for
                // true and false.
                ZipBean zipBean = zipAdapter.getItem(itemPos);
                // Interim progress: for example, nextInt(90) returning 75 gives 75 % 31 + 60 = 73.
                zipBean.progress = getRandom(90, 60);
                zipAdapter.notifyItemChanged(itemPos);
                // After a one-second pause the row is completed, and the chain either continues or
                // ends.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ZipBean zipBean = zipAdapter.getItem(itemPos);
                        zipBean.progress = 100;
                        zipAdapter.notifyItemChanged(itemPos);
                        zipBean.setIsComp(true);
                        // With three queued items and itemPos 1, item 2 starts next. At itemPos 2
                        // the chain ends and isCompCom opens the gate again.
                        if (itemPos < listZip.size() - 1) {
                            // The job's callbacks read itemPos to find the row they update, so
                            // itemPos is moved to the new index right after the job is started.
                            compress(listZip.get(itemPos + 1).getPath());
                            itemPos++;
                        } else {
                            isCompCom = true;
                            mDataBinding.tvFileZipComp.setText(R.string.file_zip_comp1);
                        }
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Unzips into a folder under the storage root named by FileUtils.getFileNameNoExtension(srcPath). An
     * IOException is only logged, and the item is still marked complete.
     */
    final void disCompress(String srcPath) {
        // For example, a source named archive.zip unpacks into MyUnZip/archive under
        // PathUtils.getExternalAppFilesPath().
        String zipPath = PathUtils.getExternalAppFilesPath() + "/MyUnZip/" + FileUtils.getFileNameNoExtension(srcPath);
        File sourceFile = FileUtils.getFileByPath(srcPath);
        RxUtil.create(new RxUtil.Callback<String>() {

            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                try {
                    ZipUtils.unzipFile(sourceFile.getPath(), zipPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The emitted value carries no outcome. It only lets accept run once the unzip
                // call has returned.
                emitter.onNext("");
            }

            @Override
            public void accept(String result) {
                ZipBean zipBean = zipAdapter.getItem(itemPos);
                zipBean.progress = getRandom(90, 60);
                zipAdapter.notifyItemChanged(itemPos);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ZipBean zipBean = zipAdapter.getItem(itemPos);
                        zipBean.progress = 100;
                        zipAdapter.notifyItemChanged(itemPos);
                        zipBean.setIsComp(true);
                        // Chains in the same way as compress, except that the next item is
                        // unzipped.
                        if (itemPos < listZip.size() - 1) {
                            disCompress(listZip.get(itemPos + 1).getPath());
                            itemPos++;
                        } else {
                            isCompCom = true;
                            mDataBinding.tvFileZipComp.setText(R.string.unzip_text);
                        }
                    }
                }, 1000L);
            }
        });
    }

    // Fake progress value between min and max
    private int getRandom(int max, int min) {
        Random random = new Random();
        // nextInt(max) yields 0 to max-1, and the modulo by max - min + 1 folds that into 0 to
        // max-min. So getRandom(90, 60) returns 60 to 90 and getRandom(50, 20) returns 20 to 50.
        // max must be positive, since nextInt rejects zero or less.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                String path = data.getStringExtra("FilePath");
                // Missing or empty paths are dropped before anything is added to the queue.
                if (path == null) return;
                if (TextUtils.isEmpty(path)) return;
                mDataBinding.tvFileZipNoData.setVisibility(View.GONE);
                // The new row shows the file name, the length from FileDurationReader.getLength
                // formatted with one decimal place, and a random starting progress of 20 to 50.
                listZip.add(new ZipBean(FileUtils.getFileName(path), ConvertUtils.byte2FitMemorySize(FileDurationReader.getLength(FileUtils.getFileByPath(path)), 1), path, getRandom(50, 20)));
                zipAdapter.setList(listZip);
                // Only an idle screen starts a job here; while a chain runs, the new item waits in
                // listZip until the chain reaches it. When idle, itemPos is the last index before
                // the add, so the increment lands on the new item.
                if (isCompCom) {
                    isCompCom = false;
                    itemPos++;
                    if (isZip) {
                        compress(path);
                    } else {
                        disCompress(path);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item whose job is running stays until its callback has marked it.
        if (!isCompCom && position == itemPos) return;
        // Example: a job is running at itemPos 2 and row 0 is removed. The remaining rows shift up
        // and itemPos drops to 1, so the chain still finishes the same file and continues after
        // it.
        listZip.remove(position);
        zipAdapter.setList(listZip);
        zipAdapter.notifyDataSetChanged();
        // While a job runs, itemPos follows its item. Otherwise it points at the last remaining
        // item, or -1 when the list is empty; an empty list also shows g again.
        if (isCompCom) itemPos = listZip.size() - 1;
        else if (position < itemPos) itemPos--;
        // Resetting to -1 lets the next pick's increment start again at index 0.
        if (listZip.size() == 0) {
            itemPos = -1;
            mDataBinding.tvFileZipNoData.setVisibility(View.VISIBLE);
        }
    }
}
