/*
 * Closes the menu and opens the activity's rename dialog for the chosen item, storing its path in
 * selPath and prefilling the name without extension, such as report for /x/report.pdf.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;

public class RenameClickListener implements View.OnClickListener {
    public final MoreMenuPopup popup;

    public RenameClickListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.activity.selPath = popup.bean.getPath();
        popup.activity.dialogRename.setText(FileUtils.getFileNameNoExtension(popup.bean.getPath()));
        popup.activity.myRenameDialog.show();
    }
}
