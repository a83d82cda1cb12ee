package flc.ast.activity;

import com.zhiguanjia.apksq.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySendFileBinding;
import flc.ast.fragment.GetQrFragment;

/**
 * Shows the sender's QR code through GetQrFragment. Once a receiver connects, the fragment sets
 * RESULT_OK and finishes this screen, so FileTransferActivity (request 1004) starts sending.
 */
public class SendFileActivity extends BaseAc<ActivitySendFileBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_send_file;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flSendFileContainer, new GetQrFragment())
                .commit();
    }

    @Override
    public void initData() {
    }
}
