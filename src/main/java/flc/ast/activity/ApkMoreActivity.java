/*
 * Shows one exported APK, taken from the static info field that ApkImportActivity sets, and offers
 * copy, share, install and delete actions. initData mixes two sources. The size, export time and
 * file path come from the AeExportInfo. The icon, name, version, added date and displayed path
 * come from the installed package with the same package name. Deleting goes through a confirmation
 * dialog and then AeExporter.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.apkextract.lib.model.AeUtil;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityApkMoreBinding;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;

import fileinfo.FileDurationReader;

/**
 * <pre>
 *     desc   : 更多
 * </pre>
 */
public class ApkMoreActivity extends BaseAc<ActivityApkMoreBinding> {

    /**
     * Must be set before this activity starts. While it is null, initData and onClickCallback
     * return immediately.
     */
    public static AeExportInfo info;

    @Override
    public int onCreate() {
        return R.layout.activity_apk_more;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.ivApkMoreBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.tvApkMorePackageName.setOnClickListener(this);
        mDataBinding.llApkMorePathCopy.setOnClickListener(this);
        mDataBinding.rlApkMoreShare.setOnClickListener(this);
        mDataBinding.tvApkMoreInstall.setOnClickListener(this);
        mDataBinding.tvApkMoreDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (info == null) return;
        mDataBinding.ivApkMoreIcon.setImageDrawable(AppUtils.getAppIcon(info.packageName));
        mDataBinding.tvApkMoreName.setText(AppUtils.getAppName(info.packageName));
        mDataBinding.tvApkMoreVersion.setText("(" + AppUtils.getAppVersionName(info.packageName) + ")");
        mDataBinding.tvApkMorePackageName.setText(getString(R.string.packagename_text) + info.packageName);
        // This is the exported file's size from the info, not the installed package's size, shown
        // with one decimal place, so 1536 becomes 1.5KB.
        mDataBinding.tvApkMoreSize.setText(getString(R.string.size_text) + ConvertUtils.byte2FitMemorySize(info.fileSize, 1));

        long lastModified = FileDurationReader.getLastModified(mContext, info.packageName);
        mDataBinding.tvApkMoreAddDate.setText(getString(R.string.add_date_text) + TimeUtils.millis2String(lastModified, "yyyy/MM/dd   HH:mm"));

        // exportTime is formatted as epoch milliseconds, so this line shows when the export was
        // made. The added date above is read from the installed package instead.
        mDataBinding.tvApkMoreImportDate.setText(getString(R.string.import_date_text) + TimeUtils.millis2String(info.exportTime, "yyyy/MM/dd   HH:mm"));
        mDataBinding.tvApkMorePath.setText(AppUtils.getAppPath(info.packageName));
    }

    @Override
    public void onClickCallback(View v) {
        if (info == null) return;
        int i = v.getId();
        String content = null;
        // Both copy targets share one branch. The package name label copies the name, and the path
        // row copies the installed app's path rather than the export file path.
        if (i == R.id.tvApkMorePackageName || i == R.id.llApkMorePathCopy) {
            content = i == R.id.tvApkMorePackageName ? info.packageName : AppUtils.getAppPath(info.packageName);
            ClipboardUtils.copyText(content);
            ToastUtils.showShort(R.string.copy_suc);
        } else if (i == R.id.rlApkMoreShare) {
            AeUtil.shareInstalledApk(info.packageName);
        } else if (i == R.id.tvApkMoreDelete) {
            showDelDialog(info);
        } else if (i == R.id.tvApkMoreInstall) {
            // The install intent points at the exported file, not at the installed path shown on
            // screen.
            Intent intent = IntentUtils.getInstallAppIntent(info.exportFilePath);
            startActivity(intent);
        }
    }

    /**
     * Called from the dialog's right button with the entry the dialog was built for. Removal is
     * handled entirely by AeExporter.
     */
    private static void deleteExportInfo(AeExportInfo info, View v) {
        AeExporter.getInstance().delExport(info);
    }

    private void showDelDialog(AeExportInfo info) {
        // The message names the app by the export's own appName field.
        String content = getString(R.string.ae_del_apk_tip_fmt, info.appName);
        GeneralEvtDialog build = new GeneralEvtDialog.Builder(this)
                .title(getString(R.string.prompt))
                .content(content)
                .rightBtnListener(view -> deleteExportInfo(info, view))
                .rightBtnTextColor(Color.parseColor("#0000FF")).build();
        build.show();
    }
}
