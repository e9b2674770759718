package app.chat.input;

import android.content.Intent;
import android.widget.Toast;

import app.util.ToastUtil;
import app.lannelio.data.GiftManager;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.SendGiftRe;

/**
 * Updates the balance locally after a successful gift send and posts the gift as a P2P custom
 * message.
 */
public final class GiftSendResultCallback implements GiftManager.GiftSendCallback {
    public final GiftPanel panel;

    public GiftSendResultCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSendSuccess(SendGiftRe response) {
        // Local estimate: a balance of 100 with a gift price of 30 leaves 70, clamped at zero; it
        // is not reloaded from the server.
        panel.pageIndex = panel.pageIndex - panel.selectedGift.price;
        if (panel.pageIndex < 0) {
            panel.pageIndex = 0;
        }
        panel.binding.diamondCount.setText(String.valueOf(panel.pageIndex));
        CustomMsgSendGiftAttachment attachment = new CustomMsgSendGiftAttachment(
                response.iconUrl,
                response.userGiftName,
                Long.valueOf(response.giftId),
                Integer.valueOf(response.diamond),
                response.userGiftDesc,
                Long.valueOf(response.integral),
                response.anchorGiftName,
                response.anchorGiftDesc,
                response.dynamicEffects);
        IMMessage message = MessageBuilder.createCustomMessage(
                panel.user.imId, SessionTypeEnum.P2P, attachment);
        panel.listener.sendMessage(message);
        panel.listener.hideLoading();
    }

    @Override
    public void onSendFail(
            int errCode,
            Throwable throwable) {
        // Error code 9 opens the recharge screen; all other errors show a network toast.
        if (errCode == 9) {
            panel.getClass();
            Intent intent = new Intent("com.spark.chat.diamondrecharge");
            panel.fragment.startActivity(intent);

        } else {
            ToastUtil.show(R.string.net_broken, Toast.LENGTH_SHORT);
        }

        // Loading is hidden on every failure path; the panel hidden on send is not shown again
        // here.
        panel.listener.hideLoading();
    }
}
