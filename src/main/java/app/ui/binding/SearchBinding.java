/*
 * Groups a search layout's views: a LinearLayout root, a search EditText, toolbar and footer
 * LinearLayouts, a RecyclerView, a nested TitleBarBinding and a ViewHolderBinding, each copied
 * once into a final field.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;
import billing.ViewHolderBinding;

public final class SearchBinding implements BaseBinding {

    public final LinearLayout rootView;


    public final EditText searchInput;

    public final LinearLayout toolbar;

    public final TitleBarBinding filterHolder;

    /**
     * Despite its name, pagerHolder is a ViewHolderBinding, the type the other bindings here store
     * as emptyHolder; filterHolder is a TitleBarBinding.
     */
    public final ViewHolderBinding pagerHolder;

    public final LinearLayout footer;

    public final RecyclerView recyclerView;

    public SearchBinding(LinearLayout rootView, EditText searchInput
            , LinearLayout toolbar, TitleBarBinding filterHolder
            , ViewHolderBinding pagerHolder, LinearLayout footer, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.filterHolder = filterHolder;
        this.pagerHolder = pagerHolder;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }


}
