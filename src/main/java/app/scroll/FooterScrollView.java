/*
 * Wraps an existing view as a refresh header for SmartRefreshLayout, leaving all behaviour to
 * SimpleComponent.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public final class FooterScrollView extends SimpleComponent implements RefreshHeader {

    public FooterScrollView(View view) {
        super(view);
    }
}
