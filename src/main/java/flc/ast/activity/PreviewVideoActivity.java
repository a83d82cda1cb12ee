package flc.ast.activity;

import android.net.Uri;
import android.widget.MediaController;

import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPreviewVideoBinding;

/**
 * Plays one video with the platform's controls. Callers set videoPath and videoUri before starting
 * it.
 */
public class PreviewVideoActivity extends BaseAc<ActivityPreviewVideoBinding> {

    public static String videoPath = "";
    /**
     * The video's content uri as text; it is what gets played.
     */
    public static String videoUri = "";

    @Override
    public int onCreate() {
        return R.layout.activity_preview_video;
    }

    @Override
    public void initView() {
        mDataBinding.ivPreviewVideoBack.setOnClickListener(v -> finish());
        mDataBinding.vvPreviewVideo.setMediaController(new MediaController(this));
    }

    @Override
    public void initData() {
        mDataBinding.tvPreviewVideoTitle.setText(FileUtils.getFileName(videoPath));
        mDataBinding.vvPreviewVideo.setVideoURI(Uri.parse(videoUri));
        mDataBinding.vvPreviewVideo.start();
    }
}
