/*
 * On each text change, the whole current text is passed to the fragment's filter; the before and
 * after callbacks do nothing.
 */
package app.follow;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final FollowFragment fragment;
    public SearchTextWatcher(FollowFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence seq, int n, int n2, int n3) {
        fragment.getFilter().filter(seq);
    }
}
