/*
 * Lists the files kept in the app's MyUnZip and MyZip folders under its external files directory
 * and lets the user open, share, delete or rename them. onResume reloads the list each time the
 * screen shows: getZipRecord reads MyZip in the background and passes the result to
 * getUnZipRecord, which reads MyUnZip and shows both lists together. Each row's popup menu calls
 * back into this activity through package-visible fields and methods. For a rename, the menu
 * stores the target in selPath before showing the single rename dialog built in initView. Deletes
 * and renames both end by reloading the list after a short delay.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.FileAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityFileManageBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

import fileinfo.FileDurationReader;

public class FileManageActivity extends BaseAc<ActivityFileManageBinding> {

    private FileAdapter fileAdapter;

    /**
     * Built once by renameDialog in initView and reused; RenameClickListener shows it after
     * filling in the name.
     */
    Dialog myRenameDialog;

    /**
     * Name box of the rename dialog; it is prefilled with the name minus its extension when the
     * dialog opens, and renameFile reads it.
     */
    EditText dialogRename;

    /**
     * Path of the item being renamed; the rename listener sets it before the dialog shows, so
     * renameFile always works on the item picked last.
     */
    String selPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_file_manage;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivFileManageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both category rows and the dialog buttons use this activity as their listener, so their
        // clicks are sorted by view id in onClickCallback.
        mDataBinding.llFileManageKind1.setOnClickListener(this);
        mDataBinding.llFileManageKind2.setOnClickListener(this);
        mDataBinding.rvFileManageList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        fileAdapter = new FileAdapter();
        mDataBinding.rvFileManageList.setAdapter(fileAdapter);
        // Only the look area and the more icon report child clicks; onItemClickCallback tells them
        // apart by view id.
        fileAdapter.addChildClickViewIds(R.id.llFileItemLook, R.id.ivFileItemMore);
        fileAdapter.setOnItemClickListener(this);
        fileAdapter.setOnItemChildClickListener(this);
        // Built up front so the rename listener can show it at once without creating views.
        renameDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the folders here rather than in initData means the list is read again every time
        // the screen returns to the front, such as after coming back from FileZipActivity.
        getZipRecord();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.llFileManageKind1:
                // The static flag is the only value handed to FileZipActivity here, so it must be
                // set before the start: true for the first row, false for the second.
                FileZipActivity.isZip = true;
                startActivity(FileZipActivity.class);
                break;
            case R.id.llFileManageKind2:
                FileZipActivity.isZip = false;
                startActivity(FileZipActivity.class);
                break;
            case R.id.tvDialogRenameCancel:
                // Cancel only hides the dialog; selPath and the typed text stay until the next
                // rename opens it.
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                // renameFile keeps the dialog open itself when the name is empty.
                renameFile();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()){
            case R.id.llFileItemLook:
                // Files open in an external viewer, folders in the built-in browser
                if(FileUtils.isFile(fileAdapter.getItem(position).getPath())){
                    gotoPreviewFile(fileAdapter.getItem(position).getPath(), fileAdapter.getItem(position).uri);
                }else {
                    // The folder path goes over in a static field, which must be set before the
                    // start.
                    LookFileActivity.lookPath = fileAdapter.getItem(position).getPath();
                    startActivity(LookFileActivity.class);
                }
                break;
            case R.id.ivFileItemMore:
                // The popup is anchored to the tapped more icon and works on this row's bean.
                showMore(view, fileAdapter.getItem(position));
                break;
        }
    }

    /**
     * Deletes the path on a background thread, then closes the progress dialog and reloads both
     * folders 500 ms after the delete reports done.
     */
    final void deleteFileData(String path) {
        showDialog(getString(R.string.delete_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String s) {
                // getZipRecord reads both folders again, so the deleted row disappears and an
                // emptied list switches to the no-data view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        getZipRecord();
                    }
                }, 500);
            }
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // The delete result is not checked; the done signal is emitted either way, and the
                // reload then shows whatever is actually on disk.
                FileUtils.delete(path);
                emitter.onNext("");
            }
        });
    }

    /**
     * Maps the extension to a MIME type, ignoring case, so "Report.PDF" gives "application/pdf".
     * Other extensions take the platform's type, or an empty one when it knows none. The result is used only to ask whether some app can
     * view the file.
     */
    private String getType(String path) {
        String type = "";
        String prefix = FileUtils.getFileExtension(path);
        if (prefix.equalsIgnoreCase("pdf")) {
            type = "application/pdf";
        } else if (prefix.equalsIgnoreCase("ppt")||prefix.equalsIgnoreCase("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (prefix.equalsIgnoreCase("txt")) {
            type = "text/plain";
        } else if (prefix.equalsIgnoreCase("doc")||prefix.equalsIgnoreCase("docx")) {
            type = "application/msword";
        } else if (prefix.equalsIgnoreCase("xls")||prefix.equalsIgnoreCase("xlsx")) {
            type = "application/vnd.ms-excel";
        }else if (prefix.equalsIgnoreCase("zip")) {
            type = "application/zip";
        }else if (prefix.equalsIgnoreCase("rar")) {
            type = "application/rar";
        }else if (MimeTypeMap.getSingleton().hasExtension(prefix.toLowerCase())) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(prefix.toLowerCase());
        }
        return type;
    }

    // Shows the unzip records followed by the given zip records
    private void getUnZipRecord(List<MyFileBean> records) {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void accept(List<MyFileBean> unZipList) {
                // The no-data view appears only when both folders are empty; a single entry in
                // either folder is enough to show the list.
                if(records.size() <= 0 && unZipList.size() <= 0){
                    mDataBinding.rvFileManageList.setVisibility(View.GONE);
                    mDataBinding.llFileManageNoData.setVisibility(View.VISIBLE);
                }else {
                    // The unzip list is extended in place, so unzipped entries come first: 2 unzip
                    // files and 3 zip files give 5 rows, with the 2 unzip rows on top.
                    unZipList.addAll(records);
                    fileAdapter.setList(unZipList);
                    mDataBinding.rvFileManageList.setVisibility(View.VISIBLE);
                    mDataBinding.llFileManageNoData.setVisibility(View.GONE);
                }
            }
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> myFileBeanList = new ArrayList<>();
                // Each entry carries the file path, a uri string made from the file, its name and
                // the value from FileDurationReader.getLength.
                List<File> files = FileUtils.listFilesInDir(PathUtils.getExternalAppFilesPath() + "/MyUnZip");
                if (files.size() > 0) {
                    for (File file : files) {
                        myFileBeanList.add(new MyFileBean(file.getPath(), UriUtils.file2Uri(file).toString(), file.getName(), FileDurationReader.getLength(file)));
                    }
                }
                emitter.onNext(myFileBeanList);
            }
        });
    }

    final void getZipRecord() {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void accept(List<MyFileBean> zipList) {
                // The zip results are not shown yet; they wait for the unzip scan so both lists
                // reach the adapter in a single setList call.
                getUnZipRecord(zipList);
            }
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> myFileBeanList = new ArrayList<>();
                List<File> files = FileUtils.listFilesInDir(PathUtils.getExternalAppFilesPath() + "/MyZip");
                if (files.size() > 0) {
                    for (File file : files) {
                        myFileBeanList.add(new MyFileBean(file.getPath(), UriUtils.file2Uri(file).toString(), file.getName(), FileDurationReader.getLength(file)));
                    }
                }
                emitter.onNext(myFileBeanList);
            }
        });
    }

    private void gotoPreviewFile(String path, String uri) {
        // This first intent, which has only a MIME type, serves only to ask the package manager
        // whether any app can view this kind of file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(getType(path));
        List<ResolveInfo> resInfo = getPackageManager()
            .queryIntentActivities(intent, 0);
        if (resInfo != null && !resInfo.isEmpty()) {
            Uri contentUri = Uri.parse(uri);
            // The launch intent carries only the stored uri; the type from getType is used for the
            // check above alone.
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setData(contentUri);
            startActivity(openIntent);
        } else {
            // When no app matches, a toast is shown instead of a launch.
            ToastUtils.showShort(R.string.no_preview_app);
        }
    }

    private void renameDialog(){
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog takes 80% of the screen width: on a screen 1080 pixels wide it is 864 pixels.
        attributes.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(attributes);
        dialogRename = inflate.findViewById(R.id.etDialogRename);
        TextView cancel = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView right = inflate.findViewById(R.id.tvDialogRenameRight);
        // Both buttons use this activity as listener, so their clicks reach onClickCallback.
        cancel.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    private void renameFile(){
        String etRename = dialogRename.getText().toString();
        // An empty name shows a toast and leaves the rename dialog open; only a non-empty name
        // dismisses it and starts the rename.
        if(TextUtils.isEmpty(etRename)){
            ToastUtils.showShort(R.string.please_input_file_name);
            return;
        }
        myRenameDialog.dismiss();
        showDialog(getString(R.string.rename_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void accept(String s) {
                // Waits one second before closing the progress dialog and reloading, so the list
                // shows the entry under its new name.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        getZipRecord();
                    }
                }, 1000);
            }
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Files keep their extension, folders take the new name as is
                if(FileUtils.isFile(selPath)){
                    String prefix = FileUtils.getFileExtension(selPath);
                    // Example: selPath /x/report.pdf with the input summary becomes summary.pdf in
                    // the same folder, so the extension cannot be changed here.
                    FileUtils.rename(selPath, etRename + "." + prefix);
                }else {
                    FileUtils.rename(selPath, etRename);
                }
                emitter.onNext("");
            }
        });
    }

    final void shareFile(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The wildcard type lets any app that accepts a shared stream appear in the chooser.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser shows the app picker titled Share each time instead of going to a
        // remembered default app.
        Intent chooserIntent = Intent.createChooser(shareIntent, "Share");
        startActivity(chooserIntent);
    }

    private void showMore(View view, MyFileBean bean) {
        // The popup has no dimmed shadow behind it and is attached next to the tapped view.
        XPopup.Builder builder = new XPopup.Builder(this).hasShadowBg(false).atView(view);
        // The popup receives this activity so its listeners can call back into it, such as
        // shareFile and the rename dialog.
        builder.asCustom(new MoreMenuPopup(this, mContext, bean)).show();
    }
}
