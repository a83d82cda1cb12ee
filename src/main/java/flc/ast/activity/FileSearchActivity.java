/*
 * Searches the device's pictures, videos, PDF documents and audio for names containing the typed
 * text, and shows each kind in its own list. A search runs as a chain: getPicture resets the
 * screen and scans pictures, and each stage's result handler fills its section before starting the
 * next scan, ending with music, where the progress dialog closes. The query lives in the static
 * searchText, which every background scan reads, so a non-empty value present at start triggers a
 * search at once. Tapping a result opens a preview screen, a PDF viewer or an audio player.
 */
package flc.ast.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.adapter.SearchAdapter;
import flc.ast.bean.MyFileBean;
import flc.ast.databinding.ActivityFileSearchBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import mediaselect.MediaSelectHelper;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public class FileSearchActivity extends BaseAc<ActivityFileSearchBinding> {

    private SearchAdapter pictureAdapter;
    private SearchAdapter videoAdapter;
    private SearchAdapter pdfAdapter;
    private SearchAdapter musicAdapter;

    /**
     * Static, so it outlives this screen: a later launch finds the last query already filled in
     * and searched.
     */
    public static String  searchText = "";

    @Override
    public int onCreate() {
        return R.layout.activity_file_search;
    }

    @Override
    public void initView() {
        mDataBinding.ivFileSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivFileSearchStart.setOnClickListener(this);
        mDataBinding.rvFileSearchPicture.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        pictureAdapter = new SearchAdapter();
        mDataBinding.rvFileSearchPicture.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
        // Each adapter gets its own fileType, 0 to 3, in the order pictures, videos, documents,
        // music.
        pictureAdapter.fileType = 0;
        mDataBinding.rvFileSearchVideo.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        videoAdapter = new SearchAdapter();
        mDataBinding.rvFileSearchVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.fileType = 1;
        mDataBinding.rvFileSearchDoc.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        pdfAdapter = new SearchAdapter();
        mDataBinding.rvFileSearchDoc.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener(this);
        pdfAdapter.fileType = 2;
        mDataBinding.rvFileSearchMusic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        musicAdapter = new SearchAdapter();
        mDataBinding.rvFileSearchMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.fileType = 3;
    }

    @Override
    public void initData() {
        // With no stored query, the screen opens empty and waits for the search button.
        if(TextUtils.isEmpty(searchText)){
            return;
        }
        // The stored query is put back into the box so the shown results match the visible text.
        mDataBinding.etFileSearchText.setText(searchText);
        getPicture();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.ivFileSearchStart:
                // The typed text replaces the stored query before the check, so an empty entry
                // also clears it.
                searchText = mDataBinding.etFileSearchText.getText().toString();
                if(TextUtils.isEmpty(searchText)){
                    ToastUtils.showShort(R.string.please_input_file_name);
                    return;
                }
                getPicture();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent;
        // Adapters are told apart by identity, since all four lists send their item clicks to this
        // one handler.
        if(adapter == pictureAdapter){
            // Both preview screens receive their file through static fields, which are set just
            // before the start.
            PreviewPictureActivity.imgPath = pictureAdapter.getItem(position).getPath();
            PreviewPictureActivity.imgUri = pictureAdapter.getItem(position).uri;
            intent = new Intent(this, PreviewPictureActivity.class);
            // Both previews share request code 1001, so either one returning RESULT_OK reruns the
            // search.
            startActivityForResult(intent, 1001);
        }else if(adapter == videoAdapter){
            PreviewVideoActivity.videoPath = videoAdapter.getItem(position).getPath();
            PreviewVideoActivity.videoUri = videoAdapter.getItem(position).uri;
            intent = new Intent(this, PreviewVideoActivity.class);
            startActivityForResult(intent, 1001);
        }else if(adapter == pdfAdapter){
            // Documents open in an external viewer, if one exists, through gotoPreviewDoc.
            gotoPreviewDoc(pdfAdapter.getItem(position).uri);
        }else if(adapter == musicAdapter){
            Uri uri = Uri.parse(musicAdapter.getItem(position).uri);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            // setDataAndType replaces the data passed to the constructor and adds the audio type,
            // so the system looks for a player.
            intent1.setDataAndType(uri, "audio/*");
            startActivity(intent1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 1001){
            // The whole chain runs again, from pictures through music, with the stored query.
            getPicture();
        }
    }

    // Searches pictures, then videos, documents and music in turn
    private void getPicture(){
        // The dialog stays up across all four scans; only getMusic closes it.
        showDialog(getString(R.string.search_ing));
        mDataBinding.llFileSearchPicture.setVisibility(View.GONE);
        mDataBinding.llFileSearchVideo.setVisibility(View.GONE);
        mDataBinding.llFileSearchDoc.setVisibility(View.GONE);
        mDataBinding.llFileSearchMusic.setVisibility(View.GONE);
        // Every section starts hidden with the no-data view shown; any stage with hits shows its
        // section and hides no-data, and later empty stages never bring no-data back.
        mDataBinding.llFileSearchNoData.setVisibility(View.VISIBLE);
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void accept(List<MyFileBean> pictureList) {
                if(pictureList.size() > 0){
                    pictureAdapter.setList(pictureList);
                    mDataBinding.llFileSearchPicture.setVisibility(View.VISIBLE);
                    mDataBinding.llFileSearchNoData.setVisibility(View.GONE);
                }else {
                    mDataBinding.llFileSearchPicture.setVisibility(View.GONE);
                }
                // The next scan starts only after this one's results are shown, so the four scans
                // never overlap.
                getVideo();
            }
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> list = new ArrayList<>();
                ArrayList<SelectMediaEntity> imageList = (ArrayList<SelectMediaEntity>) MediaSelectHelper.loadMedia(mContext, 1);
                if(imageList.size() > 0){
                    for(SelectMediaEntity mediaInfo : imageList){
                        // Matching is a case-sensitive substring test: the query cat finds
                        // cat01.jpg and wildcat.png but not Cat.jpg.
                        if(mediaInfo.getMediaName().contains(searchText)){
                            list.add(new MyFileBean(mediaInfo.getPath(), mediaInfo.getUri(), mediaInfo.getMediaName(), mediaInfo.getSize()));
                        }
                    }
                }
                emitter.onNext(list);
            }
        });
    }

    private void getVideo() {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void accept(List<MyFileBean> videoList) {
                if(videoList.size() > 0){
                    videoAdapter.setList(videoList);
                    mDataBinding.llFileSearchVideo.setVisibility(View.VISIBLE);
                    mDataBinding.llFileSearchNoData.setVisibility(View.GONE);
                }else {
                    mDataBinding.llFileSearchVideo.setVisibility(View.GONE);
                }
                getDocument();
            }
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> list = new ArrayList<>();
                ArrayList<SelectMediaEntity> videoList = (ArrayList<SelectMediaEntity>) MediaSelectHelper.loadMedia(mContext, 2);
                if(videoList.size() > 0){
                    for(SelectMediaEntity mediaInfo : videoList){
                        if(mediaInfo.getMediaName().contains(searchText)){
                            list.add(new MyFileBean(mediaInfo.getPath(), mediaInfo.getUri(), mediaInfo.getMediaName(), mediaInfo.getSize()));
                        }
                    }
                }
                emitter.onNext(list);
            }
        });
    }

    private void getDocument() {
        // Only the PDF type is requested, so other document types never appear in the results.
        List<String> types = new ArrayList<>();
        types.add("application/pdf");
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void accept(List<MyFileBean> pdfList) {
                if(pdfList.size() > 0){
                    pdfAdapter.setList(pdfList);
                    mDataBinding.llFileSearchDoc.setVisibility(View.VISIBLE);
                    mDataBinding.llFileSearchNoData.setVisibility(View.GONE);
                }else {
                    mDataBinding.llFileSearchDoc.setVisibility(View.GONE);
                }
                getMusic();
            }
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> list = new ArrayList<>();
                List<MediaInfo> mediaInfoList = MediaLoader.loadDoc(types);
                // A null or empty result from the loader gives an empty list, which only hides
                // this section.
                if (mediaInfoList != null && mediaInfoList.size() > 0) {
                    for (MediaInfo mediaInfo : mediaInfoList) {
                        if(mediaInfo.getName().contains(searchText)) {
                            list.add(new MyFileBean(mediaInfo.getPath(), mediaInfo.getUri(), mediaInfo.getName(), mediaInfo.getSize()));
                        }
                    }
                }
                emitter.onNext(list);
            }
        });
    }

    private void getMusic() {
        RxUtil.create(new RxUtil.Callback<List<MyFileBean>>() {
            @Override
            public void accept(List<MyFileBean> musicList) {
                // The dialog closes here because this is the last stage of the chain.
                dismissDialog();
                if(musicList.size() > 0){
                    musicAdapter.setList(musicList);
                    mDataBinding.llFileSearchMusic.setVisibility(View.VISIBLE);
                    mDataBinding.llFileSearchNoData.setVisibility(View.GONE);
                }else {
                    mDataBinding.llFileSearchMusic.setVisibility(View.GONE);
                }
            }
            @Override
            public void doBackground(ObservableEmitter<List<MyFileBean>> emitter) {
                List<MyFileBean> list = new ArrayList<>();
                List<AudioBean> mp3List = MediaLoader.loadAudio();
                if (mp3List != null && mp3List.size() > 0) {
                    for (MediaInfo mediaInfo : mp3List) {
                        if(mediaInfo.getName().contains(searchText)) {
                            list.add(new MyFileBean(mediaInfo.getPath(), mediaInfo.getUri(), mediaInfo.getName(), mediaInfo.getSize()));
                        }
                    }
                }
                emitter.onNext(list);
            }
        });
    }

    /**
     * The PDF type is used only to check that a viewer exists; the launch intent carries just the
     * uri.
     */
    private void gotoPreviewDoc(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> resInfo = getPackageManager()
            .queryIntentActivities(intent, 0);
        if (resInfo != null && !resInfo.isEmpty()) {
            Uri contentUri = Uri.parse(uri);
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setData(contentUri);
            startActivity(openIntent);
        } else {
            ToastUtils.showShort(R.string.no_preview_app);
        }
    }
}
