// Stand-in for the XPopup library's entry point: a small working replacement.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

public class XPopup {

    public static class Builder {
        private View mAtView;

        public Builder(Context context) {
        }

        /** This stand-in never dims the screen behind a popup (the callers ask for no shadow). */
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        /** The view the popup is shown at. */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        public AttachPopupView asCustom(AttachPopupView popupView) {
            popupView.setAtView(mAtView);
            return popupView;
        }
    }
}
