package flc.ast.activity;

import android.view.View;

/**
 * Dismisses the popup, then deletes the row's path through the activity.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final MoreMenuPopup popup;

    public DeleteClickListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.activity.deleteFileData(popup.bean.getPath());
    }
}
