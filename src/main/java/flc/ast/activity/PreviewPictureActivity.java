package flc.ast.activity;

import com.bumptech.glide.Glide;
import com.zhiguanjia.apksq.R;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPreviewPictureBinding;

/**
 * Shows one picture. Callers set imgPath and imgUri before starting it.
 */
public class PreviewPictureActivity extends BaseAc<ActivityPreviewPictureBinding> {

    public static String imgPath = "";
    /**
     * The picture's content uri as text; it is what gets loaded.
     */
    public static String imgUri = "";

    @Override
    public int onCreate() {
        return R.layout.activity_preview_picture;
    }

    @Override
    public void initView() {
        mDataBinding.ivPreviewPictureBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        mDataBinding.tvPreviewPictureTitle.setText(FileUtils.getFileName(imgPath));
        Glide.with(this).load(imgUri).into(mDataBinding.ivPreviewPictureImg);
    }
}
