/*
 * Implements three unrelated callback interfaces on one object, and the interface a caller uses
 * decides what happens. The target and arg given at construction are reused on every call, and the
 * code is only consulted in accept().
 */
package app.callback;

import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;

import java.util.List;

import functions.Consumer;
import futures.FutureAdapter;
import support.ViewFinder;

public final class CallbackDispatcher implements FutureAdapter.Resolver, OnCallbackListener, Consumer {

    public final int code;
    public final Object target;
    public final Object arg;

    public CallbackDispatcher(int code, Object target, Object arg) {
        this.code = code;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public String attachCompleter(FutureAdapter.Completer completer) {
        // The cast and getClass() make a wrong or null target fail before the completer is wrapped
        // in an ImageCallback.
        androidx.camera.core.c_2 imageCapture = (androidx.camera.core.c_2) target;
        imageCapture.getClass();
        ImageCallback imageSavedCallback = new ImageCallback(completer);
        ViewFinder.ensureReady();
        throw null;
    }

    @Override
    public void onCall(Object o) {
        // The media list comes from arg at construction and the single item comes from the
        // callback, and both go to the activity's static helper.
        PictureSelectorCameraEmptyActivity.f((PictureSelectorCameraEmptyActivity) target, (List)arg, (LocalMedia)o);
    }

    @Override
    public void accept(Object o) {
        // Code 2 calls onStart with arg as the key; every other code calls onSuccess with arg and
        // the received value. A null target turns either call into a no-op.
        switch (code) {
            default:
                if (target != null){
                    ((UpFileListener)target).onSuccess((String) arg, o);
                }
                break;
            case 2:
               if (target != null){
                    ((HttpResponeListener)target).onStart((String) arg);
                }
                break;
        }
    }
}
