// Stand-in for the file-transfer library's sender: a small working replacement.
package com.stark.file.transfer.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sender side of the transfer. It listens on {@link #PORT}; the first receiver that connects gets
 * the item count (int), then per item its type (UTF), its JSON (int length + UTF-8 bytes) and, for
 * a file, its bytes in chunks (int length + bytes, ended by a 0 length). The receiver answers each
 * item with one byte, and only then the item counts as done. Progress is kept, so a listener set
 * later still gets the latest count; listener calls run on the main thread.
 */
public class TransferableSendManager {

    public static final int PORT = 18526;
    static final int CHUNK = 8192;
    static final Gson GSON = new Gson();
    private static final TransferableSendManager INSTANCE = new TransferableSendManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<Transferable> mTransferables = new ArrayList<>();
    private ServerSocket mServer;
    private ISendListener mListener;
    // Last progress, touched on the main thread only; mTotal -1: no transfer started.
    private int mTotal = -1;
    private int mDone;

    public static TransferableSendManager getInstance() {
        return INSTANCE;
    }

    /** The items the next receiver gets; also forgets the last transfer's progress and listener. */
    public void setTransferables(List<Transferable> transferables) {
        mTransferables = new ArrayList<>(transferables);
        mListener = null;
        mTotal = -1;
        mDone = 0;
    }

    /** Sets the listener and hands it the latest progress at once, if a transfer has started. */
    public void setSendListener(ISendListener listener) {
        mListener = listener;
        if (listener != null && mTotal >= 0) listener.onCompleteCount(mTotal, mDone);
    }

    /**
     * Listens for one receiver (closing any earlier listening socket). When it connects,
     * onConnected runs on the main thread and the items are sent.
     */
    public synchronized void startServer(Runnable onConnected) {
        stopServer();
        ServerSocket server;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mServer = server;
        List<Transferable> items = mTransferables;
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                server.close();
                mHandler.post(onConnected);
                send(socket, items);
            } catch (Exception e) {
                // A closed listening socket means stopServer, not a failure.
                if (!server.isClosed()) e.printStackTrace();
            }
        }).start();
    }

    /** Stops listening; a transfer already under way goes on. */
    public synchronized void stopServer() {
        try {
            if (mServer != null) mServer.close();
        } catch (IOException ignored) {
        }
        mServer = null;
    }

    private void send(Socket socket, List<Transferable> items) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        InputStream ack = socket.getInputStream();
        int total = items.size();
        out.writeInt(total);
        out.flush();
        postProgress(total, 0);
        byte[] buf = new byte[CHUNK];
        for (int i = 0; i < total; i++) {
            Transferable item = items.get(i);
            out.writeUTF(item.getTransferType().name());
            byte[] json = GSON.toJson(item).getBytes(StandardCharsets.UTF_8);
            out.writeInt(json.length);
            out.write(json);
            if (item instanceof FileInfo) {
                Uri uri = Uri.parse(((FileInfo) item).getUriStr());
                try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.writeInt(n);
                        out.write(buf, 0, n);
                    }
                }
                out.writeInt(0);
            }
            out.flush();
            if (ack.read() < 0) throw new EOFException("receiver closed");
            postProgress(total, i + 1);
        }
    }

    private void postProgress(int total, int done) {
        mHandler.post(() -> {
            mTotal = total;
            mDone = done;
            if (mListener != null) mListener.onCompleteCount(total, done);
        });
    }

    public interface ISendListener {
        void onCompleteCount(int transferableNum, int completeCount);
    }
}
