/*
 * Checks HomeActivity's two pages, the file tab after a recreate and the three apps entries in a
 * single test, printing the text of both pages along the way.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zhiguanjia.apksq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import flc.ast.activity.ApkCollActivity;
import flc.ast.activity.ApkImportActivity;
import flc.ast.activity.ApkSearchActivity;
import flc.ast.fragment.FileFragment;
import flc.ast.fragment.TranFragment;

import java.util.List;

/**
 * The start: HomeActivity shows the transfer and files pages and opens the apps part. Run alone it
 * prints what the pages show (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsWithBothPagesAndOpensTheAppsScreens() {
        TestSupport.setUpDevice();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The transfer page is shown first, and the files page is added but hidden.
        assertTrue(pages.get(0) instanceof TranFragment && pages.get(0).isVisible());
        assertFalse(pages.get(1).isVisible());
        TextView zipCount = activity.findViewById(R.id.tvCompNum);
        // With no zips, the count reads 0, then the file_num string, two spaces and 0MB.
        assertEquals("0" + activity.getString(R.string.file_num) + "  0MB", zipCount.getText().toString());

        // A recreate (a turn, dark mode) keeps one page of each, and the tabs work as before.
        activity = controller.recreate().get();
        // The fragment list is read again from the recreated activity, since the earlier list
        // belonged to the old one.
        pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        activity.findViewById(R.id.tvHomeFile).performClick();
        ShadowLooper.idleMainLooper();
        // The File tab shows FileFragment and hides TranFragment.
        assertTrue(pages.get(1) instanceof FileFragment && pages.get(1).isVisible());
        assertFalse(pages.get(0).isVisible());
        TextView apps = activity.findViewById(R.id.tvAppNum);
        // The app count is filled by background work; waiting for it means the printed pages show
        // loaded figures.
        TestSupport.idleUntil(() -> apps.getText().length() > 0);
        for (Fragment page : pages) {
            System.out.println("== " + page.getClass().getSimpleName());
            print(page.getView(), "");
        }

        // entries and screens pair up by index, and each click's intent is read before the next
        // click.
        int[] entries = {R.id.tvHomeApkSearch, R.id.tvHomeApkColl, R.id.tvHomeApkImport};
        Class<?>[] screens = {ApkSearchActivity.class, ApkCollActivity.class, ApkImportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void print(View view, String indent) {
        // Hidden views and their children are skipped, except the root, which is passed with an
        // empty indent; each level adds one space.
        if (view.getVisibility() != View.VISIBLE && !indent.isEmpty()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
