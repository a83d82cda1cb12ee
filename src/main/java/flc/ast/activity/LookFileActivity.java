/*
 * Lists the entries of one folder and lets the user open, share, rename or delete them. Each
 * instance lists folderPath on a background thread in getData. Tapping a file hands its content
 * URI to an external viewer, and tapping a folder sets lookPath and starts another instance for
 * that folder. The more icon opens a MoreMenuPopup, whose listener classes reach the activity and
 * the entry through the popup's fields. Delete and rename run on a background thread, then after a
 * short delay reload the list through getData and report the outcome in a toast. The rename dialog
 * is built once in initView, and RenameClickListener sets selPath before showing it because
 * renameFile reads that path.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.lxj.xpopup.core.AttachPopupView;
import com.zhiguanjia.apksq.R;

import util.FileFilter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.FileAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityLookFileBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

import fileinfo.FileDurationReader;

public class LookFileActivity extends BaseAc<ActivityLookFileBinding> {
    /**
     * Set before each start. Each instance copies it into folderPath when it is created, so opening
     * a subfolder leaves the parent's folder as it was.
     */
    public static String lookPath = "";
    /**
     * As a field initializer, this copy is made during construction, before initData calls
     * getData.
     */
    private final String folderPath = lookPath;

    private FileAdapter fileAdapter;
    /**
     * Path of the entry being renamed. RenameClickListener writes it and the background work in
     * renameFile reads it.
     */
    String selPath = "";
    /**
     * Input field of the rename dialog; it is prefilled with the current name without its
     * extension.
     */
    EditText dialogRename;
    /**
     * Built once by renameDialog and reused for every rename.
     */
    Dialog myRenameDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_look_file;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        mDataBinding.ivLookFileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.rvLookFileList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        fileAdapter = new FileAdapter();
        mDataBinding.rvLookFileList.setAdapter(fileAdapter);
        // These are the ids onItemClickCallback tells apart: the row body opens the entry and the
        // more icon opens the popup.
        fileAdapter.addChildClickViewIds(R.id.llFileItemLook, R.id.ivFileItemMore);
        fileAdapter.setOnItemClickListener(this);
        fileAdapter.setOnItemChildClickListener(this);
        // The dialog has to exist before any popup's rename option can show it.
        renameDialog();
    }

    @Override
    public void onClickCallback(View view) {
        // Only the rename dialog's two buttons come here. Confirming closes the dialog only when a
        // name was entered.
        switch (view.getId()) {
            case R.id.tvDialogRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                renameFile();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.llFileItemLook:
                // Anything that is not a plain file is browsed as a folder in a new instance,
                // which takes lookPath as its folderPath.
                if (FileUtils.isFile(fileAdapter.getItem(position).getPath())) {
                    gotoPreviewFile(fileAdapter.getItem(position).getPath(), fileAdapter.getItem(position).uri);
                } else {
                    lookPath = fileAdapter.getItem(position).getPath();
                    startActivity(LookFileActivity.class);
                }
                break;
            case R.id.ivFileItemMore:
                showMore(view, fileAdapter.getItem(position));
                break;
        }
    }

    final void shareFile(Uri uri) {
        // Sends the content URI with a wildcard type through the system chooser, so the user picks
        // the receiving app.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("*/*");
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share_intent, "Share"));
    }

    final void deleteFileData(String path) {
        // The progress dialog stays up until the delayed refresh below dismisses it.
        showDialog(getString(R.string.delete_ing));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // FileUtils.delete takes either a file or a folder, and its boolean result chooses
                // the toast text.
                emitter.onNext(FileUtils.delete(path));
            }

            @Override
            public void accept(Boolean result) {
                // Refreshes after 500 ms, then tells whether FileUtils.delete succeeded.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getData();
                        dismissDialog();
                        ToastUtils.showShort(result ? R.string.delete_success : R.string.delete_failure);
                    }
                }, 500);

            }
        });
    }

    /**
     * Rebuilds the list from folderPath on a background thread. An empty result hides b and shows c
     * instead.
     */
    final void getData() {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> myFileBeans = new ArrayList<>();
                // Only direct children are listed, because the false argument turns off recursion;
                // the FileFilter instance decides which of them appear.
                List<File> files = FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(folderPath), new FileFilter(), false);
                if (files.size() > 0) {
                    for (File file : files) {
                        // Each row keeps the file path, a content URI string from
                        // UriUtils.file2Uri for viewing and sharing, the name, and the length from
                        // FileDurationReader.
                        myFileBeans.add(new MyFileBean(file.getPath(),
                                UriUtils.file2Uri(file).toString(),
                                file.getName(),
                                FileDurationReader.getLength(file)));
                    }
                }
                emitter.onNext(myFileBeans);
            }

            @Override
            public void accept(List<MyFileBean> result) {
                // On an empty result the adapter is not updated; only the visibility swap changes
                // what the user sees.
                if (result.size() > 0) {
                    fileAdapter.setList(result);
                    mDataBinding.rvLookFileList.setVisibility(View.VISIBLE);
                    mDataBinding.tvLookFileNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvLookFileList.setVisibility(View.GONE);
                    mDataBinding.tvLookFileNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Maps an extension to the type used only to ask whether any viewer exists; unlisted
     * extensions take the platform's type, or "" when it knows none.
     */
    private String getType(String path) {
        String type = "";
        String extension = FileUtils.getFileExtension(path);
        // Matching ignores case, so report.DOCX maps to application/msword. An extension outside
        // this chain, such as jpg, is lowercased and looked up in MimeTypeMap.
        if (extension.equalsIgnoreCase("pdf")) {
            type = "application/pdf";
        } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (extension.equalsIgnoreCase("txt")) {
            type = "text/plain";
        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
            type = "application/msword";
        } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (extension.equalsIgnoreCase("zip")) {
            type = "application/zip";
        } else if (extension.equalsIgnoreCase("rar")) {
            type = "application/rar";
        } else if (MimeTypeMap.getSingleton().hasExtension(extension.toLowerCase())) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    private void gotoPreviewFile(String path, String uriStr) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(getType(path));
        // The lookup uses only the MIME type, so it checks that some viewer for that type is
        // installed, not that one accepts this URI.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort(R.string.no_preview_app);
        } else {
            Uri uri = Uri.parse(uriStr);
            // The launched intent carries only the row's URI; no type is set on it here.
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setData(uri);
            startActivity(intent1);
        }
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 80 percent of the screen width; for example, a 1080 px wide screen gives
        // 864 px.
        p.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        dialogRename = inflate.findViewById(R.id.etDialogRename);
        TextView tvDialogRenameCancel = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView tvDialogRenameRight = inflate.findViewById(R.id.tvDialogRenameRight);
        // Both buttons are handled in onClickCallback.
        tvDialogRenameCancel.setOnClickListener(this);
        tvDialogRenameRight.setOnClickListener(this);
    }

    private void renameFile() {
        String name = dialogRename.getText().toString();
        // An empty name keeps the dialog open and only shows a hint.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.please_input_file_name);
            return;
        }
        myRenameDialog.dismiss();
        showDialog(getString(R.string.rename_ing));
        // name is read on the calling thread before the background work starts, so later edits to
        // the field do not change this rename.
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean renamed;
                // Files keep their old extension: renaming notes.txt with the input plan gives
                // plan.txt. A folder takes the input as its whole new name.
                if (FileUtils.isFile(selPath)) {
                    String ext = FileUtils.getFileExtension(selPath);
                    renamed = FileUtils.rename(selPath, name + "." + ext);
                } else {
                    renamed = FileUtils.rename(selPath, name);
                }
                emitter.onNext(renamed);
            }

            @Override
            public void accept(Boolean result) {
                // Refreshes after 1 s, then tells whether the rename succeeded.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getData();
                        dismissDialog();
                        ToastUtils.showShort(result ? R.string.rename_success : R.string.rename_failure);
                    }
                }, 1000);

            }
        });
    }

    private void showMore(View view, MyFileBean bean) {
        // The popup is anchored to the tapped more icon and drawn without a dimmed background.
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(view)
                .asCustom(new MoreMenuPopup(this, mContext, bean))
                .show();
    }

    /**
     * Menu attached to one entry. It holds the activity and the entry so its option listeners can
     * act on them after dismissing it.
     */
    static class MoreMenuPopup extends AttachPopupView {

        public final LookFileActivity activity;
        public final MyFileBean bean;

        public MoreMenuPopup(LookFileActivity activity, Context context, MyFileBean bean) {
            super(context);
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_xpopup;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Each option gets a listener that receives this popup and reads activity and bean
            // from it.
            findViewById(R.id.tvDialogXpopupShare).setOnClickListener(new ShareClickListener(this));
            findViewById(R.id.tvDialogXpopupDelete).setOnClickListener(new DeleteClickListener(this));
            findViewById(R.id.tvDialogXpopupRename).setOnClickListener(new RenameClickListener(this));
        }

    }

    /**
     * Share option: dismisses the menu, then shares the entry's content URI through the activity.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public final MoreMenuPopup popup;

        public ShareClickListener(MoreMenuPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            this.popup.dismiss();
            this.popup.activity.shareFile(Uri.parse(this.popup.bean.uri));
        }
    }

    /**
     * Rename option: records the entry as selPath, prefills the field with its name minus the
     * extension, and shows the shared rename dialog.
     */
    public static class RenameClickListener implements View.OnClickListener {
        public final MoreMenuPopup popup;

        public RenameClickListener(MoreMenuPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            this.popup.dismiss();
            this.popup.activity.selPath = this.popup.bean.getPath();
            this.popup.activity.dialogRename.setText(FileUtils.getFileNameNoExtension(this.popup.bean.getPath()));
            this.popup.activity.myRenameDialog.show();
        }
    }

    /**
     * Dismisses the popup, then deletes the entry through the activity.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        public final MoreMenuPopup popup;

        public DeleteClickListener(MoreMenuPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            this.popup.dismiss();
            this.popup.activity.deleteFileData(this.popup.bean.getPath());
        }
    }
}
