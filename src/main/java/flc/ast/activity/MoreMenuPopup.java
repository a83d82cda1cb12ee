/*
 * Popup menu for one file row, attached to the view it was opened from, offering share, delete and
 * rename. Each entry gets a listener that holds this popup and reaches the owning activity and the
 * chosen file through its public fields.
 */
package flc.ast.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.zhiguanjia.apksq.R;

import flc.ast.bean.MyFileBean;

class MoreMenuPopup extends AttachPopupView {

    public final FileManageActivity activity;

    public final MyFileBean bean;

    public MoreMenuPopup(FileManageActivity activity, @NonNull Context context, MyFileBean bean) {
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
