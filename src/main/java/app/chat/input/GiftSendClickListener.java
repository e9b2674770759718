package app.chat.input;

import android.view.View;

import app.lannelio.data.GiftManager;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.request.SendGiftReq;

/**
 * Sends the selected gift, showing loading and hiding the panel until the result callback runs.
 */
public final class GiftSendClickListener implements View.OnClickListener {
    public final GiftPanel panel;

    public GiftSendClickListener(GiftPanel panel) {
        this.panel = panel;
    }


    @Override
    public void onClick(View v) {
        // Without a selection the tap does nothing and no loading indicator is shown.
        if (panel.selectedGift != null) {
            SendGiftReq sendGiftReq = new SendGiftReq(panel.user.userStringId,
                    panel.selectedGift.id);
            panel.listener.showLoading();
            panel.binding.giftPanelRoot.setVisibility(View.GONE);
            GiftManager.GiftManagerHolder.INSTANCE.sendGift(
                    panel.fragment.toString(),
                    sendGiftReq,
                    new GiftSendResultCallback(panel));
        }
    }
}
