/*
 * Exercises the transfer part under Robolectric: the picker tabs of FileTransferActivity, a full
 * send from one FileTransferActivity to another over loopback, the records page on HomeActivity,
 * and the scan path with a missing camera permission or a bad result. Media come from a
 * FakeMediaStore, apps from the shadow package manager, and contacts from the Contacts provider at
 * the bottom. Activities are linked by hand: each test reads the intent one screen started, builds
 * the next screen from it and feeds results back with receiveResult. Records are read back as JSON
 * from the TRAN_RECORD string in SPUtil.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.net.wifi.*;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zhiguanjia.apksq.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.*;

import flc.ast.activity.*;
import model.TranRecordBean;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.SPUtil;
import com.blankj.utilcode.util.GsonUtils;

/** The transfer part; both phones of a transfer run here, talking over loopback. */
@RunWith(RobolectricTestRunner.class)
public class TransferPartTest {

    /**
     * Indexed by kind: 0 pictures, 1 videos, 2 music, 3 apps, 4 contacts; TABS[i] is the tab that
     * shows RVS[i].
     */
    private static final int[] RVS = {R.id.rvFileTransferPicture, R.id.rvFileTransferVideo, R.id.rvFileTransferMusic, R.id.rvFileTransferApp, R.id.rvFileTransferContacts};
    private static final int[] TABS = {R.id.llFileTransferKind1, R.id.llFileTransferKind2, R.id.llFileTransferKind3, R.id.llFileTransferKind4, R.id.llFileTransferKind5};
    private Application app;
    private FakeMediaStore store;
    private Contacts contacts;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUpDevice();
        store = FakeMediaStore.install();
        // Registers the fake contacts provider on the contacts authority, so picks and transfers
        // see the rows each test adds.
        contacts = Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        WifiInfo wi = ShadowWifiInfo.newInstance();
        shadowOf(wi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wi);
    }

    // Tabs (no-data text, mp3 and user apps only), numbered picks, start count.
    @Test
    public void tabsListEachKindAndTapsSelectInOrder() throws Exception {
        File a = media("images", "a.jpg"), b = media("images", "b.png");
        // Both sound files go into the audio table with the same made-up type; only s.mp3 is
        // expected in the music list.
        media("audio", "s.mp3");
        media("audio", "t.wav");
        install("com.demo.user", 0);
        // The system app is expected to be left out of the app list.
        install("com.demo.sys", ApplicationInfo.FLAG_SYSTEM);
        // Values go in as id, name, number, and Contacts.query returns them unchanged.
        contacts.rows.add(new Object[]{1L, "Ann", "111"});
        // Waits for pictures, music, apps and contacts to load; videos stay empty.
        FileTransferActivity ac = open(0, 2, 3, 4);
        TextView start = ac.findViewById(R.id.tvFileTransferStart), noData = ac.findViewById(R.id.tvFileTransferNoData);
        // Every tab shows its list except the video tab, which shows the no-data text instead.
        for (int i = 0; i < 5; i++) {
            click(ac, TABS[i]);
            assertTrue(ac.findViewById(RVS[i]).isShown() == (i != 1) && noData.isShown() == (i == 1));
        }
        String music = GsonUtils.toJson(adapter(ac, 2).getData()), apps = GsonUtils.toJson(adapter(ac, 3).getData());
        assertTrue(music.contains("s.mp3") && !music.contains("t.wav") && apps.contains("demo.user") && !apps.contains("demo.sys"));
        // With nothing picked, start opens nothing.
        start.performClick();
        assertNull(shadowOf(ac).getNextStartedActivity());
        // Picks are numbered in tap order: b, tapped first, gets 1 and a gets 2.
        tap(ac, 0, b.getPath(), a.getPath());
        assertEquals("12", pos(ac, b) + pos(ac, a));
        // Tapping b again unpicks it, hides its number and moves a down to 1.
        tap(ac, 0, b.getPath());
        assertEquals("1", pos(ac, b) + pos(ac, a));
        tap(ac, 4, "Ann");
        // The count covers every kind: one picture and one contact make 2.
        assertEquals("Send(2)", start.getText().toString());
        start.performClick();
        assertEquals(SendFileActivity.class.getName(), next(ac));
    }

    // Receiver scans the sender's QR; files and contacts arrive; both keep a record.
    @Test
    public void sendsToAReceiverOverLoopbackAndBothKeepARecord() throws Exception {
        // The fourth file is the installed apk, so files[i] lines up with the picks and with the
        // received paths below; the app itself is picked by package name.
        File[] files = {media("images", "a.jpg"), media("video", "v.mp4"), media("audio", "s.mp3"), install("com.demo.app", 0)};
        String[] picks = {files[0].getPath(), files[1].getPath(), files[2].getPath(), "com.demo.app"};
        contacts.rows.add(new Object[]{1L, "Ann", "111"});
        contacts.rows.add(new Object[]{2L, "Bob", "222"});
        // The receiver has nothing to list, so open() with no kinds returns at once.
        FileTransferActivity sender = open(0, 1, 2, 3, 4), receiver = open();
        for (int i = 0; i < 4; i++) tap(sender, i, picks[i]);
        tap(sender, 4, "Ann", "Bob");
        click(sender, R.id.tvFileTransferStart);
        // The start intent is replayed into a real SendFileActivity, whose QR bitmap is then shown
        // to the receiver's scanner.
        IntentForResult toSend = shadowOf(sender).getNextStartedActivityForResult();
        SendFileActivity send = Robolectric.buildActivity(SendFileActivity.class, toSend.intent).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) send.findViewById(R.id.ivSendFileQrImg)).getDrawable()).getBitmap();
        click(receiver, R.id.ivFileTransferScan);
        IntentForResult toScan = shadowOf(receiver).getNextStartedActivityForResult();
        ScanQrActivity scan = Robolectric.buildActivity(ScanQrActivity.class, toScan.intent).setup().get();
        // Feeding the QR into the scanner's preview callback ends the scan with the sender's
        // address as SERVER_IP.
        showFrame(scan, qr);
        assertEquals("127.0.0.1", shadowOf(scan).getResultIntent().getStringExtra("SERVER_IP"));
        // Handing the scan result to the receiver starts the receive and shows its progress
        // dialog.
        shadowOf(receiver).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Dialog receiving = ShadowDialog.getLatestDialog();
        assertTrue(receiving.isShowing());
        // The send screen finishes once it has served the receiver; its result then opens the
        // sender's own progress dialog.
        TestSupport.idleUntil(send::isFinishing);
        shadowOf(sender).receiveResult(toSend.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        Dialog sending = ShadowDialog.getLatestDialog();
        // Both dialogs close at 100%, and each phone then opens HomeActivity.
        TestSupport.idleUntil(() -> !sending.isShowing() && !receiving.isShowing());
        for (Dialog d : new Dialog[]{sending, receiving}) assertEquals("100%", ((TextView) d.findViewById(R.id.tvDialogSendPer)).getText().toString());
        for (Activity x : new Activity[]{sender, receiver}) assertEquals(HomeActivity.class.getName(), next(x));

        List<TranRecordBean> r = records();
        // Sorted by kind, highest first: 21 means the sender's record (kind 2) comes first, then
        // the receiver's (kind 1).
        r.sort((x, y) -> y.kind - x.kind);
        assertEquals(21, r.get(0).kind * 10 + r.get(1).kind);
        // The sent record keeps the picks as given, package name included.
        assertEquals(Arrays.asList(picks), r.get(0).paths);
        List<ContactInfo> both = Arrays.asList(new ContactInfo("Ann", "111"), new ContactInfo("Bob", "222"));
        assertEquals(both, r.get(0).contacts);
        assertEquals(both, r.get(1).contacts);
        assertEquals(4, r.get(1).paths.size());
        for (int i = 0; i < 4; i++) {
            File got = new File(r.get(1).paths.get(i));
            // Received files land in Receive under their own names, except the apk, which is saved
            // under its label as Demo.apk; the bytes must match the originals.
            assertEquals(dir("Receive") + "/" + (i < 3 ? files[i].getName() : "Demo.apk"), got.getPath());
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), Files.readAllBytes(got.toPath()));
        }
    }

    // Storage, MyZip and record counts; records split by kind; deleting groups.
    @Test
    public void tranPageShowsStorageZipsAndHistoryAndDeletesAGroup() throws Exception {
        // 1024 blocks with 256 free, at 4096 bytes each, give 4MB total, 3MB used and 75%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 256, 256);
        // Three zips of 1, 2 and 3 bytes give 3 items and 6.0B.
        for (int i = 1; i <= 3; i++) Files.write(new File(dir("MyZip"), i + ".zip").toPath(), new byte[i]);
        String pkg = app.getPackageName();
        // Two stored records: t1 of kind 2 with five paths and one contact, and t2 of kind 1 with
        // one path. The item count of 7 is the six paths plus the contact.
        SPUtil.putString(app, "TRAN_RECORD", GsonUtils.toJson(Arrays.asList(
                new TranRecordBean("t1", 2, "d1", Arrays.asList("/x/a.jpg", "/x/b.png", "/x/v.mp4", "/x/s.mp3", pkg), Arrays.asList(new ContactInfo("Ann", "1"))),
                new TranRecordBean("t2", 1, "d2", Arrays.asList("/x/r.png"), new ArrayList<>()))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("3MB/4MB Used: 75% 3 items  6.0B 7 items", text(home, R.id.tvTranMemory) + " " + text(home, R.id.tvTranPer)
                + " " + text(home, R.id.tvCompNum) + " " + text(home, R.id.tvTranNum));
        RecyclerView sent = home.findViewById(R.id.rvTransferList), got = home.findViewById(R.id.rvReceiveList);
        // The kind-2 record is split into groups by type, numbered 1 pictures, 2 videos, 3 music,
        // 4 apps and 5 contacts, each with its own adapter; the app's own package name counts as
        // an app.
        assertRows(sent, "1 RecordAlbumAdapter 2", "2 RecordAlbumAdapter 1", "3 RecordMusicAdapter 1", "4 RecordAppAdapter 1", "5 ContactsAdapter 1");
        click(home, R.id.tvTranKind2);
        assertTrue(got.isShown() && !sent.isShown());
        // The second tab shows the kind-1 record as a single picture group.
        assertRows(got, "1 RecordAlbumAdapter 1");
        click(home, R.id.tvTranKind1);
        // Deleting the picture group drops a.jpg and b.png from the stored record.
        row(sent, 0).findViewById(R.id.ivTranRecordItemDel).performClick();
        assertRows(sent, "2 RecordAlbumAdapter 1", "3 RecordMusicAdapter 1", "4 RecordAppAdapter 1", "5 ContactsAdapter 1");
        // After that delete the contacts group is row 3; removing it leaves three paths plus t2's
        // one, which is 4 items.
        row(sent, 3).findViewById(R.id.ivTranRecordItemDel).performClick();
        assertEquals("4 items", text(home, R.id.tvTranNum));
        assertEquals(Arrays.asList("/x/v.mp4", "/x/s.mp3", pkg), records().get(0).paths);
        // The contact list is emptied, and the other record is untouched.
        assertEquals("[] 1", records().get(0).contacts + " " + records().get(1).paths.size());
    }

    // Scan asks for the camera; no QR in the frame, back or a blank address: no receive; back
    // leaves the progress of a receive whose sender is gone.
    @Test
    public void scanAsksForCameraAndCancelledScanReceivesNothing() throws Exception {
        // Without the camera permission, the scan button shows a toast and the next started screen
        // is not the scanner.
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        FileTransferActivity ac = open();
        click(ac, R.id.ivFileTransferScan);
        assertEquals(app.getString(R.string.get_camera_permission), TestSupport.lastToast());
        assertNotEquals(ScanQrActivity.class.getName(), next(ac));
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        click(ac, R.id.ivFileTransferScan);
        IntentForResult toScan = shadowOf(ac).getNextStartedActivityForResult();
        ScanQrActivity scan = Robolectric.buildActivity(ScanQrActivity.class, toScan.intent).setup().get();
        // A plain 9x9 bitmap holds no QR, so the scanner keeps running.
        showFrame(scan, Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888));
        assertFalse(scan.isFinishing());
        click(scan, R.id.ivScanQrBack);
        // Back gives no data, and an empty SERVER_IP is refused too; neither shows a dialog.
        shadowOf(ac).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), null);
        shadowOf(ac).receiveResult(toScan.intent, Activity.RESULT_OK, new Intent().putExtra("SERVER_IP", ""));
        assertNull(ShadowDialog.getLatestDialog());
        // A real address with no sender behind it still shows the progress dialog, which back then
        // closes.
        shadowOf(ac).receiveResult(toScan.intent, Activity.RESULT_OK, new Intent().putExtra("SERVER_IP", "127.0.0.1"));
        Dialog stalled = ShadowDialog.getLatestDialog();
        stalled.onBackPressed();
        assertFalse(stalled.isShowing());
    }

    /**
     * Creates the folder under the external app files directory if needed.
     */
    private File dir(String name) {
        File d = new File(PathUtils.getExternalAppFilesPath(), name);
        d.mkdirs();
        return d;
    }

    private File media(String table, String name) throws Exception {
        File f = new File(dir("src"), name);
        // Content is built from the name, so each file's bytes differ and the byte comparison
        // after a transfer can tell files apart.
        Files.write(f.toPath(), ("bytes of " + name).getBytes());
        // A null table writes the file without adding it to the store, as install does for apks;
        // the type is the table name followed by /x.
        if (table != null) store.add(table, f, table + "/x", 0);
        return f;
    }

    private File install(String pkg, int flags) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName = pkg;
        pi.applicationInfo.flags = flags;
        // The label Demo is what the received apk is named after.
        pi.applicationInfo.nonLocalizedLabel = "Demo";
        pi.applicationInfo.sourceDir = media(null, pkg + ".apk").getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        // Returns the apk file written at sourceDir.
        return new File(pi.applicationInfo.sourceDir);
    }

    private List<TranRecordBean> records() {
        return GsonUtils.fromJson(SPUtil.getString(app, "TRAN_RECORD", ""), new TypeToken<List<TranRecordBean>>() {
        }.getType());
    }

    private static FileTransferActivity open(int... filled) {
        FileTransferActivity ac = Robolectric.buildActivity(FileTransferActivity.class).setup().get();
        // Waits until every listed kind has at least one row; with no kinds, allMatch is true at
        // once.
        TestSupport.idleUntil(() -> Arrays.stream(filled).allMatch(i -> adapter(ac, i).getItemCount() > 0));
        return ac;
    }

    private static void showFrame(ScanQrActivity scan, Bitmap shown) {
        // The scanner's camera is read from its private mCamera field to learn the preview size.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        Camera.Size s = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luminance plane followed by half as many bytes of chroma: a 640x480
        // frame needs 640*480*3/2 = 460,800 bytes.
        byte[] nv21 = new byte[s.width * s.height * 3 / 2];
        // The frame starts white, then the bitmap is copied into the top-left of the luminance
        // plane, with black pixels as 0 and all others as 255. The bitmap must fit inside the
        // preview size.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) nv21[y * s.width + x] = (byte) (shown.getPixel(x, y) == Color.BLACK ? 0 : 255);
        }
        // Delivers the frame to the preview callback the scanner registered.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity ac, int kind) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) ac.findViewById(RVS[kind])).getAdapter();
    }

    private static View row(Activity ac, int kind, String key) {
        List<?> data = adapter(ac, kind).getData();
        // Finds the first item whose JSON contains key, so a key must match its intended item
        // before any other. With no match, get runs past the end and throws.
        for (int i = 0; ; i++) if (GsonUtils.toJson(data.get(i)).contains(key)) return row(ac.findViewById(RVS[kind]), i);
    }

    private static void tap(Activity ac, int kind, String... keys) {
        // Switches to the kind's tab first so its list is shown; keys are tapped in the order
        // given, which sets the pick numbers.
        click(ac, TABS[kind]);
        for (String key : keys) row(ac, kind, key).performClick();
    }

    private static String pos(Activity ac, File pic) {
        TextView v = row(ac, 0, pic.getPath()).findViewById(R.id.tvAlbumItemPos);
        // Empty when the number is hidden, meaning the picture is not picked.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    private static View row(RecyclerView rv, int pos) {
        // Lays the list out as a 4000px square so view holders exist for the rows looked up.
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 4000, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void click(Activity ac, int id) {
        ac.findViewById(id).performClick();
    }

    private static String next(Activity ac) {
        // Consumes the next started intent; with nothing started, it fails on the null intent.
        return shadowOf(ac).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity ac, int id) {
        return ((TextView) ac.findViewById(id)).getText().toString();
    }

    private static void assertRows(RecyclerView rv, String... rows) {
        assertEquals(rows.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // Each group row holds its own inner list; its adapter type and the item count text
            // are checked against the expected row.
            RecyclerView list = row(rv, i).findViewById(R.id.rvRecordItemList);
            int kind = ((TranRecordBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(i)).kind;
            TextView num = row(rv, i).findViewById(R.id.tvTranRecordItemNum);
            assertEquals(rows[i] + " items", kind + " " + list.getAdapter().getClass().getSimpleName() + " " + num.getText());
            // Picture and video groups (kinds 1 and 2) lay out as a grid, and the rest do not.
            assertEquals(kind <= 2, list.getLayoutManager() instanceof GridLayoutManager);
        }
    }

    /**
     * Fake contacts provider: every query returns all rows, whatever the URI, selection or order.
     */
    public static class Contacts extends FakeMediaStore {
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor rejects a row whose length differs from the projection, so the
            // three-value rows need a three-column projection.
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : rows) c.addRow(row);
            return c;
        }
    }
}
