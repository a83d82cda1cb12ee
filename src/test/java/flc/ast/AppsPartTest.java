/*
 * Robolectric tests drive the app-manager screens end to end: search, details, export, uninstall,
 * favourites and the exported list. setUp writes three fake APK files and registers them with the
 * shadow package manager, two as user apps and one as a system app. It then empties the favourites
 * and export records so each test starts from none. Helpers start activities, click views and idle
 * the main looper so posted work runs, then read back texts, toasts, the clipboard, dialogs and
 * started intents. Tests assert exact texts and lists, so they depend on the app's strings and
 * formats.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static flc.ast.TestSupport.idleUntil;
import static flc.ast.TestSupport.lastToast;

import android.app.*;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.apkextract.lib.model.*;
import com.zhiguanjia.apksq.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import flc.ast.activity.*;

@RunWith(RobolectricTestRunner.class)
public class AppsPartTest {

    /**
     * A fixed install time lets the expected date string be built with date(UPDATED).
     */
    private static final long UPDATED = 1700000000000L;
    private static final String CALC = "com.test.calc", NOTES = "com.test.notes", CAM = "com.test.cam";
    private Application app;
    private File calcApk;
    private byte[] calc;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.setUpDevice();
        // The Calculator APK and its bytes are kept, because shares, exports and the install
        // intent are compared against them byte for byte.
        calcApk = install(CALC, "Calculator", 0);
        calc = Files.readAllBytes(calcApk.toPath());
        install(NOTES, "Notes", 0);
        // Only Camera is flagged FLAG_SYSTEM, which the search and uninstall tests rely on.
        install(CAM, "Camera", ApplicationInfo.FLAG_SYSTEM);
        AeCollectManager coll = AeCollectManager.getInstance();
        // Favourites and export records are cleared, since tests assert exact lists such as
        // List.of(CALC).
        for (String p : coll.getCollectPackageNames()) coll.delPackageName(p);
        for (AeExportInfo i : AeExporter.getInstance().getExportInfos()) AeExporter.getInstance().delExport(i);
    }

    /**
     * Writes a fake APK made of pkg repeated 160 times and registers a PackageInfo pointing at it.
     * For CALC that is 13 chars × 160 = 2080 bytes, which the screens show as 2.0KB (2080 / 1024 ≈
     * 2.03).
     */
    private File install(String pkg, String name, int flags) throws Exception {
        File apk = new File(PathUtils.getExternalAppFilesPath(), pkg + ".apk");
        Files.write(apk.toPath(), pkg.repeat(160).getBytes());
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1.2";
        pi.lastUpdateTime = UPDATED;
        // nonLocalizedLabel is the label returned without resources, here the shown app name.
        // sourceDir is the path the screens show and copy, and the file they share and export.
        ApplicationInfo ai = pi.applicationInfo = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = name;
        ai.sourceDir = apk.getPath();
        ai.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(pi);
        return apk;
    }

    /**
     * setup() runs create, start and resume and makes the activity visible, so its views are laid
     * out and clickable.
     */
    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * ApkDetailsActivity reads its app from the static packageName, so that field is set before
     * building. A later start() without setting it reuses the last value.
     */
    private static ApkDetailsActivity details(String pkg) {
        ApkDetailsActivity.packageName = pkg;
        return start(ApkDetailsActivity.class);
    }

    /**
     * Pops the next started intent, so each call consumes one; it returns null when nothing was
     * started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException if nothing was started, which fails the test.
     */
    private static String opened(Activity a) {
        return next(a).getComponent().getClassName();
    }

    private static String text(Object p, int id) {
        View v = p instanceof Activity ? ((Activity) p).findViewById(id) : ((View) p).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted before the test reads any state.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String clip() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String dialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Returns the drawable resource id the star icon was created from, which tells the two star
     * drawables apart.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.ivApkDetailsColl)).getDrawable()).getCreatedFromResId();
    }

    private byte[] read(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * Expects a chooser on the application's started-activity queue and reads the bytes behind the
     * EXTRA_STREAM Uri of the wrapped intent.
     */
    private byte[] shared() throws Exception {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return read(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Must match the screens' date format exactly, three spaces included.
     */
    private static String date(long ms) {
        return new SimpleDateFormat("yyyy/MM/dd   HH:mm").format(ms);
    }

    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.etApkSearchText)).setText(text);
        click(a, R.id.ivApkSearchStart);
    }

    /**
     * Returns the adapter's backing list, which holds package names rather than rows, so results
     * are compared as plain strings.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void searchListsMatchingUserAppsAndOpensDetails() {
        ApkSearchActivity a = start(ApkSearchActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvApkSearchList);
        search(a, "Ca");
        idleUntil(() -> rv.getChildCount() > 0);
        // "Ca" matches both the Calculator and Camera labels, yet only CALC is listed, so search
        // covers user apps only. Tapping the row sets the static packageName and opens details.
        assertEquals(List.of(CALC), data(rv));
        assertEquals("Calculator", text(rv.getChildAt(0), R.id.tvApkItemName));
        rv.getChildAt(0).performClick();
        assertEquals(ApkDetailsActivity.class.getName(), opened(a));
        assertEquals(CALC, ApkDetailsActivity.packageName);
    }

    @Test
    public void searchKeepsResultsOnEmptyInputAndIsCaseSensitive() {
        ApkSearchActivity a = start(ApkSearchActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvApkSearchList);
        search(a, "Notes");
        idleUntil(() -> data(rv).size() > 0);
        // Empty input only shows a toast, and the earlier Notes result stays visible.
        search(a, "");
        assertEquals("Please enter a name", lastToast());
        assertEquals(List.of(NOTES), data(rv));
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Lower-case "notes" does not match "Notes", so the list hides and the no-data text shows.
        search(a, "notes");
        idleUntil(() -> a.findViewById(R.id.tvApkSearchNoData).isShown());
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void detailsShowTheAppCopyStarShareAndLook() throws Exception {
        ApkDetailsActivity a = details(CALC);
        assertNotNull(((ImageView) a.findViewById(R.id.ivApkDetailsIcon)).getDrawable());
        assertEquals("Calculator", text(a, R.id.tvApkDetailsName));
        assertEquals("(1.2)", text(a, R.id.tvApkDetailsVersion));
        assertEquals("Package: " + CALC, text(a, R.id.tvApkDetailsPackageName));
        // The 2080 bytes show as 2.0KB; see install().
        assertEquals("Size: 2.0KB", text(a, R.id.tvApkDetailsSize));
        assertEquals("Installed: " + date(UPDATED), text(a, R.id.tvApkDetailsDate));
        assertEquals(calcApk.getPath(), text(a, R.id.tvApkDetailsPath));
        click(a, R.id.tvApkDetailsPackageName);
        assertEquals(CALC, clip());
        assertEquals("Copied", lastToast());
        click(a, R.id.llApkDetailsPathCopy);
        assertEquals(calcApk.getPath(), clip());
        click(a, R.id.ivApkDetailsColl);
        assertEquals(R.drawable.ayishoucang, icon(a));
        // The second start() reads the same static package and still shows the star, so starring
        // is persisted; the next click clears it.
        a = start(ApkDetailsActivity.class);
        assertEquals(R.drawable.ayishoucang, icon(a));
        click(a, R.id.ivApkDetailsColl);
        assertFalse(AeCollectManager.getInstance().isPackageCollected(CALC));
        assertEquals(R.drawable.ashoucnag, icon(a));
        click(a, R.id.rlApkDetailsShare);
        assertArrayEquals(calc, shared());
        click(a, R.id.tvApkDetailsLook);
        Intent look = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, look.getAction());
        assertEquals("package:" + CALC, look.getDataString());
    }

    @Test
    public void exportCopiesAsksBeforeCoveringAndFailsWithoutTheApk() throws Exception {
        ApkDetailsActivity a = details(CALC);
        File out = new File(AeExporter.getExportRootDir(), CALC + ".apk");
        click(a, R.id.rlApkDetailsImport);
        assertTrue(dialogText().startsWith("Export the APK of Calculator"));
        // The first export asks for confirmation, then copies the source APK byte for byte.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> "Export done".equals(lastToast()));
        assertArrayEquals(calc, Files.readAllBytes(out.toPath()));
        // The export is overwritten with one byte, so a later copy shows up as the length going
        // back to 2080.
        Files.write(out.toPath(), new byte[]{1});
        click(a, R.id.rlApkDetailsImport);
        assertTrue(dialogText().startsWith(CALC + ".apk already exists"));
        // When the file exists, positive keeps it (the length stays 1), and negative overwrites it
        // (the length returns to calc.length).
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, out.length());
        click(a, R.id.rlApkDetailsImport);
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        idleUntil(() -> out.length() == calc.length);
        // With the source APK gone, the overwrite attempt fails and shows a toast.
        calcApk.delete();
        click(a, R.id.rlApkDetailsImport);
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        idleUntil(() -> "Export failed".equals(lastToast()));
    }

    @Test
    public void uninstallAsksThenRefusesSystemAppsAndOpensTheSystemPageOtherwise() {
        ApkDetailsActivity a = details(CAM);
        click(a, R.id.tvApkDetailsUnload);
        assertEquals("Uninstall Camera", dialogText());
        // Camera has FLAG_SYSTEM, so confirming only shows a toast and starts nothing.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("This is a system app and cannot be uninstalled", lastToast());
        assertNull(next(a));
        a = details(NOTES);
        click(a, R.id.tvApkDetailsUnload);
        // For a user app nothing starts until the dialog is confirmed; after that, an intent with
        // the package:com.test.notes data is started.
        assertNull(next(a));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("package:" + NOTES, next(a).getDataString());
    }

    @Test
    public void favouritesListOpensDetailsAndUnstarReloads() {
        AeCollectManager coll = AeCollectManager.getInstance();
        coll.addPackageName(CALC);
        coll.addPackageName(NOTES);
        ActivityController<ApkCollActivity> c = Robolectric.buildActivity(ApkCollActivity.class).setup();
        ApkCollActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rvApkCollList);
        idleUntil(() -> rv.getChildCount() == 2);
        assertEquals("Calculator", text(rv.getChildAt(0), R.id.tvApkCollItemName));
        // Row 1 is Notes, added second; tapping it opens details with NOTES in the static field.
        rv.getChildAt(1).findViewById(R.id.llApkCollItemView).performClick();
        assertEquals(ApkDetailsActivity.class.getName(), opened(a));
        assertEquals(NOTES, ApkDetailsActivity.packageName);
        // Each pass unstars the first row: the first pass leaves NOTES, and the second empties the
        // list and shows the no-data text.
        for (String left : new String[]{NOTES, null}) {
            rv.getChildAt(0).findViewById(R.id.ivApkCollItemColl).performClick();
            // Runs main-looper tasks scheduled up to 500 ms ahead, so delayed work from the click
            // can finish before the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            idleUntil(() -> left == null ? a.findViewById(R.id.tvApkCollNoData).isShown() : data(rv).size() == 1);
            assertEquals(left == null ? List.of() : List.of(left), coll.getCollectPackageNames());
        }
        coll.addPackageName(CALC);
        // Pausing then resuming reloads the list, which picks up CALC added outside the screen.
        c.pause().resume();
        idleUntil(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(List.of(CALC), data(rv));
    }

    @Test
    public void exportedListOpensMoreWithCopyShareInstallAndDelete() throws Exception {
        // The APK is exported through the library directly, so the list has one entry without
        // going through the dialog.
        assertTrue(AeExporter.getInstance().export(CALC));
        File out = new File(AeExporter.getExportRootDir(), CALC + ".apk");
        ActivityController<ApkImportActivity> ci = Robolectric.buildActivity(ApkImportActivity.class).setup();
        ApkImportActivity list = ci.get();
        RecyclerView rv = list.findViewById(R.id.rvApkImportList);
        idleUntil(() -> rv.getChildCount() == 1);
        assertEquals("Calculator", text(rv.getChildAt(0), R.id.tvApkImportItemName));
        assertEquals("2.0KB", text(rv.getChildAt(0), R.id.tvApkImportItemSize));
        rv.getChildAt(0).performClick();
        assertEquals(ApkMoreActivity.class.getName(), opened(list));
        // Robolectric does not launch started intents, so the more screen is built by hand; it
        // reads the ApkMoreActivity.info set by the row click.
        ApkMoreActivity a = start(ApkMoreActivity.class);
        assertEquals("Calculator", text(a, R.id.tvApkMoreName));
        assertEquals("Size: 2.0KB", text(a, R.id.tvApkMoreSize));
        assertEquals("Exported: " + date(ApkMoreActivity.info.exportTime), text(a, R.id.tvApkMoreImportDate));
        click(a, R.id.tvApkMorePackageName);
        assertEquals(CALC, clip());
        click(a, R.id.llApkMorePathCopy);
        // Path copy gives the source APK path, not the exported file's path.
        assertEquals(calcApk.getPath(), clip());
        click(a, R.id.rlApkMoreShare);
        assertArrayEquals(calc, shared());
        click(a, R.id.tvApkMoreInstall);
        Intent install = next(a);
        // Install starts an intent typed as an APK, and its data Uri reads back the source bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(calc, read(install.getData()));
        click(a, R.id.tvApkMoreDelete);
        assertEquals("Delete the exported APK of Calculator?", dialogText());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(out.exists());
        // After the delete, pausing and resuming reloads the list, which is now empty.
        ci.pause().resume();
        idleUntil(() -> list.findViewById(R.id.tvApkImportNoData).isShown());
    }
}
