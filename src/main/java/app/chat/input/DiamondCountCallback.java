package app.chat.input;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

/**
 * Shows the diamond balance returned by the server, clamped at zero.
 */
public final class DiamondCountCallback implements HttpResponeListener {
    public final GiftPanel panel;

    public DiamondCountCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String url, Object result) {
        DiamondRe response = (DiamondRe) result;
        // The balance is stored in pageIndex, which the send-result callback also decrements.
        panel.pageIndex = response.stone;
        if (panel.pageIndex < 0) {
            panel.pageIndex = 0;
        }
        panel.binding.diamondCount.setText(String.valueOf(panel.pageIndex));
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
    }

    @Override
    public void onFinished() {
    }
}
