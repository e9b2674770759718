/*
 * Handles the diamond-balance reply: the stone count is stored in the gift panel's pageIndex and
 * written into the panel's count text. The start, failure and finish callbacks do nothing.
 */
package app.chat.input;

import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class DiamondBalanceCallback implements HttpResponeListener {
    public final ChatInputController owner;

    public DiamondBalanceCallback(ChatInputController owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String url, int code, Throwable error) {
    }

    @Override
    public final void onStart(String url) {
    }

    @Override
    public final void onSuccess(String url, Object result) {
        DiamondRe diamondRe = (DiamondRe) result;
        // A negative balance is clamped to 0 before display; it is the panel's balance, which a
        // sent gift lowers.
        if ((owner.giftPanel.pageIndex = diamondRe.stone) < 0) {
            owner.giftPanel.pageIndex = 0;
        }

        // Example: a stone of -5 leaves pageIndex at 0, so "0" is shown; 120 is shown as "120".
        owner.inputBinding.bar.giftPanelBinding.
                diamondCount.setText(String.valueOf(owner.giftPanel.pageIndex));
    }

    @Override
    public final void onFinished() {
    }
}
