/*
 * Shows file-transfer history stored as one JSON list under the "TRAN_RECORD" preference, together
 * with counts for archives and records and the device's storage use. getRecord keeps the records
 * whose kind matches isKind and splits each into one display entry per non-empty group. It then
 * hands them to the adapter for the selected tab. deleteRecord removes items from the stored JSON
 * and reloads. onResume refreshes the list, archive count and record count each time the page
 * comes back into view, while initData only sets placeholders and storage use.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.FileTransferActivity;
import flc.ast.adapter.TranRecordAdapter;
import flc.ast.databinding.FragmentTranBinding;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

import model.TranRecordBean;
import fileinfo.FileDurationReader;

public class TranFragment extends BaseNoModelFragment<FragmentTranBinding> {
    /**
     * Starts at 2, so the first getRecord fills rvTransfer; tvTranKind1 selects 2 and tvTranKind2
     * selects 1.
     */
    private int isKind = 2; //1 is myReceive  2is mySend
    /**
     * getRecord clears and refills this buffer on every call, and both adapters are given this
     * same list object through setList.
     */
    private List<TranRecordBean> listShow = new ArrayList<>();
    private TranRecordAdapter transferAdapter;
    private TranRecordAdapter receiveAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_tran;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity,mDataBinding.container);
        mDataBinding.llTran.setOnClickListener(this);
        mDataBinding.llComp.setOnClickListener(this);
        mDataBinding.tvTranKind1.setOnClickListener(this);
        mDataBinding.tvTranKind2.setOnClickListener(this);
        mDataBinding.rvTransfer.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        transferAdapter = new TranRecordAdapter();
        mDataBinding.rvTransfer.setAdapter(transferAdapter);
        // Registering the delete icon as a child click view makes taps on it reach the callback
        // with its own view id.
        transferAdapter.addChildClickViewIds(R.id.ivTranRecordItemDel);
        transferAdapter.setOnItemClickListener(this);
        transferAdapter.setOnItemChildClickListener(this);

        mDataBinding.rvReceive.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        receiveAdapter = new TranRecordAdapter();
        mDataBinding.rvReceive.setAdapter(receiveAdapter);
        receiveAdapter.addChildClickViewIds(R.id.ivTranRecordItemDel);
        receiveAdapter.setOnItemClickListener(this);
        receiveAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The bean is a display entry built by getRecord, so its paths or contacts hold only one
        // group of the stored record with that timeTag.
        TranRecordBean bean = (TranRecordBean) adapter.getItem(position);
        // Acts only when the clicked view is the delete icon.
        if (view.getId() == R.id.ivTranRecordItemDel) {
            deleteRecord(bean.timeTag, bean.paths, bean.contacts);
        }
    }

    @Override
    public void onClickCallback(View v) {
        // Stays null for the two tab cases, so only llComp and llTran start an activity.
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.llComp:
                cls = FileManageActivity.class;
                break;
            case R.id.llTran:
                cls = FileTransferActivity.class;
                break;
            case R.id.tvTranKind1:
                // Tapping the tab that is already active returns early, so the list is not
                // reloaded.
                if (isKind == 2) return;
                isKind = 2;
                mDataBinding.tvTranKind1.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvTranKind2.setTextColor(Color.parseColor("#C2C2C2"));
                mDataBinding.tvTranKind1.setBackgroundResource(R.drawable.shape_tran_on);
                mDataBinding.tvTranKind2.setBackgroundResource(R.drawable.shape_tran_off);
                getRecord();
                break;
            case R.id.tvTranKind2:
                if (isKind == 1) return;
                isKind = 1;
                mDataBinding.tvTranKind1.setTextColor(Color.parseColor("#C2C2C2"));
                mDataBinding.tvTranKind2.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvTranKind1.setBackgroundResource(R.drawable.shape_tran_off);
                mDataBinding.tvTranKind2.setBackgroundResource(R.drawable.shape_tran_on);
                getRecord();
                break;
        }
        if (cls != null) {
            startActivity(cls);
        }

    }

    /**
     * Removes the given paths and contacts from every stored record with a matching timeTag, then
     * writes the whole list back. For example, a record with paths [a, b] loses a when its entry
     * holding [a] is deleted. A record emptied this way stays stored with empty lists, and
     * getRecord builds no entries for it.
     */
    private void deleteRecord(String timeTag, List<String> paths, List<ContactInfo> contactInfos) {
        String jsonData = SPUtil.getString(mContext, "TRAN_RECORD", "");
        if (!TextUtils.isEmpty(jsonData)) {
            Type type = new TypeToken<List<TranRecordBean>>() {
            }.getType();
            List<TranRecordBean> listRecord = GsonUtils.fromJson(jsonData, type);
            if (listRecord != null && listRecord.size() > 0) {
                for (TranRecordBean bean : listRecord) {
                    if (bean.timeTag.equals(timeTag)) {
                        // Contact entries carry null paths and file entries carry null contacts,
                        // so each check skips the side the entry does not hold.
                        if (paths != null) bean.paths.removeAll(paths);
                        if (contactInfos != null) bean.contacts.removeAll(contactInfos);
                    }
                }
                String data = GsonUtils.toJson(listRecord);
                SPUtil.putString(mContext, "TRAN_RECORD", data);
            }
        }
        // Both the list and the total count read the same preference, so both are rebuilt after
        // the write.
        getRecord();
        getRecordNum();
    }

    private void getRecord() {
        listShow.clear();
        List<TranRecordBean> listGet = new ArrayList<>();
        String jsonData = SPUtil.getString(mContext, "TRAN_RECORD", "");
        if (!TextUtils.isEmpty(jsonData)) {
            Type type = new TypeToken<List<TranRecordBean>>() {
            }.getType();
            List<TranRecordBean> listRecord = GsonUtils.fromJson(jsonData, type);
            if (listRecord != null && listRecord.size() > 0) {
                for (TranRecordBean bean : listRecord) {
                    if (bean.kind == isKind) {
                        listGet.add(bean);
                    }
                }
            }
        }
        if (listGet.size() > 0) {
            // each record is split into one entry per file type (1-4) plus one for its contacts (5)
            for (TranRecordBean getBean : listGet) {
                // The second constructor argument is the group number 1 to 5. A record with two
                // paths of type 1 and three contacts yields two entries, (1, those paths) and (5,
                // the contacts).
                List<String> pathsOfImg = FileDurationReader.getPathsByType(1, getBean.paths);
                if (pathsOfImg.size() > 0) {
                    ArrayList<TranRecordBean> tempRecord = new ArrayList<>();
                    tempRecord.add(new TranRecordBean(getBean.timeTag, 1, getBean.detail, pathsOfImg, null));
                    listShow.addAll(tempRecord);
                }
                List<String> pathsOfVideo = FileDurationReader.getPathsByType(2, getBean.paths);
                if (pathsOfVideo.size() > 0) {
                    ArrayList<TranRecordBean> tempRecord = new ArrayList<>();
                    tempRecord.add(new TranRecordBean(getBean.timeTag, 2, getBean.detail, pathsOfVideo, null));
                    listShow.addAll(tempRecord);
                }
                List<String> pathsOfAudio = FileDurationReader.getPathsByType(3, getBean.paths);
                if (pathsOfAudio.size() > 0) {
                    ArrayList<TranRecordBean> tempRecord = new ArrayList<>();
                    tempRecord.add(new TranRecordBean(getBean.timeTag, 3, getBean.detail, pathsOfAudio, null));
                    listShow.addAll(tempRecord);
                }
                List<String> pathsOfOther = FileDurationReader.getPathsByType(4, getBean.paths);
                if (pathsOfOther.size() > 0) {
                    ArrayList<TranRecordBean> tempRecord = new ArrayList<>();
                    tempRecord.add(new TranRecordBean(getBean.timeTag, 4, getBean.detail, pathsOfOther, null));
                    listShow.addAll(tempRecord);
                }
                List<ContactInfo> contactInfo = getBean.contacts;
                if (contactInfo != null && contactInfo.size() > 0) {
                    ArrayList<TranRecordBean> tempRecord = new ArrayList<>();
                    tempRecord.add(new TranRecordBean(getBean.timeTag, 5, getBean.detail, null, getBean.contacts));
                    listShow.addAll(tempRecord);
                }
                // This runs once per record, each time passing the same growing listShow; after
                // the last record the adapter holds every entry.
                if (isKind == 2) {
                    transferAdapter.setList(listShow);
                    mDataBinding.rvTransfer.setVisibility(View.VISIBLE);
                    mDataBinding.rvReceive.setVisibility(View.GONE);
                } else {
                    receiveAdapter.setList(listShow);
                    mDataBinding.rvTransfer.setVisibility(View.GONE);
                    mDataBinding.rvReceive.setVisibility(View.VISIBLE);
                }
            }
            // If records matched but every group was empty, the no-data text shows while the
            // chosen list stays visible.
            mDataBinding.tvNoData.setVisibility(listShow.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            // With no record of this kind, both lists are hidden, but the adapters keep whatever
            // they last showed.
            mDataBinding.rvTransfer.setVisibility(View.GONE);
            mDataBinding.rvReceive.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getZipNum() {
        // Reads the MyZip folder under the app's external files directory.
        ArrayList<File> zipFiles = (ArrayList<File>) FileUtils.listFilesInDir(PathUtils.getExternalAppFilesPath() + "/MyZip");
        if (zipFiles.size() > 0) {
            long zipFileSize = 0;
            for (File zipFile : zipFiles) {
                // For example, three files of 512 bytes each sum to 1536, which is shown with one
                // decimal place after the count and the file_num text.
                zipFileSize += FileDurationReader.getLength(zipFile);
            }
            mDataBinding.tvCompNum.setText(zipFiles.size() + getString(R.string.file_num) + "  " + ConvertUtils.byte2FitMemorySize(zipFileSize, 1));
        } else {
            // An empty folder gets fixed zero text instead of a formatted size.
            mDataBinding.tvCompNum.setText("0" + getString(R.string.file_num) + "  " + "0MB");
        }

    }

    /**
     * Counts every stored path and contact across all records of both kinds, independent of the
     * selected tab. Records (3 paths, 0 contacts) and (1 path, 2 contacts) give 6.
     */
    private void getRecordNum() {
        String jsonData = SPUtil.getString(mContext, "TRAN_RECORD", "");
        int returnNum = 0;
        if (!TextUtils.isEmpty(jsonData)) {
            Type type = new TypeToken<List<TranRecordBean>>() {
            }.getType();
            List<TranRecordBean> listRecord = GsonUtils.fromJson(jsonData, type);
            if (listRecord != null && listRecord.size() > 0) {
                for (TranRecordBean bean : listRecord) {
                    returnNum = returnNum + bean.paths.size();
                    returnNum = returnNum + bean.contacts.size();
                }
            }
        }
        // Unlike the placeholder set in initData, this text holds only the count, with no size.
        mDataBinding.tvRecordNum.setText(returnNum + getString(R.string.file_num));
    }

    private void setStorage() {
        StatFs internal = StorageUtil.getInternalMemory();
        // Used bytes are total minus available.
        long totalA = internal.getTotalBytes() - internal.getAvailableBytes();
        long totalAllBytes = internal.getTotalBytes();
        // The float cast keeps the multiply and divide from being done in whole longs before
        // truncation. Total 64 GB with 16 GB available gives 48 × 100 / 64 = 75 percent.
        int useRate = (int) ((float) (internal.getTotalBytes() - internal.getAvailableBytes()) * 100 / internal.getTotalBytes());
        mDataBinding.pbMemory.setProgress(useRate);
        // Sizes are formatted with no decimal places.
        mDataBinding.tvMemory.setText(ConvertUtils.byte2FitMemorySize(totalA, 0) + "/" + ConvertUtils.byte2FitMemorySize(totalAllBytes, 0));
        mDataBinding.tvUsedMemory.setText(getString(R.string.used_memory) + useRate + "%");
    }

    @Override
    public void initData() {
        // These placeholders are replaced by onResume, which calls getRecordNum and getZipNum.
        mDataBinding.tvRecordNum.setText("0" + getString(R.string.file_num) + "  " + "0MB");
        mDataBinding.tvCompNum.setText("0" + getString(R.string.file_num) + "  " + "0MB");
        // Storage use is read only once, here, and not refreshed on resume.
        setStorage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here shows records and archives changed while another screen was in front.
        getRecord();
        getZipNum();
        getRecordNum();
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
