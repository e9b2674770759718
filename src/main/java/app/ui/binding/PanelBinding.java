/*
 * Holds a root ViewGroup and three Views typed only as View, which lets both constructors fill the
 * same fields from differently typed widgets.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

public final class PanelBinding implements BaseBinding {
    public final ViewGroup root;

    public final View contentView;

    public final View headerView;

    public final View listView;

    public PanelBinding(ViewGroup root, View contentView, View headerView, View listView) {
        this.root = root;
        this.contentView = contentView;
        this.headerView = headerView;
        this.listView = listView;
    }

    /**
     * Typed overload for a LinearLayout root, ImageView header, RecyclerView list and TextView
     * content; its argument order puts contentView last, whereas the general constructor takes it
     * second.
     */
    public PanelBinding(LinearLayout root2, ImageView headerView, RecyclerView listView, TextView contentView) {
        this.root = root2;
        this.headerView = headerView;
        this.listView = listView;
        this.contentView = contentView;
    }
}
