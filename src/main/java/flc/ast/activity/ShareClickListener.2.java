package flc.ast.activity;

import android.net.Uri;
import android.view.View;

/**
 * Dismisses the popup, then shares the entry through its stored uri string.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MoreMenuPopup popup;

    public ShareClickListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        this.popup.activity.shareFile(Uri.parse(this.popup.bean.uri));
    }
}
