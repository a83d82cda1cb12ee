/*
 * Two pages share one container and are shown one at a time by hiding the other rather than
 * replacing it, so a hidden page keeps its state. The pages are created and tagged only on the
 * first start; after a recreate they are found again by tag. The two tab views switch pages, and
 * the three app entries each open their own screen through BaseAc.startActivity.
 */
package flc.ast;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zhiguanjia.apksq.R;

import flc.ast.activity.ApkCollActivity;
import flc.ast.activity.ApkImportActivity;
import flc.ast.activity.ApkSearchActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FileFragment;
import flc.ast.fragment.TranFragment;

/**
 * The start screen: the transfer and files pages under two tabs, and the entries to the apps part.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    private Fragment tranFragment;
    private Fragment fileFragment;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // After a recreate the FragmentManager has brought the pages back: take them up by tag.
        tranFragment = getSupportFragmentManager().findFragmentByTag("tran");
        fileFragment = getSupportFragmentManager().findFragmentByTag("file");
        // Only the transfer page is checked because both pages are added in the same transaction,
        // so after a recreate they come back together.
        if (tranFragment == null) {
            tranFragment = new TranFragment();
            fileFragment = new FileFragment();
            // commitNow applies the adds at once, so both pages are attached before any tab click
            // can hide or show them; the file page starts hidden, which makes transfer the first
            // page seen.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flHomePage, tranFragment, "tran")
                    .add(R.id.flHomePage, fileFragment, "file")
                    .hide(fileFragment)
                    .commitNow();
        }
        mDataBinding.tvHomeTran.setOnClickListener(this);
        mDataBinding.tvHomeFile.setOnClickListener(this);
        mDataBinding.tvHomeApkSearch.setOnClickListener(this);
        mDataBinding.tvHomeApkColl.setOnClickListener(this);
        mDataBinding.tvHomeApkImport.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // All five views registered above arrive here through BaseAc.onClick.
        switch (v.getId()) {
            case R.id.tvHomeTran:
                // Hiding and showing keep both pages alive; tapping the tab of the page already
                // shown just hides the other page again.
                getSupportFragmentManager().beginTransaction().hide(fileFragment).show(tranFragment).commit();
                break;
            case R.id.tvHomeFile:
                getSupportFragmentManager().beginTransaction().hide(tranFragment).show(fileFragment).commit();
                break;
            case R.id.tvHomeApkSearch:
                startActivity(ApkSearchActivity.class);
                break;
            case R.id.tvHomeApkColl:
                startActivity(ApkCollActivity.class);
                break;
            case R.id.tvHomeApkImport:
                startActivity(ApkImportActivity.class);
                break;
        }
    }
}
