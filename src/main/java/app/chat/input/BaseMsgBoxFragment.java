/*
 * Abstract fragment base that holds a view binding, a destroyed flag and a Handler shared by all
 * instances, and calls initViews once the view exists so subclasses can set up widgets by
 * overriding it.
 */
package app.chat.input;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.base.BaseWooFragment;
import j1.BaseBinding;

public abstract class BaseMsgBoxFragment<vb extends BaseBinding> extends BaseWooFragment {
    public int pendingCount;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * first loads this class; RecentContactDeleter posts its follow-up work here.
     */
    public static final Handler mainHandler = new Handler();
    public boolean destroyed;
    public vb binding;

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.destroyed = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so the flag reads true for the rest of the fragment's life.
        this.destroyed = true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews() {
    }
}
