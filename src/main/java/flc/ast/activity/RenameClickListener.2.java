package flc.ast.activity;

import android.view.View;

import util.FileHelper;

/**
 * Stores the target path and pre-fills its base name. The shared rename dialog then handles
 * confirmation.
 */
public class RenameClickListener implements View.OnClickListener {
    public final MoreMenuPopup popup;

    public RenameClickListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.popup.activity.selPath = this.popup.bean.getPath();
        this.popup.activity.dialogRename.setText(FileHelper.getBaseName(this.popup.bean.getPath()));
        this.popup.activity.myRenameDialog.show();
    }
}
