/*
 * Fallback holder with no content view and empty inflate and bind steps, used when the chosen
 * holder class cannot be instantiated.
 */
package app.chat.message2;

import android.view.View;

public final class EmptyMessageViewHolder extends MsgViewHolderBase {
    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void inflateContentView() {
    }

    @Override
    public final void bindContentView() {
    }
}
