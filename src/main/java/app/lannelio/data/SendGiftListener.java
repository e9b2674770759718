/*
 * Routes the answer to a gift send posted by GiftManager.sendGift to the GiftSendCallback stored
 * under the sender's tag and that send's own key. If the tag was cleared before the answer
 * arrives, the lookup fails and the answer is dropped.
 */
package app.lannelio.data;

import com.lannelio.woodata.entities.response.SendGiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.util.Logger;

public final class SendGiftListener extends HttpResponeListenerImpl {
    public final Object key;
    public final Object callbackKey;
    public final GiftManager owner;

    public SendGiftListener(GiftManager owner, String key, Object callbackKey) {
        this.owner = owner;
        this.key = key;
        this.callbackKey = callbackKey;
    }

    @Override
    public void onFailure(String reqId, int statusCode, Throwable e) {
        if (owner.giftCallbacks != null && owner.giftCallbacks.get(key) != null && owner.giftCallbacks.get(key).get(callbackKey) != null) {
            owner.giftCallbacks.get(key).get(callbackKey).onSendFail(statusCode,e);
        }
    }

    @Override
    public void onSuccess(String reqId, Object obj) {
        SendGiftRe sendGiftRe = (SendGiftRe) obj;
        // The response is logged at debug level before delivery, even when no callback is left.
        Logger.debug("sendGift=",""+sendGiftRe);
        if (owner.giftCallbacks != null && owner.giftCallbacks.get(key) != null && owner.giftCallbacks.get(key).get(callbackKey) != null) {
            owner.giftCallbacks.get(key).get(callbackKey).onSendSuccess(sendGiftRe);
        }
    }
}
