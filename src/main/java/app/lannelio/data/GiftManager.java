/*
 * Keeps per-tag callback registries for two backend calls: the diamond balance check and sending a
 * gift. Each call stores its callback in a map keyed by the caller's tag and an inner key. It then
 * posts JSON through HttpHelper with a listener that holds only those keys and finds the callback
 * in this manager when the answer arrives. clearCallbacks(tag) drops every entry for a tag, so
 * answers that arrive afterwards are discarded.
 */
package app.lannelio.data;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.SendGiftRe;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;

import java.util.HashMap;

public final class GiftManager {

    /**
     * A scene value for checkDiamond, which sends it as the request type.
     */
    public static final String GIFT_GALLERY_SCENE_VOICE_CHAT = "voiceChat";

    public interface DiamondCheckCallback {
        void onDiamondNotEnough();
        void onDiamondEnough(Object scene, DiamondEnoughRe diamondEnoughRe);
    }

    public interface GiftSendCallback {
        void onSendFail(int code, Throwable e);
        void onSendSuccess(SendGiftRe sendGiftRe);
    }

    /**
     * Holds a shared instance created when the holder class is first used; the constructor stays
     * public, so any other instance keeps its own maps.
     */
    public static final class GiftManagerHolder {
        public static GiftManager INSTANCE = new GiftManager();
    }

    /**
     * Maps tag to scene to diamond-check callback. A second check for the same tag and scene
     * replaces the first callback, so both answers go to the newer one.
     */
    public HashMap<Object,HashMap<Object,DiamondCheckCallback>> userCallbacks;
    /**
     * Maps tag to per-send key to gift callback. Each send has its own key, so parallel sends
     * under one tag do not overwrite each other.
     */
    public HashMap<Object,HashMap<Object,GiftSendCallback>> giftCallbacks;
    public HashMap<Object,HashMap<Object,Object>> extras;

    public GiftManager() {
        this.userCallbacks = new HashMap<>();
        this.giftCallbacks = new HashMap<>();
        this.extras = new HashMap<>();
    }

    public void clearCallbacks(String objTag) {
        // A null or empty tag clears nothing.
        if (!TextUtils.isEmpty(objTag)) {
            HashMap<Object,DiamondCheckCallback> userObjCallbacks = userCallbacks.get(objTag);
            if (userObjCallbacks != null) {
                userObjCallbacks.clear();
            }
            userCallbacks.remove(objTag);

            HashMap<Object,GiftSendCallback> sendObjCallbacks = giftCallbacks.get(objTag);
            if (sendObjCallbacks != null) {
                sendObjCallbacks.clear();
            }
            giftCallbacks.remove(objTag);

            HashMap<Object,Object> objExtras = extras.get(objTag);
            if (objExtras != null) {
                objExtras.clear();
            }
            extras.remove(objTag);
        }
    }

    /** No file names the diamond check's path: made up, as the backend stand-in serves it. */
    private static final String API_POST_DIAMOND_ENOUGH = "/gift/diamondEnough";

    /**
     * Asks whether the diamonds cover the scene ("videoChat", "voiceChat") with the user; the answer
     * goes to the callback kept under the tag and the scene, which it is handed back with.
     */
    public void checkDiamond(final String objTag, String scene, String userStringId, DiamondCheckCallback callback) {
        HashMap<Object,DiamondCheckCallback> objCallbacks = userCallbacks.get(objTag);
        if (objCallbacks == null) {
            objCallbacks = new HashMap<>();
            userCallbacks.put(objTag,objCallbacks);
        }
        objCallbacks.put(scene, callback);
        DiamondEnoughReq req = new DiamondEnoughReq();
        req.type = scene;
        req.stringId = userStringId;
        HttpHelper.postJson(API_POST_DIAMOND_ENOUGH, req, DiamondEnoughRe.class, new DiamondEnoughListener(this, objTag, scene));
    }

    private static final String API_POST_SEND_GIFT = "/x3L6n_NEc4iuPsPGQilT1g==/HQGRwN2obPHVwv71M9MqvA==";

    public void sendGift(final String objTag, SendGiftReq sendGiftReq, GiftSendCallback callback) {
        // A fresh Object equals no other key, so only this send's listener can find the callback.
        Object callbackTag = new Object();
        HashMap<Object,GiftSendCallback> objCallbacks;
        objCallbacks = giftCallbacks.get(objTag);
        if (objCallbacks == null) {
            objCallbacks = new HashMap<>();
            giftCallbacks.put(objTag,objCallbacks);
        }
        objCallbacks.put(callbackTag, callback);

        ApiRequests requests = ApiRequests.Instance.instance;
        SendGiftListener listener = new SendGiftListener(this,objTag,callbackTag);
        requests.api.getClass();
        HttpHelper.postJson(API_POST_SEND_GIFT,sendGiftReq,
                SendGiftRe.class,listener);
    }

}
