/*
 * Receives the answer to the diamond check posted by GiftManager.checkDiamond and routes it to the
 * DiamondCheckCallback in the manager's userCallbacks, stored under the tag and the scene. The
 * callback is looked up only when the answer arrives, so a callback removed by clearCallbacks in
 * the meantime is skipped.
 */
package app.lannelio.data;

import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class DiamondEnoughListener extends HttpResponeListenerImpl {
    public final Object key;
    public final Object callbackKey;
    public final GiftManager owner;
    public final Object scene;

    public DiamondEnoughListener(GiftManager owner, String key, Object callbackKey) {
        this.owner = owner;
        this.key = key;
        this.callbackKey = callbackKey;
        // The scene is the callback's key (GiftManager.checkDiamond keeps it under the scene asked).
        this.scene = callbackKey;
    }

    @Override
    public void onFailure(String reqId, int statusCode, Throwable e) {
        // A failed request reaches the caller as not enough diamonds; the error itself only goes
        // to the stack trace.
        e.printStackTrace();
        if (owner.userCallbacks != null && owner.userCallbacks.get(key) != null && owner.userCallbacks.get(key).get(callbackKey) != null) {
            owner.userCallbacks.get(key).get(callbackKey).onDiamondNotEnough();
        }
    }

    @Override
    public void onSuccess(String reqId, Object obj) {
        DiamondEnoughRe diamondEnoughRe = (DiamondEnoughRe) obj;

        if (owner.userCallbacks != null && owner.userCallbacks.get(key) != null && owner.userCallbacks.get(key).get(callbackKey) != null) {
            owner.userCallbacks.get(key).get(callbackKey).onDiamondEnough(scene,diamondEnoughRe);
        }
    }
}
