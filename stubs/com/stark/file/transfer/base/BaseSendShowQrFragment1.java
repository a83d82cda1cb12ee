// Stand-in for the file-transfer library's "show QR and wait" page: a small working replacement.
package com.stark.file.transfer.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.stark.file.transfer.core.TransferableSendManager;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * The sender's page: shows a QR code of this phone's Wi-Fi address (plain dotted quad; the port is
 * TransferableSendManager.PORT) and starts listening. When a receiver connects,
 * goFileSendActivity runs on the main thread and the items go out.
 */
public abstract class BaseSendShowQrFragment1<DB extends ViewDataBinding> extends BaseNoModelFragment<DB> {

    @Override
    public void initView() {
        Bitmap qr = qrBitmap(getWifiIp(), 400);
        if (qr != null) getShowQrCodeView().setImageBitmap(qr);
        TransferableSendManager.getInstance().startServer(() -> {
            if (getActivity() != null) goFileSendActivity();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving before anyone connected stops listening; a running transfer is not touched.
        TransferableSendManager.getInstance().stopServer();
    }

    @NonNull
    public abstract ImageView getShowQrCodeView();

    public abstract void goFileSendActivity();

    /** This phone's Wi-Fi address, e.g. "192.168.1.5". */
    private String getWifiIp() {
        WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }

    private static Bitmap qrBitmap(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int w = m.getWidth(), h = m.getHeight();
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
