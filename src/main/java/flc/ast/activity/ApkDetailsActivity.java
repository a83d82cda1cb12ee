/*
 * Shows one installed app's details for the package name that the list screens leave in the static
 * packageName field, and acts on it. initData fills in the icon, name, version, size, date, path
 * and collected state. onClickCallback routes taps to copying, collecting, sharing, exporting,
 * opening the system settings page or a confirmation prompt. Export goes through a
 * storage-permission request, then an overwrite or confirm dialog, then a background export whose
 * result is shown as a toast. The flag isColl mirrors AeCollectManager and is written back on each
 * toggle.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.apkextract.lib.model.AeCollectManager;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.apkextract.lib.model.AeUtil;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityApkDetailsBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import fileinfo.FileDurationReader;

/**
 * <pre>
 *     desc   : apk详情
 * </pre>
 */
public class ApkDetailsActivity extends BaseAc<ActivityApkDetailsBinding> {

    /**
     * Set by the calling screen before startActivity. An empty value makes initData and
     * onClickCallback return without doing anything.
     */
    public static String packageName = "";
    /**
     * Local copy of whether packageName is in AeCollectManager's collection. It decides which icon
     * is shown and whether a tap adds or removes the package.
     */
    private boolean isColl = false;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_details;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.ivApkDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvApkDetailsPackageName.setOnClickListener(this);
        mDataBinding.ivApkDetailsColl.setOnClickListener(this);
        mDataBinding.llApkDetailsPathCopy.setOnClickListener(this);
        mDataBinding.rlApkDetailsShare.setOnClickListener(this);
        mDataBinding.rlApkDetailsImport.setOnClickListener(this);
        mDataBinding.tvApkDetailsLook.setOnClickListener(this);
        mDataBinding.tvApkDetailsUnload.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no package name, the views keep their layout defaults.
        if (TextUtils.isEmpty(packageName)) return;
        mDataBinding.ivApkDetailsIcon.setImageDrawable(AppUtils.getAppIcon(packageName));
        mDataBinding.tvApkDetailsName.setText(AppUtils.getAppName(packageName));
        mDataBinding.tvApkDetailsVersion.setText("(" + AppUtils.getAppVersionName(packageName) + ")");
        mDataBinding.tvApkDetailsPackageName.setText(getString(R.string.packagename_text) + packageName);
        long fileSize = FileDurationReader.getApkSize(mContext, packageName);
        // byte2FitMemorySize with precision 1 picks the unit and keeps one decimal, so 1536 bytes
        // shows as 1.5KB.
        mDataBinding.tvApkDetailsSize.setText(getString(R.string.size_text) + ConvertUtils.byte2FitMemorySize(fileSize, 1));
        long lastModified = FileDurationReader.getLastModified(mContext, packageName);
        // The pattern prints year/month/day, three spaces, then the 24-hour hour and minute.
        mDataBinding.tvApkDetailsDate.setText(getString(R.string.date_text) + TimeUtils.millis2String(lastModified, "yyyy/MM/dd   HH:mm"));
        mDataBinding.tvApkDetailsPath.setText(AppUtils.getAppPath(packageName));
        //判断是否收藏
        isColl = AeCollectManager.getInstance().isPackageCollected(packageName);
        mDataBinding.ivApkDetailsColl.setImageResource(isColl ? R.drawable.ayishoucang : R.drawable.ashoucnag);
    }

    @Override
    public void onClickCallback(View v) {
        // Every action needs a package name, so an empty one makes all taps do nothing.
        if (TextUtils.isEmpty(packageName)) return;
        int i = v.getId();
        String content = null;
        if (i == R.id.tvApkDetailsPackageName || i == R.id.llApkDetailsPathCopy) {
            // One branch serves both copy targets: the package name label copies the name itself,
            // and the path row copies the installed app's path.
            content = i == R.id.tvApkDetailsPackageName ? packageName : AppUtils.getAppPath(packageName);
            ClipboardUtils.copyText(content);
            ToastUtils.showShort(R.string.copy_suc);
        } else if (i == R.id.ivApkDetailsColl) {
            // The icon flips before the manager is updated, and each tap sends exactly one add or
            // delete, so the field and the stored collection stay in step.
            isColl = !isColl;
            mDataBinding.ivApkDetailsColl.setImageResource(isColl ? R.drawable.ayishoucang : R.drawable.ashoucnag);
            if (isColl) {
                AeCollectManager.getInstance().addPackageName(packageName);
            } else {
                AeCollectManager.getInstance().delPackageName(packageName);
            }
        } else if (i == R.id.rlApkDetailsShare) {
            AeUtil.shareInstalledApk(packageName);
        } else if (i == R.id.rlApkDetailsImport) {
            handleExport(packageName);
        } else if (i == R.id.tvApkDetailsLook) {
            lookAppDetail(packageName);
        } else if (i == R.id.tvApkDetailsUnload) {
            uploadApp(packageName);
        }
    }

    /**
     * Builds one of two dialogs. If an export of this package already exists, the left button
     * exports again over it and the right button gets no listener here. Otherwise, the right
     * button starts the export. Both variants get the blue right-button colour set at the end.
     */
    private void exportAfterGetPermission(String pkgName) {
        GeneralEvtDialog.Builder builder;
        if (AeExporter.getInstance().isExportExist(pkgName)) {
            String content = getString(R.string.ae_apk_exist_tip_fmt,
                    AeExporter.getExportFileName(pkgName), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(content)
                    .leftBtnText(getString(R.string.cover))
                    .leftBtnListener(view -> handleExportExistClick(pkgName, view))
                    .rightBtnText(getString(R.string.no_cover));
        } else {
            String content = getString(R.string.ae_apk_not_exist_tip_fmt,
                    AppUtils.getAppName(pkgName), AeExporter.getExportRootDir());
            builder = new GeneralEvtDialog.Builder(this)
                    .title(getString(R.string.prompt))
                    .content(content)
                    .rightBtnListener(view -> handleExportNewClick(pkgName, view));
        }
        builder.rightBtnTextColor(Color.parseColor("#0000FF")).build().show();
    }

    private void handleExport(String pkgName) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_import_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // On Android R and later, the export also requires
                        // isExternalStorageManager to be true. If it is not, this app's all-files
                        // access settings page is opened and the export stops, so the user must
                        // tap export again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                                return;
                            }
                        }
                        exportAfterGetPermission(pkgName);
                    }
                })
                .request();
    }

    /**
     * Runs from the confirmation's right button. System apps get a toast and nothing else, while
     * other apps open their system settings page through lookAppDetail.
     */
    private void handleUploadClick(String pkgName, View view) {
        if (AppUtils.isAppSystem(pkgName)) {
            ToastUtils.showShort(R.string.app_is_system);
            return;
        }
        lookAppDetail(pkgName);
    }

    /**
     * The overwrite path and the new-export path both end in the same startExport call.
     */
    private void handleExportExistClick(String pkgName, View view) {
        startExport(pkgName);
    }

    private void handleExportNewClick(String pkgName, View view) {
        startExport(pkgName);
    }

    /**
     * startActivity can throw if nothing handles the settings intent. The exception is printed and
     * the screen stays as it is.
     */
    private void lookAppDetail(String pkgName) {
        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(pkgName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The export runs in doBackground and its boolean result is delivered to accept. A null result
     * counts as failure there, before the exporting dialog is closed.
     */
    private void startExport(String pkgName) {
        showDialog(getString(R.string.exporting));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean success) {
                ToastUtils.showShort(success != null && success ? getString(R.string.export_success) :
                        getString(R.string.export_failure));
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(AeExporter.getInstance().export(pkgName));
            }
        });
    }

    /**
     * This method only shows a confirmation naming the app. The action itself happens in
     * handleUploadClick, from the right button.
     */
    private void uploadApp(String pkgName) {
        GeneralEvtDialog build = new GeneralEvtDialog.Builder(this)
                .title(getString(R.string.prompt))
                .content(getString(R.string.is_upload_text) + AppUtils.getAppName(pkgName))
                .rightBtnListener(view -> handleUploadClick(pkgName, view))
                .rightBtnTextColor(Color.parseColor("#0000FF")).build();
        build.show();
    }
}
