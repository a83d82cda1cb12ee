/*
 * The camera is held only from onResume to onPause: it is opened, turned for portrait display,
 * given continuous focus when supported, and released on pause or when the first code is decoded.
 * The preview starts from whichever of onResume and surfaceCreated runs second, because it needs
 * both the camera and the surface. Every frame is decoded by one reused QRCodeReader at the
 * preview size read when the camera is opened.
 */
package flc.ast.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhiguanjia.apksq.R;

import java.io.IOException;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityScanQrBinding;

/**
 * Scans the sender's QR code with the camera. Each preview frame (NV21) is decoded; the first QR
 * code found is returned to FileTransferActivity (request 1003) as RESULT_OK with its text in
 * "SERVER_IP".
 */
public class ScanQrActivity extends BaseAc<ActivityScanQrBinding>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final QRCodeReader mReader = new QRCodeReader();
    private Camera mCamera;
    /**
     * Set while the preview surface exists: the preview starts once both it and the camera are
     * there, whichever comes first.
     */
    private SurfaceHolder mHolder;
    private Camera.Size mPreviewSize;

    @Override
    public int onCreate() {
        return R.layout.activity_scan_qr;
    }

    @Override
    public void initView() {
        mDataBinding.ivScanQrBack.setOnClickListener(v -> finish());
        mDataBinding.svScanQrPreview.getHolder().addCallback(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = Camera.open();
        // This turns only the displayed preview by 90 degrees; the frame bytes given to
        // onPreviewFrame keep the sensor's orientation.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters params = mCamera.getParameters();
        // Continuous focus is applied only when the device lists it among its supported focus
        // modes; otherwise the default mode stays.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(params);
        }
        // The size is read once here, and onPreviewFrame uses it to read every frame buffer.
        mPreviewSize = params.getPreviewSize();
        mCamera.setPreviewCallback(this);
        // If the surface already exists, as on a resume after a pause, the preview restarts here;
        // otherwise surfaceCreated starts it later.
        if (mHolder != null) startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mHolder = holder;
        if (mCamera != null) startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Clearing this keeps a later onResume from binding the preview to a surface that is gone.
        mHolder = null;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
    }

    private void releaseCamera() {
        if (mCamera == null) return;
        // The callback is removed before the preview stops, so no frame is delivered for a
        // released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        // Setting it to null makes the second call, from onPause after a successful scan, return
        // at once.
        mCamera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With crop origin 0,0 and the full width and height, the whole frame is scanned; for a
        // 1280x720 preview the luminance plane is the first 1280*720 = 921600 bytes of the NV21
        // buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mPreviewSize.width,
                mPreviewSize.height, 0, 0, mPreviewSize.width, mPreviewSize.height, false);
        Result result;
        try {
            result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No QR code in this frame: wait for the next one.
            return;
        } finally {
            // reset runs on both the found and the not-found path, so no reader state carries over
            // to the next frame.
            mReader.reset();
        }
        // Releasing first stops further frames, so the result is set and finish is called only
        // once.
        releaseCamera();
        setResult(RESULT_OK, new Intent().putExtra("SERVER_IP", result.getText()));
        finish();
    }
}
