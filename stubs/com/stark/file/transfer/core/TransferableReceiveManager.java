// Stand-in for the file-transfer library's receiver: a small working replacement.
package com.stark.file.transfer.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PathUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Receiver side of the transfer (the protocol is described in TransferableSendManager). Files are
 * saved under the app's files folder in "Receive"; listener calls run on the main thread.
 */
public class TransferableReceiveManager {

    private static final TransferableReceiveManager INSTANCE = new TransferableReceiveManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IReceiveListener mListener;

    public static TransferableReceiveManager getInstance() {
        return INSTANCE;
    }

    public void setListener(IReceiveListener listener) {
        mListener = listener;
    }

    /** Connects to the sender at ip and receives everything it sends, off the main thread. */
    public void connectSender(String ip) {
        new Thread(() -> {
            try (Socket socket = new Socket(ip, TransferableSendManager.PORT)) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                OutputStream ack = socket.getOutputStream();
                int total = in.readInt();
                post(l -> {
                    l.onGetTotalReceiveCount(total);
                    l.onCompleteCount(total, 0);
                });
                for (int i = 1; i <= total; i++) {
                    Transferable item = readItem(in);
                    int done = i;
                    post(l -> {
                        l.onReceivedTransferable(item);
                        l.onCompleteCount(total, done);
                    });
                    ack.write(1);
                    ack.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static Transferable readItem(DataInputStream in) throws IOException {
        TransferableType type = TransferableType.valueOf(in.readUTF());
        byte[] json = new byte[in.readInt()];
        in.readFully(json);
        String str = new String(json, StandardCharsets.UTF_8);
        if (type == TransferableType.CONTACT) {
            return TransferableSendManager.GSON.fromJson(str, TfContactInfo.class);
        }
        FileInfo sent = TransferableSendManager.GSON.fromJson(str, FileInfo.class);
        File file = newReceiveFile(new File(sent.name).getName());
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[TransferableSendManager.CHUNK];
            for (int n; (n = in.readInt()) > 0; ) {
                in.readFully(buf, 0, n);
                out.write(buf, 0, n);
            }
        }
        return new FileInfo(file.getName(), Uri.fromFile(file).toString(), sent.fileType, file.length());
    }

    /** A not yet used file for name in the receive folder: name, (1)name, (2)name … */
    private static File newReceiveFile(String name) {
        File dir = new File(PathUtils.getExternalAppFilesPath(), "Receive");
        dir.mkdirs();
        File file = new File(dir, name);
        for (int i = 1; file.exists(); i++) file = new File(dir, "(" + i + ")" + name);
        return file;
    }

    private void post(Call call) {
        mHandler.post(() -> {
            if (mListener != null) call.on(mListener);
        });
    }

    private interface Call {
        void on(IReceiveListener listener);
    }

    public interface IReceiveListener {
        void onGetTotalReceiveCount(int count);

        void onReceivedTransferable(@NonNull Transferable transferable);

        void onCompleteCount(int transferableNum, int completeCount);
    }
}
