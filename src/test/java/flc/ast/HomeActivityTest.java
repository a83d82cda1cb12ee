package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * The start: HomeActivity shows the transfer and files pages and opens the apps part. Run alone it
 * prints what the pages show (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsWithBothPagesAndOpensTheAppsScreens() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        View root = activity.findViewById(R.id.flHomePage);
        assertNotNull(root.findViewById(R.id.tvTranNum));
        assertNotNull(root.findViewById(R.id.myCpv));
        activity.findViewById(R.id.tvHomeFile).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ((View) root.findViewById(R.id.llFilePicture).getParent()).getVisibility());
        print(root, "");

        int[] entries = {R.id.tvHomeApkSearch, R.id.tvHomeApkColl, R.id.tvHomeApkImport};
        Class<?>[] screens = {ApkSearchActivity.class, ApkCollActivity.class, ApkImportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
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
