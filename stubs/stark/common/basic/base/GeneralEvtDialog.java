// Stand-in for the stark common library's general two-button dialog: a small working replacement.
package stark.common.basic.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * A prompt with a title, a text and two buttons. A button's listener (if any) runs, then the
 * dialog closes.
 */
public class GeneralEvtDialog extends AlertDialog {

    private final Builder mBuilder;

    private GeneralEvtDialog(Builder builder) {
        super(builder.mActivity);
        mBuilder = builder;
        setTitle(builder.mTitle);
        setMessage(builder.mContent);
        setButton(BUTTON_NEGATIVE, builder.mLeftBtnText, (d, which) -> onBtnClick(builder.mLeftBtnListener, which));
        setButton(BUTTON_POSITIVE, builder.mRightBtnText, (d, which) -> onBtnClick(builder.mRightBtnListener, which));
    }

    private void onBtnClick(View.OnClickListener listener, int which) {
        if (listener != null) listener.onClick(getButton(which));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBuilder.mRightBtnTextColor != null) {
            getButton(BUTTON_POSITIVE).setTextColor(mBuilder.mRightBtnTextColor);
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private String mContent;
        private String mLeftBtnText;
        private String mRightBtnText;
        private View.OnClickListener mLeftBtnListener;
        private View.OnClickListener mRightBtnListener;
        private Integer mRightBtnTextColor;

        public Builder(Activity activity) {
            mActivity = activity;
            mLeftBtnText = activity.getString(android.R.string.cancel);
            mRightBtnText = activity.getString(android.R.string.ok);
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder content(String content) {
            mContent = content;
            return this;
        }

        public Builder leftBtnText(String text) {
            mLeftBtnText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            mLeftBtnListener = listener;
            return this;
        }

        public Builder rightBtnText(String text) {
            mRightBtnText = text;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            mRightBtnListener = listener;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            mRightBtnTextColor = color;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
