/*
 * Robolectric tests that drive the app's compress, unzip and file-manager screens end to end,
 * writing real files under the app's external files folder and checking both what the lists show
 * and what lands on disk. Each test clicks through FileManageActivity, FileZipActivity,
 * SelFileActivity and LookFileActivity by building every next activity from the intent the
 * previous one started. Picking a file takes two steps: pick walks the selector and returns a
 * Runnable that delivers the result, so the caller decides when it arrives. waitFor advances the
 * main looper in 100 ms steps so posted and delayed work runs before each check.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.zhiguanjia.apksq.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import java.util.zip.*;

import flc.ast.activity.*;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class ZipPartTest {
    /**
     * Root for every file the tests write and for the MyZip and MyUnZip folders they inspect.
     */
    private File base;

    @Before
    public void setUp() {
        // Grants all-files access on the object TestSupport.setUpDevice returns, before any
        // activity is started.
        shadowOf(TestSupport.setUpDevice()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        base = new File(PathUtils.getExternalAppFilesPath());
    }

    // Two queued picks zip into MyZip; unzip mode offers the zips and restores the bytes.
    @Test
    public void zipsQueuedPicksAndUnzipsThemBack() throws Exception {
        write("docs/a.txt", "alpha");
        write("docs/b.pdf", "bravo");
        FileManageActivity fm = start(FileManageActivity.class);
        fm.findViewById(R.id.llFileManageKind1).performClick();
        FileZipActivity zip = next(fm, FileZipActivity.class);
        // Each result is delivered right after its pick, so a.txt is queued first and b.pdf
        // second.
        pick(zip, "a.txt").run();
        pick(zip, "b.pdf").run();
        // Right after both picks the second row still shows a percentage, not yet "Compressed".
        assertTrue(num(zip, 1).endsWith("%"));
        waitFor(() -> "Compressed".equals(num(zip, 1)));
        assertEquals("Compressed", num(zip, 0));
        // A finished row shows the drawable resource ayasuobao as its icon.
        ImageView icon = row(zip, R.id.rvFileZipList, 1).findViewById(R.id.ivZipItemImg);
        assertEquals(R.drawable.ayasuobao, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Tapping a row removes it: the first tap leaves only b.pdf, and the second empties the
        // list and shows the no-data view.
        row(zip, R.id.rvFileZipList, 0).performClick();
        assertEquals(Arrays.asList("b.pdf"), shown(zip, R.id.rvFileZipList, R.id.tvZipItemName));
        row(zip, R.id.rvFileZipList, 0).performClick();
        assertEquals(View.VISIBLE, zip.findViewById(R.id.tvFileZipNoData).getVisibility());

        // Sorted by name so each archive lines up with the contents expected at the end.
        String[] zips = new File(base, "MyZip").list();
        Arrays.sort(zips);
        fm.findViewById(R.id.llFileManageKind2).performClick();
        FileZipActivity unzip = next(fm, FileZipActivity.class);
        pick(unzip, zips[0]).run();
        // offered was filled by the previous pick, so this checks that the selector listed exactly
        // the two archives, in any order.
        assertEquals(new HashSet<>(Arrays.asList(zips)), new HashSet<>(offered));
        pick(unzip, zips[1]).run();
        waitFor(() -> "Unzipped".equals(num(unzip, 1)));
        // Each archive unpacks into a folder named after it without ".zip", so a zip named "x.zip"
        // yields "x/a.txt=alpha".
        assertEquals(Arrays.asList(zips[0].replace(".zip", "/a.txt=alpha"), zips[1].replace(".zip", "/b.pdf=bravo")), unzipped());
    }

    // MyUnZip then MyZip rows; a file opens in a viewer, a folder in LookFileActivity; the menu.
    @Test
    public void managerListsOpensSharesRenamesAndDeletes() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.llComp).performClick();
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<FileManageActivity> c = Robolectric.buildActivity(FileManageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        FileManageActivity fm = c.get();
        // Storage is still empty here, so the list first reports no data.
        waitFor(() -> fm.findViewById(R.id.llFileManageNoData).getVisibility() == View.VISIBLE);
        File u1 = write("MyUnZip/u1/x.txt", "x").getParentFile();
        File z1 = write("MyZip/z1.zip", "z");
        // The files are written after the first load, and pausing and resuming reloads the list;
        // MyUnZip entries come before MyZip ones.
        c.pause().resume();
        waitFor(() -> shown(fm).equals(Arrays.asList("u1", "z1.zip")));

        // No activity handles application/zip yet, so opening the archive only shows a toast.
        tap(fm, 1, R.id.llFileItemLook);
        assertEquals("No app can open this file", TestSupport.lastToast());
        addViewer("application/zip");
        tap(fm, 1, R.id.llFileItemLook);
        assertEquals(UriUtils.file2Uri(z1), shadowOf(fm).getNextStartedActivity().getData());
        // A folder row opens LookFileActivity and passes the folder through the static lookPath.
        tap(fm, 0, R.id.llFileItemLook);
        assertEquals(LookFileActivity.class.getName(), shadowOf(fm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(u1.getPath(), LookFileActivity.lookPath);

        menu(fm, 1, R.id.tvDialogXpopupShare);
        assertEquals(UriUtils.file2Uri(z1), shared(fm));

        // The rename box starts with the name minus its extension; an empty name keeps the dialog
        // open, and "z2" becomes z2.zip.
        Dialog dialog = menu(fm, 1, R.id.tvDialogXpopupRename);
        assertEquals("z1", ((EditText) dialog.findViewById(R.id.etDialogRename)).getText().toString());
        rename(dialog, "");
        assertEquals("Please enter a name", TestSupport.lastToast());
        assertTrue(dialog.isShowing());
        rename(dialog, "z2");
        waitFor(() -> shown(fm).equals(Arrays.asList("u1", "z2.zip")));
        assertTrue(new File(base, "MyZip/z2.zip").isFile());

        menu(fm, 0, R.id.tvDialogXpopupDelete);
        waitFor(() -> shown(fm).equals(Arrays.asList("z2.zip")));
        // Deleting a folder row removes the folder from disk, not just from the list.
        assertFalse(u1.exists());
    }

    // The folder screen opens files and a subfolder; share, rename (folder as typed), delete;
    // the parent still lists its own folder once a subfolder is open.
    @Test
    public void folderScreenListsOpensAndManagesEntries() throws Exception {
        write("MyUnZip/u1/sub/s.txt", "s");
        File x = write("MyUnZip/u1/x.txt", "x");
        File gone = write("MyUnZip/u1/gone.png", "g");
        FileManageActivity fm = start(FileManageActivity.class);
        waitFor(() -> shown(fm).equals(Arrays.asList("u1")));
        tap(fm, 0, R.id.llFileItemLook);
        LookFileActivity look = next(fm, LookFileActivity.class);
        waitFor(() -> shown(look).size() == 3);
        // Compared as sets, so the order of folder and file rows is not checked.
        assertEquals(new HashSet<>(Arrays.asList("sub", "x.txt", "gone.png")), new HashSet<>(shown(look)));

        addViewer("text/plain");
        addViewer("image/png");
        tap(look, shown(look).indexOf("x.txt"), R.id.llFileItemLook);
        assertEquals(UriUtils.file2Uri(x), shadowOf(look).getNextStartedActivity().getData());
        tap(look, shown(look).indexOf("gone.png"), R.id.llFileItemLook);
        assertEquals(UriUtils.file2Uri(gone), shadowOf(look).getNextStartedActivity().getData());
        menu(look, shown(look).indexOf("x.txt"), R.id.tvDialogXpopupShare);
        assertEquals(UriUtils.file2Uri(x), shared(look));

        // A folder takes the typed name whole, so "s.2" gains no extension.
        rename(menu(look, shown(look).indexOf("sub"), R.id.tvDialogXpopupRename), "s.2");
        waitFor(() -> shown(look).contains("s.2"));
        assertEquals("Renamed", TestSupport.lastToast());
        menu(look, shown(look).indexOf("gone.png"), R.id.tvDialogXpopupDelete);
        waitFor(() -> shown(look).size() == 2);
        assertFalse(gone.exists());
        assertEquals("Deleted", TestSupport.lastToast());

        tap(look, shown(look).indexOf("s.2"), R.id.llFileItemLook);
        LookFileActivity sub = next(look, LookFileActivity.class);
        waitFor(() -> shown(sub).equals(Arrays.asList("s.txt")));
        // The delete goes through the parent screen, not the subfolder screen opened just before.
        menu(look, shown(look).indexOf("x.txt"), R.id.tvDialogXpopupDelete);
        waitFor(() -> shown(look).equals(Arrays.asList("s.2")));
    }

    // A broken archive still completes and the queue goes on; finish, a pick and removals while a
    // chained job runs leave the queue whole.
    @Test
    public void brokenArchiveCompletesAndQueueGoesOn() throws Exception {
        // bad.zip holds plain text; good.zip is then overwritten with a real archive holding
        // d/g.txt.
        write("in/bad.zip", "not a zip");
        File good = write("in/good.zip", "");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(good))) {
            out.putNextEntry(new ZipEntry("d/g.txt"));
            out.write("golf".getBytes());
        }
        // A static flag read at start; false selects unzip mode, as the "Unzipped" statuses below
        // show.
        FileZipActivity.isZip = false;
        FileZipActivity unzip = start(FileZipActivity.class);
        pick(unzip, "bad.zip").run();
        pick(unzip, "good.zip").run();
        // The broken archive's row still ends as "Unzipped" rather than stopping the queue.
        waitFor(() -> "Unzipped".equals(num(unzip, 0)));
        // Row 1 is still running here, so the finish button leaves the screen open.
        unzip.findViewById(R.id.tvFileZipComp).performClick();
        assertFalse(unzip.isFinishing());
        pick(unzip, "bad.zip").run();
        row(unzip, R.id.rvFileZipList, 1).performClick();
        row(unzip, R.id.rvFileZipList, 0).performClick();
        // Three rows were queued and two are left, so just one of the two taps removed a row.
        assertEquals(2, shown(unzip, R.id.rvFileZipList, R.id.tvZipItemName).size());
        waitFor(() -> "Unzipped".equals(num(unzip, 1)));
        assertEquals("Unzipped", num(unzip, 0));
        // Only good.zip produces a file; the broken archive leaves nothing under MyUnZip.
        assertEquals(Arrays.asList("good/d/g.txt=golf"), unzipped());
        unzip.findViewById(R.id.tvFileZipComp).performClick();
        assertTrue(unzip.isFinishing());
    }

    /**
     * The names the selector listed during the most recent pick.
     */
    private List<String> offered;

    /**
     * Taps start, takes the for-result intent, builds the selector from it, waits for name to
     * appear and taps its row; the selector must finish itself. The returned Runnable hands the
     * selector's result code and intent back to zip.
     */
    private Runnable pick(FileZipActivity zip, String name) {
        zip.findViewById(R.id.llFileZipStart).performClick();
        Intent request = shadowOf(zip).getNextStartedActivityForResult().intent;
        assertEquals(SelFileActivity.class.getName(), request.getComponent().getClassName());
        SelFileActivity sel = Robolectric.buildActivity(SelFileActivity.class, request).setup().get();
        TestSupport.idleUntil(() -> shown(sel, R.id.rvList, R.id.tvFileItemName).contains(name));
        offered = shown(sel, R.id.rvList, R.id.tvFileItemName);
        row(sel, R.id.rvList, offered.indexOf(name)).performClick();
        assertTrue(sel.isFinishing());
        return () -> shadowOf(zip).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    private void tap(Activity a, int pos, int childId) {
        row(a, listId(a), pos).findViewById(childId).performClick();
    }

    /**
     * Opens a row's more menu, taps one entry and checks the popup closed. Callers use the
     * returned dialog only after the rename entry.
     */
    private Dialog menu(Activity a, int pos, int entryId) {
        tap(a, pos, R.id.ivFileItemMore);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entryId).performClick();
        assertFalse(popup.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The share must come as a chooser; the file uri is read from the wrapped intent's stream
     * extra.
     */
    private static Object shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static void rename(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etDialogRename)).setText(name);
        dialog.findViewById(R.id.tvDialogRenameRight).performClick();
    }

    /**
     * The type's hash gives each MIME type its own viewer component, and repeat calls do not add
     * it twice.
     */
    private static void addViewer(String type) throws Exception {
        ComponentName viewer = new ComponentName("com.viewer", "com.viewer.View" + type.hashCode());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, type);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(viewer);
        pm.addIntentFilterForActivity(viewer, filter);
    }

    /**
     * The folder screen and the manager screen use different list ids.
     */
    private static int listId(Activity a) {
        return a instanceof LookFileActivity ? R.id.rvLookFileList : R.id.rvFileManageList;
    }

    private static List<String> shown(Activity a) {
        return shown(a, listId(a), R.id.tvFileItemName);
    }

    /**
     * Returns an empty list while the RecyclerView is hidden, otherwise the chosen text of every
     * row in adapter order.
     */
    private static List<String> shown(Activity a, int rvId, int textId) {
        RecyclerView rv = a.findViewById(rvId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(a, rvId, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * The status text of one queue row, such as a percentage or "Compressed".
     */
    private static String num(Activity a, int pos) {
        return shown(a, R.id.rvFileZipList, R.id.tvZipItemNum).get(pos);
    }

    /**
     * Measuring and laying out on a 2000 by 4000 box makes the view holders exist;
     * findViewHolderForAdapterPosition gives null for a row that was not laid out.
     */
    private static View row(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * setup takes the activity through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * Fails unless the last started intent targets cls, then builds that activity from it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Each poll first moves the main looper clock on by 100 ms; TestSupport.idleUntil decides how
     * long to keep polling.
     */
    private static void waitFor(BooleanSupplier cond) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /**
     * Creates any missing parent folders; the text is written with the platform's default charset.
     */
    private File write(String rel, String text) throws IOException {
        File file = new File(base, rel);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * Lists every regular file under MyUnZip, sorted by path, as "relative/path=content", e.g.
     * "good/d/g.txt=golf".
     */
    private List<String> unzipped() throws IOException {
        Path dir = new File(base, "MyUnZip").toPath();
        List<String> files = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path p : paths.filter(Files::isRegularFile).sorted().toArray(Path[]::new)) {
                files.add(dir.relativize(p) + "=" + new String(Files.readAllBytes(p)));
            }
        }
        return files;
    }
}
