/*
 * Holds the sender QR page's back icon, QR image and title as final fields handed in by a
 * generated subclass. The protected constructor only stores them and forwards localFieldCount to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_get_qr (the sender's QR code page); FragmentGetQrBindingImpl fills them.
 */
public abstract class FragmentGetQrBinding extends ViewDataBinding {
    @NonNull public final ImageView ivSendFileBack;
    @NonNull public final ImageView ivSendFileQrImg;
    @NonNull public final TextView tvSendFileTitle;

    /**
     * The two ImageViews share a type, so the back icon and the QR image must arrive in declared
     * order, or they swap silently.
     */
    protected FragmentGetQrBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivSendFileBack, ImageView ivSendFileQrImg, TextView tvSendFileTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivSendFileBack = ivSendFileBack;
        this.ivSendFileQrImg = ivSendFileQrImg;
        this.tvSendFileTitle = tvSendFileTitle;
    }
}
