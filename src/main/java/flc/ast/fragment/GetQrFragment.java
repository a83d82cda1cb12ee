/*
 * Hosts the QR screen of a send flow. It titles the page with the device name and gives the base
 * fragment its image view for the QR code. On goFileSendActivity it returns RESULT_OK to the
 * calling activity and closes it.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.stark.file.transfer.base.BaseSendShowQrFragment1;
import com.zhiguanjia.apksq.R;

import flc.ast.databinding.FragmentGetQrBinding;

import stark.common.basic.device.DeviceInfoUtil;

public class GetQrFragment extends BaseSendShowQrFragment1<FragmentGetQrBinding> {


    @Override
    public int getPageType() {
        return 6;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_get_qr;
    }

    @Override
    public void initData() {
        mDataBinding.ivSendFileBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The back icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        mDataBinding.tvSendFileTitle.setText(getString(R.string.my_device_text) + " " + DeviceInfoUtil.getDeviceDevice());
    }

    @NonNull
    @Override
    public ImageView getShowQrCodeView() {
        return mDataBinding.ivSendFileQrImg;
    }

    @Override
    public void goFileSendActivity() {
        Intent intent = new Intent();
        // The intent is empty, so the caller gets only the OK code and no extras.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
