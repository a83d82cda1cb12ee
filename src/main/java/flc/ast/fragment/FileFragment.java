/*
 * Shows internal storage usage and per-category totals for pictures, videos, PDF documents, audio
 * and installed non-system apps, and opens a category or search screen on tap. Each onResume
 * clears the search box and calls setStorageData, which reads StatFs, fills the ring and memory
 * labels, then starts five loaders. Every loader goes through RxUtil.create: doBackground collects
 * items and emits a list or byte total. accept then writes a count, a size and a bar level
 * measured against used space rather than total space. The picture, video and music callbacks
 * carry a count field that doBackground sets and accept reads.
 */
package flc.ast.fragment;

import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.apkextract.lib.model.AeUtil;
import com.stark.picselect.entity.SelectMediaEntity;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.activity.AppActivity;
import flc.ast.activity.DocumentActivity;
import flc.ast.activity.FileSearchActivity;
import flc.ast.activity.MusicActivity;
import flc.ast.activity.PictureActivity;
import flc.ast.activity.VideoActivity;
import flc.ast.bean.MyDocumentBean;
import flc.ast.databinding.FragmentFileBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import mediaselect.MediaSelectHelper;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

import fileinfo.FileDurationReader;

public class FileFragment extends BaseNoModelFragment<FragmentFileBinding> {

    /**
     * Counts non-system installed packages and sums their APK sizes. Unlike the other loaders, the
     * summing happens in accept rather than in doBackground.
     */
    private void getAppNum(long totalSize) {
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void accept(List<String> list) {
                // The count is shown even when it is zero, as "0" followed by the file_num string.
                mDataBinding.tvAppNum.setText(list.size() + getString(R.string.file_num));
                if (list.size() > 0) {
                    long temp = 0L;
                    for (String path : list) {
                        long size = FileDurationReader.getApkSize(mContext, path);
                        temp += size;
                    }
                    mDataBinding.tvAppSize.setText(ConvertUtils.byte2FitMemorySize(temp, 1));
                    // This is a share of totalSize, which is the used-space figure. For example, 2
                    // GB of APKs over 40 GB used gives 0.05 × 100 = 5, truncated to an int.
                    int progress = (int) ((temp / (totalSize * 1.0f)) * 100);
                    // A non-empty category's bar never drops below 5, so a tiny share such as 0.3%
                    // still shows. Empty categories leave the bar as it was.
                    mDataBinding.sbApp.setProgress(Math.max(progress, 5));
                } else {
                    mDataBinding.tvAppSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                List<String> packageNames = AeUtil.getNoSystemInstalledPackageNames();
                emitter.onNext(packageNames);
            }
        });
    }

    /**
     * Loads only files whose type is application/pdf, wraps each as a MyDocumentBean, and totals
     * their sizes in accept.
     */
    private void getDocNum(long totalSize) {
        ArrayList<String> docTypes = new ArrayList<>();
        docTypes.add("application/pdf");
        RxUtil.create(new RxUtil.Callback<List<MyDocumentBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyDocumentBean>> emitter) {
                List<MyDocumentBean> myDocumentList = new ArrayList<>();
                List<MediaInfo> allDoc = MediaLoader.loadDoc(docTypes);
                // A null or empty result still emits an empty list, so accept shows a count of 0
                // and 0MB.
                if (allDoc != null && allDoc.size() > 0) {
                    for (int i = 0; i < allDoc.size(); i++) {
                        myDocumentList.add(new MyDocumentBean(allDoc.get(i).getPath(), allDoc.get(i).getUri(), allDoc.get(i).getName(), allDoc.get(i).getSize(), false));
                    }
                }
                emitter.onNext(myDocumentList);
            }

            @Override
            public void accept(List<MyDocumentBean> list) {
                mDataBinding.tvDocumentNum.setText(list.size() + getString(R.string.file_num));
                if (list.size() > 0) {
                    long temp = 0L;
                    for (MyDocumentBean myDocumentBean : list) {
                        temp += myDocumentBean.size;
                    }
                    mDataBinding.tvDocumentSize.setText(ConvertUtils.byte2FitMemorySize(temp, 1));
                    int progress = (int) ((temp / (totalSize * 1.0f)) * 100);
                    mDataBinding.sbDocument.setProgress(Math.max(progress, 5));
                } else {
                    mDataBinding.tvDocumentSize.setText("0MB");
                }
            }
        });
    }

    /**
     * Totals audio bytes in the background. count lives on the callback so the item count can
     * travel beside the single Long that is emitted.
     */
    private void getMusicNum(long totalSize) {
        RxUtil.create(new RxUtil.Callback<Long>() {
            private int count;
            @Override
            public void accept(Long aLong) {
                mDataBinding.tvMusicNum.setText(String.format("%s%s", count, getString(R.string.file_num)));
                // The branch tests the byte total, not count, so audio files that all report size
                // 0 show their count next to 0MB.
                if (aLong > 0) {
                    mDataBinding.tvMusicSize.setText(ConvertUtils.byte2FitMemorySize(aLong, 1));
                    int progress = (int) ((aLong / (totalSize * 1.0f)) * 100);
                    mDataBinding.sbMusic.setProgress(Math.max(progress, 5));
                } else {
                    mDataBinding.tvMusicSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(ObservableEmitter<Long> emitter) {
                List<AudioBean> audioBeans = MediaLoader.loadAudio();
                long size = 0L;
                if (audioBeans != null && audioBeans.size() > 0) {
                    // count stays at 0 when the loader returns null or nothing, and accept then
                    // prints that 0.
                    count = audioBeans.size();
                    for (AudioBean audioBean : audioBeans) {
                        size += audioBean.getSize();
                    }
                }
                emitter.onNext(size);
            }
        });
    }

    /**
     * Same flow as getMusicNum, but the items come from MediaSelectHelper with type 1, where
     * getVideoNum passes 2.
     */
    private void getPictureNum(long totalSize) {
        RxUtil.create(new RxUtil.Callback<Long>() {
            private int count;
            @Override
            public void accept(Long aLong) {
                mDataBinding.tvPictureNum.setText(String.format("%s%s", count, getString(R.string.file_num)));
                if (aLong > 0) {
                    mDataBinding.tvPictureSize.setText(ConvertUtils.byte2FitMemorySize(aLong, 1));
                    int progress = (int) ((aLong / (totalSize * 1.0f)) * 100);
                    mDataBinding.sbPicture.setProgress(Math.max(progress, 5));
                } else {
                    mDataBinding.tvPictureSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(ObservableEmitter<Long> emitter) {
                List<SelectMediaEntity> entities = MediaSelectHelper.loadMedia(mContext, 1);
                // count is written here and read later by accept, after the total has been
                // emitted.
                int listSize = entities.size();
                count = listSize;
                long size = 0L;
                if (listSize > 0) {
                    for (SelectMediaEntity selectMediaEntity : entities) {
                        size += selectMediaEntity.getSize();
                    }
                }
                emitter.onNext(size);
            }
        });
    }

    /**
     * Mirrors getPictureNum with media type 2, filling the video labels and bar.
     */
    private void getVideoNum(long totalSize) {
        RxUtil.create(new RxUtil.Callback<Long>() {
            private int count;
            @Override
            public void accept(Long aLong) {
                mDataBinding.tvVideoNum.setText(String.format("%s%s", count, getString(R.string.file_num)));
                if (aLong > 0) {
                    mDataBinding.tvVideoSize.setText(ConvertUtils.byte2FitMemorySize(aLong, 1));
                    int progress = (int) ((aLong / (totalSize * 1.0f)) * 100);
                    mDataBinding.sbVideo.setProgress(Math.max(progress, 5));
                } else {
                    mDataBinding.tvVideoSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(ObservableEmitter<Long> emitter) {
                List<SelectMediaEntity> entities = MediaSelectHelper.loadMedia(mContext, 2);
                int listSize = entities.size();
                count = listSize;
                long size = 0L;
                if (listSize > 0) {
                    for (SelectMediaEntity selectMediaEntity : entities) {
                        size += selectMediaEntity.getSize();
                    }
                }
                emitter.onNext(size);
            }
        });
    }

    /**
     * Reads internal storage and derives used space as total minus available.
     */
    private void setStorageData() {
        StatFs internalStorage = StorageUtil.getInternalMemory();
        long usedSize = internalStorage.getTotalBytes() - internalStorage.getAvailableBytes();
        long totalSize = internalStorage.getTotalBytes();
        // Percent of space in use, truncated. For example, 128 GB total with 32 GB free gives 96 ×
        // 100 / 128 = 75.
        int percent = (int) ((float) (internalStorage.getTotalBytes() - internalStorage.getAvailableBytes()) * 100 / internalStorage.getTotalBytes());
        mDataBinding.myCpv.setProgress(percent);
        mDataBinding.tvFileTotalMemory.setText(getString(R.string.total_memory) + ConvertUtils.byte2FitMemorySize(totalSize, 0));
        mDataBinding.tvFileUsedMemory.setText(ConvertUtils.byte2FitMemorySize(usedSize, 0));
        mDataBinding.tvFileFreeMemory1.setText(ConvertUtils.byte2FitMemorySize(totalSize - usedSize, 0));
        mDataBinding.tvFileFreeMemory2.setText(ConvertUtils.byte2FitMemorySize(totalSize - usedSize, 0));
        // Picks the ring's end color by band, so 75 falls in the ≤75 band. Above 85 no branch
        // runs, and the ring keeps whatever colors it already had.
        if (percent <= 30) {
            mDataBinding.myCpv.setProgColor(R.color.cpv_start, R.color.cpv_30);
        } else if (percent <= 50) {
            mDataBinding.myCpv.setProgColor(R.color.cpv_start, R.color.cpv_50);
        } else if (percent <= 65) {
            mDataBinding.myCpv.setProgColor(R.color.cpv_start, R.color.cpv_65);
        } else if (percent <= 75) {
            mDataBinding.myCpv.setProgColor(R.color.cpv_start, R.color.cpv_75);
        } else if (percent <= 85) {
            mDataBinding.myCpv.setProgColor(R.color.cpv_start, R.color.cpv_85);
        }
        // The category loaders get usedSize as their denominator, so their bars show each
        // category's share of used space.
        getPictureNum(usedSize);
        getVideoNum(usedSize);
        getDocNum(usedSize);
        getMusicNum(usedSize);
        getAppNum(usedSize);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_file;
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.container);
        // The fragment itself is registered as the listener for the search icon and the five
        // category rows.
        mDataBinding.ivFileSearch.setOnClickListener(this);
        mDataBinding.llFilePicture.setOnClickListener(this);
        mDataBinding.llFileVideo.setOnClickListener(this);
        mDataBinding.llFileDocument.setOnClickListener(this);
        mDataBinding.llFileMusic.setOnClickListener(this);
        mDataBinding.llFileApp.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        // Stays null for any other id, which makes the method return without starting anything.
        Class clazz = null;
        switch (view.getId()) {
            case R.id.ivFileSearch:
                String text = mDataBinding.etFileSearch.getText().toString();
                // Empty input shows a toast and stops. A non-empty query is passed through the
                // static FileSearchActivity.searchText field, so it must be set before the
                // activity starts.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(R.string.please_input_file_name);
                    return;
                }
                FileSearchActivity.searchText = text;
                clazz = FileSearchActivity.class;
                break;
            case R.id.llFilePicture:
                clazz = PictureActivity.class;
                break;
            case R.id.llFileVideo:
                clazz = VideoActivity.class;
                break;
            case R.id.llFileDocument:
                clazz = DocumentActivity.class;
                break;
            case R.id.llFileMusic:
                clazz = MusicActivity.class;
                break;
            case R.id.llFileApp:
                clazz = AppActivity.class;
                break;
        }
        if (clazz == null) return;
        startActivity(clazz);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the search box and refreshing every figure on each resume means that coming
        // back from a category or search screen shows current sizes and an empty query.
        mDataBinding.etFileSearch.setText("");
        setStorageData();
    }
}
