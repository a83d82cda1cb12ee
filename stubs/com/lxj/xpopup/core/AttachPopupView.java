// Stand-in for the XPopup library's attached popup: a small working replacement (a PopupWindow).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * A popup shown below its anchor view (above it when there is no room). On the first show the
 * layout getImplLayoutId() is inflated into this view, then onCreate() runs once. A tap outside
 * closes it.
 */
public abstract class AttachPopupView extends FrameLayout {

    private View mAtView;
    private PopupWindow mWindow;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Called once after the layout is inflated: find the views here. */
    protected void onCreate() {
    }

    /** Set by XPopup.Builder.asCustom. */
    public void setAtView(View atView) {
        mAtView = atView;
    }

    public AttachPopupView show() {
        if (mWindow == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            mWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        mWindow.showAsDropDown(mAtView);
        return this;
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
