/*
 * Every screen subclass gives its layout id through the no-argument onCreate(); the lifecycle
 * onCreate inflates that layout into mDataBinding and then calls initView followed by initData, so
 * anything set up in initView is ready when initData runs. Clicks on plain views, adapter items
 * and adapter child views all lead to two overridable callbacks, so a subclass overrides only
 * onClickCallback or onItemClickCallback. One progress dialog is made on first use and reused
 * after that.
 */
package flc.ast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Base of every screen: binds the layout that onCreate() names, then runs initView and initData.
 * It is the click, item-click and item-child-click listener of its views and adapters.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {

    protected DB mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout id comes from the subclass's onCreate() override, which must return a valid
        // layout before anything else here can run; the last argument passes this activity as the
        // binding component.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), onCreate(), null, false, this);
        setContentView(mDataBinding.getRoot());
        // initView runs before initData, so the adapters and listeners made there exist by the
        // time data loading starts.
        initView();
        initData();
    }

    /**
     * @return the screen's layout id
     */
    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    protected void onClickCallback(View v) {
    }

    protected void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Child clicks reuse the item-click callback, so a subclass that listens to both must tell
        // them apart by view.getId().
        onItemClickCallback(adapter, view, position);
    }

    public void showDialog(String message) {
        // The dialog is made once and kept; later calls only change its message, and because it is
        // not cancelable only dismissDialog hides it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(message);
        mDialog.show();
    }

    public void dismissDialog() {
        // Does nothing when showDialog has never been called.
        if (mDialog != null) mDialog.dismiss();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
