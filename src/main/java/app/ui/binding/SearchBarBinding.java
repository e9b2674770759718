/*
 * Holds a search bar's views: the cancel image as clearIcon, a RecyclerView as list, a TextView as
 * confirmText and the EditText as input, each assigned from the constructor argument in the same
 * position.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import j1.BaseBinding;

public final class SearchBarBinding implements BaseBinding {

    public final ImageView clearIcon;

    public final RecyclerView list;

    public final TextView confirmText;

    public final EditText input;

    public SearchBarBinding(LinearLayout root, ImageView ivCancel, RecyclerView ivClear, TextView rv, EditText tvConfirm) {
        this.clearIcon = ivCancel;
        this.list = ivClear;
        this.confirmText = rv;
        this.input = tvConfirm;
    }
}
