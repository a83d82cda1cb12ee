/*
 * Closes the menu, then passes the chosen item's stored uri string, parsed back into a Uri, to the
 * activity's share chooser.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final MoreMenuPopup popup;

    public ShareClickListener(MoreMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.activity.shareFile(Uri.parse(popup.bean.uri));
    }
}
