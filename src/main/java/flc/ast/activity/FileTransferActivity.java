/*
 * Lets the user pick pictures, videos, MP3 audio, installed non-system apps and contacts and send
 * them, or scan a sender's QR code and receive from that device, with a progress dialog and a
 * saved history of each finished transfer. Permission grants start five loaders that fill the
 * adapters and set the isHave flags; the tab clicks read those flags to choose between a list and
 * the empty-state text. Item clicks keep the selection lists and the start-button count in step.
 * Sending hands the selections to TransferableSendManager before SendFileActivity opens, and
 * sendData runs only after that activity returns RESULT_OK. Receiving starts from the scan result.
 * Both paths share the dialog views and the listFile/listCon buffers that saveRecord serializes.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.AeUtil;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableReceiveManager;
import com.stark.file.transfer.core.TransferableSendManager;
import com.stark.file.transfer.core.TransferableType;
import com.stark.picselect.entity.SelectMediaEntity;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.GsonUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.adapter.AppAdapter;
import flc.ast.adapter.ContactsAdapter;
import flc.ast.adapter.MusicAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.bean.MyAppBean;
import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.utils.MyProgressBar;

import model.TranRecordBean;
import io.reactivex.rxjava3.core.ObservableEmitter;
import mediaselect.MediaSelectHelper;
import fileinfo.FileDurationReader;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

/**
 * Each selection list and adapter belongs to one of the five tabs, and the dialog fields are
 * filled once by sendDialog before any transfer can start.
 */
public class FileTransferActivity extends BaseAc<ActivityFileTransferBinding> {

    /**
     * Set by getPictureData's result handler and read when the picture tab is clicked; stays false
     * until the loader has delivered a non-empty list.
     */
    private boolean isHavePicture = false;
    private boolean isHaveVideo = false;
    private boolean isHaveMusic = false;
    private boolean isHaveApk = false;
    private boolean isHaveContacts = false;
    /**
     * True whenever at least one item is selected across all five kinds; the start button does
     * nothing while it is false.
     */
    private boolean isHaveSend = false;

    private AlbumAdapter pictureAdapter;
    private AlbumAdapter videoAdapter;
    private MusicAdapter musicAdapter;
    private AppAdapter appAdapter;
    private ContactsAdapter contactsAdapter;

    /**
     * Holds file paths in the order they were picked; setPicturePos uses an item's index here as
     * its selection order.
     */
    private List<String> listPicture = new ArrayList<>();  //图片
    private List<String> listVideo = new ArrayList<>();  //视频
    private List<String> listMusic = new ArrayList<>();  //音乐
    /**
     * Holds package names, not file paths; sendFile resolves each one to its installed APK.
     */
    private List<String> listApp = new ArrayList<>();  //应用
    /**
     * Holds the adapter's own ContactInfo objects, so a deselect removes the item that was added.
     */
    private List<ContactInfo> listContacts = new ArrayList<>();  //通讯录

    /**
     * Created once in sendDialog and reused for both sending and receiving; only the title and
     * texts change between the two.
     */
    private Dialog mySendDialog;
    private TextView dialogTitle;
    private TextView dialogSendTime;
    private TextView dialogSendPer;
    private MyProgressBar dialogSbSend;

    //传输记录中的文件和联系人
    private List<String> listFile = new ArrayList<>();
    /**
     * Both buffers are cleared before a transfer and passed straight into the TranRecordBean, so a
     * record holds only the items of the transfer that just ended.
     */
    private List<ContactInfo> listCon = new ArrayList<>();

    /**
     * Appends one record to the JSON list stored under "TRAN_RECORD": a full timestamp, the type
     * (1 is passed on receive, 2 on send), a shorter display time and the current buffers. A
     * missing, empty or unparsable stored list is replaced by a list that holds only the new
     * record.
     */
    private void saveRecord(int type) {
        ArrayList<TranRecordBean> listTran = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Both times come from separate currentTimeMillis calls, in "yyyy-MM-dd HH:mm:ss" and
        // "yyyy/MM/dd HH:mm" forms.
        listTran.add(new TranRecordBean(TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")), type, TimeUtils.millis2String(System.currentTimeMillis(), dateFormat), listFile, listCon));
        List<TranRecordBean> oldList;
        String str = SPUtil.getString(mContext, "TRAN_RECORD", "");
        if (!TextUtils.isEmpty(str)) {
            // The TypeToken supplies the generic List<TranRecordBean> type, which a plain class
            // literal cannot express for Gson.
            oldList = GsonUtils.fromJson(str, new TypeToken<List<TranRecordBean>>() {
            }.getType());
            if (oldList != null && oldList.size() > 0) {
                oldList.addAll(listTran);
                str = GsonUtils.toJson(oldList);
            } else {
                str = GsonUtils.toJson(listTran);
            }
        } else {
            str = GsonUtils.toJson(listTran);
        }
        // The whole list is rewritten each time, so the stored string grows by one record per
        // completed transfer.
        SPUtil.putString(mContext, "TRAN_RECORD", str);
    }

    /**
     * Turns every selection into a Transferable: one FileInfo per picture, video, audio file or
     * app, and a single TfContactInfo for all picked contacts. The list must be set on the send
     * manager before SendFileActivity starts; onActivityResult then calls sendData for request
     * 1004.
     */
    private void sendFile() {
        List<Transferable> list = new ArrayList<>();
        //图片
        if (listPicture.size() > 0) {
            for (String path : listPicture) {
                // Each media entry carries its name, a content URI string built from the path, its
                // FileType and the length value FileDurationReader reads from the file.
                list.add(new FileInfo(FileUtils.getFileName(path), UriUtil.path2Uri(mContext, path).toString(), FileType.IMAGE, FileDurationReader.getLength(FileUtils.getFileByPath(path))));
            }
        }
        //视频
        if (listVideo.size() > 0) {
            for (String path : listVideo) {
                list.add(new FileInfo(FileUtils.getFileName(path), UriUtil.path2Uri(mContext, path).toString(), FileType.VIDEO, FileDurationReader.getLength(FileUtils.getFileByPath(path))));
            }
        }
        //音乐
        if (listMusic.size() > 0) {
            for (String path : listMusic) {
                list.add(new FileInfo(FileUtils.getFileName(path), UriUtil.path2Uri(mContext, path).toString(), FileType.AUDIO, FileDurationReader.getLength(FileUtils.getFileByPath(path))));
            }
        }
        //应用
        if (listApp.size() > 0) {
            for (String path : listApp) {
                // listApp holds package names, so the installed package's APK path is looked up
                // and sent under the app's display name plus ".apk".
                AppUtils.AppInfo appInfo = AppUtils.getAppInfo(path);
                File file = new File(appInfo.getPackagePath());
                // For apps the fourth argument is the APK's byte length from File.length().
                list.add(new FileInfo(appInfo.getName() + ".apk", AeUtil.file2Uri(file).toString(), FileType.APK, file.length()));
            }
        }
        //通讯录
        if (listContacts.size() > 0) {
            // All contacts go as one Transferable, so they add exactly one to the transfer count
            // whatever their number.
            list.add(new TfContactInfo(listContacts));
        }
        TransferableSendManager.getInstance().setTransferables(list);
        // Request code 1004 is what onActivityResult checks before it calls sendData.
        startActivityForResult(new Intent(this, SendFileActivity.class), 1004);
    }

    //标记每个选中项的选择顺序
    private void setPicturePos() {
        // Gives each selected item its index in listPicture; with A then B picked, A gets 0 and B
        // gets 1, and after A is deselected B becomes 0. Items not in the list keep the pos they
        // had before.
        for (int i = 0; i < pictureAdapter.getValidData().size(); i++) {
            for (int j = 0; j < listPicture.size(); j++) {
                if (pictureAdapter.getItem(i).getPath().equals(listPicture.get(j))) {
                    pictureAdapter.getItem(i).pos = j;
                }
            }
        }
        // A full refresh is needed because removing one path shifts the order number of every item
        // picked after it.
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Same numbering as setPicturePos, run against listVideo and the video adapter.
     */
    private void setVideoPos() {
        for (int i = 0; i < videoAdapter.getValidData().size(); i++) {
            for (int j = 0; j < listVideo.size(); j++) {
                if (videoAdapter.getItem(i).getPath().equals(listVideo.get(j))) {
                    videoAdapter.getItem(i).pos = j;
                }
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the back, start, scan and five tab views, and gives each kind its adapter in select
     * mode. The contacts adapter gets no selectMode flag. sendDialog runs last so the dialog
     * fields exist before any result can start a transfer.
     */
    @Override
    public void initView() {
        // Passes the container view to the stat proxy's statEvent1 method.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivFileTransferBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.tvFileTransferStart.setOnClickListener(this);
        mDataBinding.llFileTransferKind1.setOnClickListener(this);
        mDataBinding.llFileTransferKind2.setOnClickListener(this);
        mDataBinding.llFileTransferKind3.setOnClickListener(this);
        mDataBinding.llFileTransferKind4.setOnClickListener(this);
        mDataBinding.llFileTransferKind5.setOnClickListener(this);
        mDataBinding.ivFileTransferScan.setOnClickListener(this);

        // Pictures and videos use three-column grids; the other kinds use vertical lists.
        mDataBinding.rvFileTransferPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new AlbumAdapter();
        mDataBinding.rvFileTransferPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.selectMode = true;

        mDataBinding.rvFileTransferVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new AlbumAdapter();
        mDataBinding.rvFileTransferVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.selectMode = true;

        mDataBinding.rvFileTransferMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvFileTransferMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.selectMode = true;

        mDataBinding.rvFileTransferApp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        appAdapter = new AppAdapter();
        mDataBinding.rvFileTransferApp.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(this);
        appAdapter.selectMode = true;

        mDataBinding.rvFileTransferContacts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        contactsAdapter = new ContactsAdapter();
        mDataBinding.rvFileTransferContacts.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(this);
        sendDialog();
    }

    /**
     * Toggles the clicked item's selected flag and adds or removes its path, package name or
     * contact in the matching list, so flag and list stay in step. Every branch ends in
     * showSelectNum, which refreshes the count on the start button.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        if (adapter == pictureAdapter) {
            if (pictureAdapter.getItem(pos).selected) {
                pictureAdapter.getItem(pos).selected = false;
                // remove(Object) drops the first equal path, so the list stays ordered by when
                // each remaining item was picked.
                listPicture.remove(pictureAdapter.getItem(pos).getPath());
            } else {
                pictureAdapter.getItem(pos).selected = true;
                listPicture.add(pictureAdapter.getItem(pos).getPath());
            }
            // Pictures and videos renumber every item; the other kinds only redraw the clicked
            // row.
            setPicturePos();
        } else if (adapter == videoAdapter) {
            if (videoAdapter.getItem(pos).selected) {
                videoAdapter.getItem(pos).selected = false;
                listVideo.remove(videoAdapter.getItem(pos).getPath());
            } else {
                videoAdapter.getItem(pos).selected = true;
                listVideo.add(videoAdapter.getItem(pos).getPath());
            }
            setVideoPos();
        } else if (adapter == musicAdapter) {
            if (musicAdapter.getItem(pos).isSelected()) {
                musicAdapter.getItem(pos).setSelected(false);
                listMusic.remove(musicAdapter.getItem(pos).getPath());
            } else {
                musicAdapter.getItem(pos).setSelected(true);
                listMusic.add(musicAdapter.getItem(pos).getPath());
            }
            musicAdapter.notifyItemChanged(pos);
        } else if (adapter == appAdapter) {
            if (appAdapter.getItem(pos).selected) {
                appAdapter.getItem(pos).selected = false;
                listApp.remove(appAdapter.getItem(pos).getPackageName());
            } else {
                appAdapter.getItem(pos).selected = true;
                listApp.add(appAdapter.getItem(pos).getPackageName());
            }
            appAdapter.notifyItemChanged(pos);
        } else if (adapter == contactsAdapter) {
            if (contactsAdapter.getItem(pos).isSelected()) {
                contactsAdapter.getItem(pos).setSelected(false);
                // Removal here relies on ContactInfo equality, so it matches the object that was
                // added.
                listContacts.remove(contactsAdapter.getItem(pos));
            } else {
                contactsAdapter.getItem(pos).setSelected(true);
                listContacts.add(contactsAdapter.getItem(pos));
            }
            contactsAdapter.notifyItemChanged(pos);
        }
        showSelectNum();
    }

    /**
     * Resets all five tabs to grey text, hides every indicator and hides every list, so each tab
     * case only has to switch its own views on. The empty-state text is not touched here; each tab
     * case sets it itself.
     */
    private void clearView() {
        mDataBinding.tvFileTransferKind1.setTextColor(Color.parseColor("#C0C0C0"));
        mDataBinding.tvFileTransferKind2.setTextColor(Color.parseColor("#C0C0C0"));
        mDataBinding.tvFileTransferKind3.setTextColor(Color.parseColor("#C0C0C0"));
        mDataBinding.tvFileTransferKind4.setTextColor(Color.parseColor("#C0C0C0"));
        mDataBinding.tvFileTransferKind5.setTextColor(Color.parseColor("#C0C0C0"));
        mDataBinding.kindIndicator1.setVisibility(View.INVISIBLE);
        mDataBinding.kindIndicator2.setVisibility(View.INVISIBLE);
        mDataBinding.kindIndicator3.setVisibility(View.INVISIBLE);
        mDataBinding.kindIndicator4.setVisibility(View.INVISIBLE);
        mDataBinding.kindIndicator5.setVisibility(View.INVISIBLE);
        mDataBinding.rvFileTransferPicture.setVisibility(View.GONE);
        mDataBinding.rvFileTransferVideo.setVisibility(View.GONE);
        mDataBinding.rvFileTransferMusic.setVisibility(View.GONE);
        mDataBinding.rvFileTransferApp.setVisibility(View.GONE);
        mDataBinding.rvFileTransferContacts.setVisibility(View.GONE);
    }

    /**
     * Wraps each non-system package name in an unselected MyAppBean. A null or empty package list
     * yields an empty result, which leaves the adapter untouched and sets isHaveApk false.
     */
    private void getAppData() {
        RxUtil.create(new RxUtil.Callback<List<MyAppBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyAppBean>> emitter) {
                List<MyAppBean> listApp = new ArrayList<>();
                List<String> appList = AeUtil.getNoSystemInstalledPackageNames();
                if (appList != null && appList.size() > 0) {
                    for (String appPath : appList) {
                        listApp.add(new MyAppBean(appPath, false));
                    }
                }
                emitter.onNext(listApp);
            }

            // Unlike the picture loader, this handler changes no views; the app list shows up once
            // the app tab is clicked and reads the flag.
            @Override
            public void accept(List<MyAppBean> list) {
                if (list.size() > 0) {
                    appAdapter.setList(list);
                    isHaveApk = true;
                } else {
                    isHaveApk = false;
                }
            }
        });
    }

    /**
     * Loads every contact and sets isHaveContacts from whether any came back. The
     * MissingPermission suppression relies on the grant that getPermission requires before getData
     * runs.
     */
    private void getContactsData() {
        RxUtil.create(new RxUtil.Callback<List<ContactInfo>>() {
            @SuppressLint("MissingPermission")
            @Override
            public void doBackground(ObservableEmitter<List<ContactInfo>> emitter) {
                emitter.onNext(ContactUtil.getAllContact());
            }

            @Override
            public void accept(List<ContactInfo> list) {
                if (list.size() > 0) {
                    contactsAdapter.setList(list);
                    isHaveContacts = true;
                } else {
                    isHaveContacts = false;
                }
            }
        });
    }

    /**
     * Starts all five loaders at once; each sets its own flag, so tabs can be clicked in any order
     * while they finish.
     */
    private void getData() {
        getPictureData();
        getVideoData();
        getMusicData();
        getAppData();
        getContactsData();
    }

    /**
     * Keeps only audio whose extension equals "mp3" exactly, so "MP3" or other formats are left
     * out of the list.
     */
    private void getMusicData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> listMp3 = new ArrayList<>();
                List<AudioBean> list = MediaLoader.loadAudio();
                if (list != null && list.size() > 0) {
                    for (AudioBean audioInfo : list) {
                        // FileUtils.getFileExtension returns the part after the last dot without
                        // the dot, which is why the compare is against "mp3".
                        if (FileUtils.getFileExtension(audioInfo.getPath()).equals("mp3")) {
                            listMp3.add(audioInfo);
                        }
                    }
                }
                emitter.onNext(listMp3);
            }

            @Override
            public void accept(List<AudioBean> list) {
                if (list.size() > 0) {
                    musicAdapter.setList(list);
                    isHaveMusic = true;
                } else {
                    isHaveMusic = false;
                }
            }
        });
    }

    /**
     * Asks for image/video, audio and contact access in one request; only when it is granted does
     * getData load anything, so a refusal leaves every tab showing its empty state.
     */
    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO", "stark.permission.ACCESS_AUDIO", "android.permission.READ_CONTACTS").reqPermissionDesc(getString(R.string.get_transfer_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                getData();
            }
        }).request();
    }

    /**
     * Wraps each image entry as an unselected MyAlbumBean with a zero duration, where the video
     * loader passes the real duration.
     */
    private void getPictureData() {
        RxUtil.create(new RxUtil.Callback<List<MyAlbumBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyAlbumBean>> emitter) {
                List<MyAlbumBean> listImage = new ArrayList<>();
                List<SelectMediaEntity> list = MediaSelectHelper.loadMedia(mContext, 1);
                if (list.size() > 0) {
                    for (SelectMediaEntity selectMedia : list) {
                        listImage.add(new MyAlbumBean(selectMedia.getPath(), selectMedia.getUri(), 0L, 0, false));
                    }
                }
                emitter.onNext(listImage);
            }

            @Override
            public void accept(List<MyAlbumBean> list) {
                // The views change only while the picture tab is the one shown.
                boolean shown = mDataBinding.kindIndicator1.getVisibility() == View.VISIBLE;
                if (list.size() > 0) {
                    pictureAdapter.setList(list);
                    if (shown) {
                        mDataBinding.rvFileTransferPicture.setVisibility(View.VISIBLE);
                        mDataBinding.tvFileTransferNoData.setVisibility(View.GONE);
                    }
                    isHavePicture = true;
                } else {
                    if (shown) {
                        mDataBinding.rvFileTransferPicture.setVisibility(View.GONE);
                        mDataBinding.tvFileTransferNoData.setVisibility(View.VISIBLE);
                    }
                    isHavePicture = false;
                }
            }
        });
    }

    /**
     * With max 10 and min 1, nextInt(10) gives 0 to 9, the modulo by 10 keeps that range and
     * adding 1 gives 1 to 10.
     */
    private int getRandom(int max, int min) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    /**
     * Opens the QR scanner only after the camera grant; request code 1003 routes the scanned
     * address to receiveData.
     */
    private void getScanPermission() {
        StkPermissionHelper.permission("android.permission.CAMERA").reqPermissionDesc(getString(R.string.get_camera_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(FileTransferActivity.this, ScanQrActivity.class);
                startActivityForResult(intent, 1003);
            }
        }).request();
    }

    /**
     * Same shape as the picture loader but keeps each entry's duration; like the app loader, it
     * updates only the flag and the adapter, not the visible views.
     */
    private void getVideoData() {
        RxUtil.create(new RxUtil.Callback<List<MyAlbumBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyAlbumBean>> emitter) {
                List<MyAlbumBean> listVideo = new ArrayList<>();
                List<SelectMediaEntity> list = MediaSelectHelper.loadMedia(mContext, 2);
                if (list.size() > 0) {
                    for (SelectMediaEntity selectMedia : list) {
                        listVideo.add(new MyAlbumBean(selectMedia.getPath(), selectMedia.getUri(), selectMedia.getDuration(), 0, false));
                    }
                }
                emitter.onNext(listVideo);
            }

            @Override
            public void accept(List<MyAlbumBean> list) {
                if (list.size() > 0) {
                    videoAdapter.setList(list);
                    isHaveVideo = true;
                } else {
                    isHaveVideo = false;
                }
            }
        });
    }

    /**
     * Clears the record buffers, shows the dialog in receive mode, connects to the sender at the
     * given address and collects every received item. When the completed count reaches the total,
     * it saves a type 1 record and opens HomeActivity.
     */
    private void receiveData(String ip) {
        listFile.clear();
        listCon.clear();
        dialogTitle.setText(R.string.dialog_send_title2);
        // The expected time is a random whole number from 1 to 10 placed between two string
        // resources; it is not measured from the transfer.
        dialogSendTime.setText(getString(R.string.expect_time_text1) + getRandom(10, 1) + getString(R.string.expect_time_text2));
        mySendDialog.show();
        TransferableReceiveManager instance = TransferableReceiveManager.getInstance();
        instance.connectSender(ip);
        instance.setListener(new TransferableReceiveManager.IReceiveListener() {
            @Override
            public void onCompleteCount(int transferableNum, int completeCount) {
                // With 3 of 4 items done, 3.0 / 4 * 100 gives 75.0, cast to 75; the float math
                // keeps integer division from giving 0.
                int sendProNum = (int) (completeCount * 1.0f / transferableNum * 100);
                dialogSbSend.setProgress(sendProNum);
                dialogSendPer.setText(sendProNum + "%");
                // The record is saved only at full completion, so a transfer dismissed with Back
                // leaves no history entry.
                if (completeCount == transferableNum) {
                    mySendDialog.dismiss();
                    saveRecord(1);
                    ToastUtils.showShort(R.string.receive_comp);
                    startActivity(HomeActivity.class);
                }
            }

            @Override
            public void onReceivedTransferable(@NonNull Transferable transferable) {
                TransferableType transferType = transferable.getTransferType();
                if (transferType == TransferableType.FILE) {
                    FileInfo fileInfo = (FileInfo) transferable;
                    String uriStr = fileInfo.getUriStr();
                    // A file without a URI string is skipped, so it never reaches the record.
                    if (TextUtils.isEmpty(uriStr)) {
                        return;
                    }
                    // The received URI is turned into a local file so the record stores a path,
                    // matching the paths saved for sends.
                    File file = UriUtils.uri2File(Uri.parse(uriStr));
                    listFile.add(file.getPath());
                } else if (transferType == TransferableType.CONTACT) {
                    // Contacts arrive as one bundle and are all appended to the record buffer.
                    List<ContactInfo> contactInfoList = ((TfContactInfo) transferable).getContactInfoList();
                    listCon.addAll(contactInfoList);
                }
            }

            @Override
            public void onGetTotalReceiveCount(int count) {

            }
        });
    }

    /**
     * Rebuilds the record buffers from the current selections so the type 2 record matches what
     * was sent. App entries go in as package names, not APK paths.
     */
    private void saveSendRecord() {
        listFile.clear();
        listCon.clear();
        listFile.addAll(listPicture);
        listFile.addAll(listVideo);
        listFile.addAll(listMusic);
        listFile.addAll(listApp);
        listCon.addAll(listContacts);
        saveRecord(2);
    }

    private void sendData() {
        dialogTitle.setText(R.string.dialog_send_title1);
        dialogSendTime.setText(getString(R.string.expect_time_text1) + getRandom(10, 1) + getString(R.string.expect_time_text2));
        mySendDialog.show();
        // Only a listener is set here; the transferables were set in sendFile before
        // SendFileActivity opened.
        TransferableSendManager.getInstance().setSendListener(new TransferableSendManager.ISendListener() {
            @Override
            public void onCompleteCount(int transferableNum, int completeCount) {
                int sendProNum = (int) (completeCount * 1.0f / transferableNum * 100);
                dialogSendPer.setText(sendProNum + "%");
                dialogSbSend.setProgress(sendProNum);
                // Completion is known only when the two counts match, so the record and the return
                // home both wait for the last item.
                if (completeCount == transferableNum) {
                    mySendDialog.dismiss();
                    saveSendRecord();
                    ToastUtils.showShort(R.string.tran_comp);
                    startActivity(HomeActivity.class);
                }
            }
        });
    }

    /**
     * Builds the shared progress dialog once and keeps references to its title, time, percent and
     * progress views. sendData and receiveData both need these, which is why initView calls this
     * before any transfer can begin.
     */
    private void sendDialog() {
        mySendDialog = new Dialog(mContext, R.style.DialogStyle);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_send, null);
        mySendDialog.setContentView(rootView);
        // An outside tap cannot hide the progress while a transfer runs. Back can, so a transfer
        // that fails or loses its connection does not block the screen.
        mySendDialog.setCanceledOnTouchOutside(false);
        Window window = mySendDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes 80% of the screen width; on a 1080-pixel-wide screen that is 864
        // pixels.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);

        dialogTitle = rootView.findViewById(R.id.tvDialogSendTitle);
        dialogSendTime = rootView.findViewById(R.id.tvDialogSendTime);
        dialogSendPer = rootView.findViewById(R.id.tvDialogSendPer);
        dialogSbSend = rootView.findViewById(R.id.sbDialogSend);
    }

    /**
     * Totals the selections across all five kinds, enables sending when the total is above zero
     * and shows it on the button, for example the start text followed by "(3)".
     */
    private void showSelectNum() {
        int sum = listPicture.size() + listVideo.size() + listMusic.size() + listApp.size() + listContacts.size();
        isHaveSend = sum > 0;
        mDataBinding.tvFileTransferStart.setText(getString(R.string.start_tran) + "(" + sum + ")");
    }

    /**
     * Data loading waits on the permission request, so nothing is queried before access is
     * granted.
     */
    @Override
    public void initData() {
        getPermission();
    }

    /**
     * Only RESULT_OK results are handled: 1003 carries the scanned sender address and 1004 means
     * SendFileActivity finished, so sending can begin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {
                // The address comes from the "SERVER_IP" extra; an empty or missing value stops
                // here and no receive starts.
                String ipStr = data.getStringExtra("SERVER_IP");   //传送方ip地址
                if (TextUtils.isEmpty(ipStr)) {
                    return;
                }
                receiveData(ipStr);
            } else if (requestCode == 1004) {
                sendData();
            }
        }
    }

    /**
     * The scan button asks for the camera first, the start button sends only when something is
     * selected, and each tab resets all tabs and then shows its own list or the empty-state text
     * from its isHave flag.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivFileTransferScan:
                getScanPermission();
                break;
            case R.id.tvFileTransferStart:
                if (!isHaveSend) {
                    return;
                }
                sendFile();
                break;
            case R.id.llFileTransferKind1:
                clearView();
                mDataBinding.tvFileTransferKind1.setTextColor(Color.parseColor("#000000"));
                mDataBinding.kindIndicator1.setVisibility(View.VISIBLE);
                // The flag reflects the last load result; if the loader has not finished, the flag
                // is still false and the empty-state text shows.
                mDataBinding.rvFileTransferPicture.setVisibility(isHavePicture ? View.VISIBLE : View.GONE);
                mDataBinding.tvFileTransferNoData.setVisibility(isHavePicture ? View.GONE : View.VISIBLE);
                break;
            case R.id.llFileTransferKind2:
                clearView();
                mDataBinding.tvFileTransferKind2.setTextColor(Color.parseColor("#000000"));
                mDataBinding.kindIndicator2.setVisibility(View.VISIBLE);
                mDataBinding.rvFileTransferVideo.setVisibility(isHaveVideo ? View.VISIBLE : View.GONE);
                mDataBinding.tvFileTransferNoData.setVisibility(isHaveVideo ? View.GONE : View.VISIBLE);
                break;
            case R.id.llFileTransferKind3:
                clearView();
                mDataBinding.tvFileTransferKind3.setTextColor(Color.parseColor("#000000"));
                mDataBinding.kindIndicator3.setVisibility(View.VISIBLE);
                mDataBinding.rvFileTransferMusic.setVisibility(isHaveMusic ? View.VISIBLE : View.GONE);
                mDataBinding.tvFileTransferNoData.setVisibility(isHaveMusic ? View.GONE : View.VISIBLE);
                break;
            case R.id.llFileTransferKind4:
                clearView();
                mDataBinding.tvFileTransferKind4.setTextColor(Color.parseColor("#000000"));
                mDataBinding.kindIndicator4.setVisibility(View.VISIBLE);
                mDataBinding.rvFileTransferApp.setVisibility(isHaveApk ? View.VISIBLE : View.GONE);
                mDataBinding.tvFileTransferNoData.setVisibility(isHaveApk ? View.GONE : View.VISIBLE);
                break;
            case R.id.llFileTransferKind5:
                clearView();
                mDataBinding.tvFileTransferKind5.setTextColor(Color.parseColor("#000000"));
                mDataBinding.kindIndicator5.setVisibility(View.VISIBLE);
                mDataBinding.rvFileTransferContacts.setVisibility(isHaveContacts ? View.VISIBLE : View.GONE);
                mDataBinding.tvFileTransferNoData.setVisibility(isHaveContacts ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Returns the layout resource this screen uses.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_file_transfer;
    }
}
