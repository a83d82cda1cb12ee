/*
 * Drives the files tab of HomeActivity, the per-kind screens, the music edit mode and the file
 * search under Robolectric, with a FakeMediaStore and the shadow package manager as the only
 * sources of media and apps. Each test seeds files of known sizes through addMedia and opens a
 * screen. It then waits on the main looper with idleUntil for the background loading to show, and
 * reads view text or the next started intent. Static fields on the screens (searchText, imgPath,
 * videoPath, packageName) carry state between screens, so setUp resets searchText before each
 * test.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static flc.ast.TestSupport.idleUntil;
import static flc.ast.TestSupport.lastToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.zhiguanjia.apksq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import flc.ast.activity.*;
import flc.ast.adapter.MusicAdapter;
import flc.ast.utils.MyProgressBar;

@RunWith(RobolectricTestRunner.class)
public class FilesPageTest {

    /**
     * Content URIs the PDF and cat_song.mp3 rows are expected to get. Together with images/media/1
     * and video/media/3 asserted below, the ids follow the order of store.add in addMedia, so the
     * fourth added row is 4 and the fifth is 5.
     */
    private static final String PDF = "content://media/external/file/4", SONG = "content://media/external/audio/media/5";
    /**
     * KINDS builds ids such as llFilePicture, tvPictureNum and sbPicture, and names the screen
     * each tile opens. SECTIONS builds the llFileSearch and rvFileSearch ids in the order
     * sections() reports them.
     */
    private static final String[] KINDS = {"Picture", "Video", "Document", "Music", "App"};
    private static final String[] SECTIONS = {"Picture", "Video", "Doc", "Music", "NoData"};
    private FakeMediaStore store;
    private ShadowPackageManager pm;

    @Before
    public void setUp() {
        TestSupport.setUpDevice();
        // 1000 blocks with 250 free, at Robolectric's 4096-byte block size, give 4,096,000 bytes
        // total, 3,072,000 used and 1,024,000 (1000KB) free. These are the 75 and the storage
        // figures asserted below.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The app's own package is flagged as system; the expected App figures below count only
        // notes.apk from addMedia.
        pm.getInternalMutablePackageInfo("com.zhiguanjia.apksq").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        store = FakeMediaStore.install();
        // searchText is static, so a value set by one test would otherwise reach the next.
        FileSearchActivity.searchText = "";
    }

    /**
     * Sizes are chosen to give round figures: the two pictures sum to 768,000 bytes, shown as
     * 750.0KB, and the 1,152,000-byte apk shows as 1.1MB.
     */
    private void addMedia() throws Exception {
        store.add("images", file("cat.jpg", 512_000), "image/jpeg", 0);
        store.add("images", file("dog.png", 256_000), "image/png", 0);
        // The last argument 65_000 is expected to appear in VideoActivity as the length 01:05,
        // that is 65 seconds.
        store.add("video", file("cat_clip.mp4", 40_960), "video/mp4", 65_000);
        store.add("file", file("catalog.pdf", 1_536_000), "application/pdf", 0);
        store.add("audio", file("cat_song.mp3", 192_000), "audio/mpeg", 0);
        store.add("audio", file("dog_song.mp3", 192_000), "audio/mpeg", 0);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = file("notes.apk", 1_152_000).getPath();
        pm.installPackage(info);
    }

    @Test
    public void fileTabShowsStorageAndCategoriesSearchesAndOpensTiles() throws Exception {
        addMedia();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.tvHomeFile);
        // An empty count text gives "| " in figures(), so this waits until every kind has its
        // count.
        idleUntil(() -> !figures(home).contains("| "));
        // The circle view's progress is read from its private field mProgress; 75 is 750 used of
        // 1000 blocks.
        assertEquals(75, (int) ReflectionHelpers.getField(home.findViewById(R.id.myCpv), "mProgress"));
        assertEquals("Total: 4MB 3MB 1000KB 1000KB", text(home, R.id.tvFileTotalMemory) + " " + text(home, R.id.tvFileUsedMemory)
                + " " + text(home, R.id.tvFileFreeMemory1) + " " + text(home, R.id.tvFileFreeMemory2));
        // For pictures, documents, music and apps, the progress matches that kind's share of the
        // 3,072,000 used bytes, rounded down: 768,000 gives 25, and 384,000 gives 12.5, shown as
        // 12.
        assertEquals("|2 items 750.0KB 25|1 items 40.0KB 5|1 items 1.5MB 50|2 items 375.0KB 12|1 items 1.1MB 37", figures(home));

        // An empty search box shows a toast and starts nothing.
        click(home, R.id.ivFileSearch);
        assertEquals("Please enter a name", lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        type(home, R.id.etFileSearch, "cat");
        click(home, R.id.ivFileSearch);
        // The query reaches FileSearchActivity through its static searchText, not through the
        // intent.
        assertEquals("FileSearchActivity cat", started(home) + " " + FileSearchActivity.searchText);
        // Each tile opens the activity named after its kind; started() consumes one intent per
        // click, so the loop checks them in order.
        for (String kind : KINDS) {
            click(home, id("llFile" + kind));
            assertEquals(kind + "Activity", started(home));
        }
    }

    @Test
    public void fileTabShowsZerosWhenEmptyAndReloadsOnResume() throws Exception {
        // The controller is kept so the activity can later be paused and resumed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idleUntil(() -> !figures(home).contains("| "));
        // With no media and no user apps, each kind shows zero items, 0MB and progress 0.
        assertEquals("|0 items 0MB 0|0 items 0MB 0|0 items 0MB 0|0 items 0MB 0|0 items 0MB 0", figures(home));
        // Text typed before the pause is expected to be gone after the resume, which is the empty
        // tail of the assertion below.
        type(home, R.id.etFileSearch, "cat");
        store.add("images", file("cat.jpg", 512_000), "image/jpeg", 0);
        // Resuming reloads the figures, picking up the picture added while the activity was open.
        controller.pause().resume();
        idleUntil(() -> figures(home).startsWith("|1"));
        // figures() starts with "|", so index 1 is the picture segment. 512,000 bytes is 500.0KB,
        // and 16 is its share of the 3,072,000 used bytes (16.7 rounded down).
        assertEquals("1 items 500.0KB 16 ", figures(home).split("\\|")[1] + " " + text(home, R.id.etFileSearch));
    }

    @Test
    public void categoryScreensListTheirKindAndOpenItems() throws Exception {
        addMedia();
        // start() waits for exactly two rows; tapping row 0 stores the chosen path and URI in
        // PreviewPictureActivity's static fields.
        PictureActivity pictures = start(PictureActivity.class, 2);
        tap(list(pictures), 0);
        assertEquals("PreviewPictureActivity cat.jpg content://media/external/images/media/1",
                started(pictures) + " " + new File(PreviewPictureActivity.imgPath).getName() + " " + PreviewPictureActivity.imgUri);

        VideoActivity videos = start(VideoActivity.class, 1);
        assertEquals("01:05", cellText(list(videos), 0, R.id.tvAlbumItemLength));
        tap(list(videos), 0);
        assertEquals("PreviewVideoActivity cat_clip.mp4", started(videos) + " " + new File(PreviewVideoActivity.videoPath).getName());

        DocumentActivity docs = start(DocumentActivity.class, 1);
        assertEquals("catalog.pdf", cellText(list(docs), 0, R.id.tvFileItemName));
        tap(list(docs), 0);
        // With no app resolving a PDF view intent, the screen toasts and starts nothing.
        assertEquals("No app can open this file", lastToast());
        assertNull(shadowOf(docs).getNextStartedActivity());
        // Once a resolver is registered, the same tap starts a view intent carrying the PDF's
        // content URI.
        addPdfViewer();
        tap(list(docs), 0);
        assertEquals(PDF, shadowOf(docs).getNextStartedActivity().getDataString());

        // Only com.example.notes is listed, so there is one row; its package name is handed over
        // in ApkDetailsActivity's static field.
        AppActivity apps = start(AppActivity.class, 1);
        tap(list(apps), 0);
        assertEquals("ApkDetailsActivity com.example.notes", started(apps) + " " + ApkDetailsActivity.packageName);
    }

    @Test
    public void musicPlaysCountsSelectionCancelsAndDeletesSelectedItems() throws Exception {
        addMedia();
        // Two rows: cat_song.mp3 (SONG) at position 0 and dog_song.mp3 at 1.
        MusicActivity music = start(MusicActivity.class, 2);
        RecyclerView rv = list(music);
        tap(rv, 0);
        Intent play = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + SONG + " audio/*", play.getAction() + " " + play.getDataString() + " " + play.getType());
        // In edit mode, taps toggle selection and the delete label shows the count: two taps
        // select both rows, and a second tap on row 1 clears it again.
        click(music, R.id.ivMusicEdit);
        tap(rv, 0);
        tap(rv, 1);
        assertEquals("Delete(2)", text(music, R.id.tvMusicDelete));
        tap(rv, 1);
        assertEquals("Delete(1)", text(music, R.id.tvMusicDelete));
        // Cancel leaves edit mode and clears every selection, which is checked after entering edit
        // mode again.
        click(music, R.id.tvMusicCancel);
        click(music, R.id.ivMusicEdit);
        MusicAdapter adapter = (MusicAdapter) rv.getAdapter();
        assertEquals("Delete(0) false false", text(music, R.id.tvMusicDelete) + " " + adapter.getItem(0).isSelected() + " " + adapter.getItem(1).isSelected());
        // Delete with nothing selected removes no row and shows no toast; idling one second of
        // looper time lets any posted work run before the check.
        click(music, R.id.tvMusicDelete);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, adapter.getItemCount());
        assertNull(lastToast());

        // Selecting only dog_song.mp3 and deleting it removes that row, after the "Deleted" toast.
        tap(rv, 1);
        click(music, R.id.tvMusicDelete);
        // The looper is advanced in 100ms steps each round, so delayed work comes due while the
        // toast is polled.
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "Deleted".equals(lastToast());
        });
        assertEquals("1 cat_song.mp3", adapter.getItemCount() + " " + cellText(rv, 0, R.id.tvMusicItemName));
        // After the delete, the delete label is hidden.
        assertEquals(View.GONE, music.findViewById(R.id.tvMusicDelete).getVisibility());
    }

    @Test
    public void searchShowsEachKindInItsSectionOpensItAndShowsNoData() throws Exception {
        addMedia();
        addPdfViewer();
        // This is set before opening, because the screen reads the static query when it starts.
        FileSearchActivity.searchText = "cat";
        FileSearchActivity search = open(FileSearchActivity.class);
        // Waits until the music section is shown before checking all sections.
        idleUntil(() -> search.findViewById(R.id.llFileSearchMusic).getVisibility() == View.VISIBLE);
        // "cat" matches one item of each kind and no dog file, so four sections show and NoData
        // stays hidden.
        assertEquals("11110", sections(search));
        String[] names = {"cat.jpg", "cat_clip.mp4", "catalog.pdf", "cat_song.mp3"};
        String opened = "";
        for (int i = 0; i < 4; i++) {
            RecyclerView rv = search.findViewById(id("rvFileSearch" + SECTIONS[i]));
            assertEquals(names[i] + " 1", cellText(rv, 0, R.id.tvSearchItemName) + " " + rv.getAdapter().getItemCount());
            tap(rv, 0);
            // Pictures and videos open their preview screens for result with code 1001. The PDF
            // and the song go out as plain view intents, which Robolectric records with request
            // code -1; the PDF intent has no type.
            ShadowActivity.IntentForResult next = shadowOf(search).getNextStartedActivityForResult();
            opened += "|" + next.requestCode + " " + (next.intent.getComponent() != null ? next.intent.getComponent().getClassName()
                    : next.intent.getDataString() + " " + next.intent.getType());
        }
        assertEquals("|1001 flc.ast.activity.PreviewPictureActivity|1001 flc.ast.activity.PreviewVideoActivity|-1 " + PDF + " null|-1 "
                + SONG + " audio/*", opened);

        // "Cat" with a capital matches none of these names, so only NoData shows.
        type(search, R.id.etFileSearchText, "Cat");
        click(search, R.id.ivFileSearchStart);
        // The search shows a dialog while it runs; once it closes, the new results are in.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("00001", sections(search));
        type(search, R.id.etFileSearchText, "");
        click(search, R.id.ivFileSearchStart);
        assertEquals("Please enter a name", lastToast());

        // The preview screens, opened without extras, read the path and URI stored by the taps
        // above.
        Activity picture = open(PreviewPictureActivity.class);
        assertEquals("cat.jpg", text(picture, R.id.tvPreviewPictureTitle));
        Activity video = open(PreviewVideoActivity.class);
        assertEquals("cat_clip.mp4 content://media/external/video/media/3", text(video, R.id.tvPreviewVideoTitle) + " "
                + shadowOf((VideoView) video.findViewById(R.id.vvPreviewVideo)).getVideoURIString());
    }

    /**
     * Writes a zero-filled file of the given size under the external app files directory; only the
     * size matters for the figures.
     */
    private static File file(String name, int bytes) throws Exception {
        File file = new File(PathUtils.getExternalAppFilesPath(), name);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), new byte[bytes]).toFile();
    }

    private void addPdfViewer() {
        // Registers an empty ResolveInfo for viewing application/pdf, so the document screen finds
        // an app to open the PDF.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), new ResolveInfo());
    }

    /**
     * Waits until the list has exactly rows items; any other count ends in idleUntil's timeout.
     */
    private static <T extends Activity> T start(Class<T> cls, int rows) {
        T activity = open(cls);
        idleUntil(() -> list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    /**
     * The kind screens use rvList, and the music screen uses rvMusicList.
     */
    private static RecyclerView list(Activity activity) {
        View rv = activity.findViewById(R.id.rvList);
        return rv != null ? (RecyclerView) rv : activity.findViewById(R.id.rvMusicList);
    }

    private static View cell(RecyclerView rv, int pos) {
        // A RecyclerView binds no view holders until it is measured and laid out. A 2000px square
        // gives room for the rows used here, and findViewHolderForAdapterPosition returns null for
        // a row outside it.
        int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 2000, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void tap(RecyclerView rv, int pos) {
        cell(rv, pos).performClick();
        // Runs what the click posted to the main looper before the caller checks results.
        ShadowLooper.idleMainLooper();
    }

    private static String cellText(RecyclerView rv, int pos, int id) {
        return ((TextView) cell(rv, pos).findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call reads the next
        // start; a call with nothing started fails on the null intent.
        String name = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static int id(String name) {
        // Looks ids up by name, so the loops can build them from KINDS and SECTIONS; an unknown
        // name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.zhiguanjia.apksq");
    }

    private static String sections(Activity a) {
        String shown = "";
        // One digit per SECTIONS entry, 1 when visible: "11110" means all kinds shown and NoData
        // hidden.
        for (String s : SECTIONS) shown += a.findViewById(id("llFileSearch" + s)).getVisibility() == View.VISIBLE ? 1 : 0;
        return shown;
    }

    private static String figures(Activity a) {
        String all = "";
        for (String k : KINDS) {
            // Each kind adds "|count size progress".
            all += "|" + text(a, id("tv" + k + "Num")) + " " + text(a, id("tv" + k + "Size")) + " " + ((MyProgressBar) a.findViewById(id("sb" + k))).getProgress();
        }
        return all;
    }
}
