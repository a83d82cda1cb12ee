package flc.ast.activity;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.zhiguanjia.apksq.R;

import flc.ast.bean.MyFileBean;

/**
 * Menu attached to one list entry. It keeps the activity so its listeners can call shareFile, open
 * the rename dialog, or delete bean.
 */
class MoreMenuPopup extends AttachPopupView {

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
        findViewById(R.id.tvDialogXpopupShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.tvDialogXpopupDelete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.tvDialogXpopupRename).setOnClickListener(new RenameClickListener(this));
    }

}
