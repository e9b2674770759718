package com.luck.picture.lib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * Click listener for a view holder or album folder; a picks the target adapter, b is the item
 * position.
 */
public final class f_2 implements View.OnClickListener {
    public final int a;
    public final RecyclerView.Adapter c;
    public final Object d;
    public final int b;

    public f_2(RecyclerView.Adapter adapter, Object data, int position, int kind) {
        this.a = kind;
        this.c = adapter;
        this.d = data;
        this.b = position;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 is the gallery preview adapter; every other value is treated as the album
        // directory adapter.
        switch (a) {
            case 0:
                // library-internal click of the preview gallery (synthetic accessor, no public API)
                break;
            default:
                // library-internal click of the album list (synthetic accessor, no public API)
                break;
        }
    }
}
