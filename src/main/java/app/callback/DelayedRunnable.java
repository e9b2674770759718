/*
 * Runs one of a few deferred actions chosen by an integer code. Codes 0 to 6 do nothing, code 7
 * runs a nested Runnable only while a fragment is attached, and any other code calls onStart on a
 * listener with arg as a String.
 */
package app.callback;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;


import app.chat.input.BaseMsgBoxFragment;

public final class DelayedRunnable implements Runnable {

    public final int code;
    public final Object target;
    public final Object arg;

    public DelayedRunnable(int code, Object target, Object arg) {
        this.code = code;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // library-internal tasks (CameraX surfaces, datatransport, ExoPlayer, NIM trace route): no public API
                break;
            case 7: {
                Fragment fragment = (BaseMsgBoxFragment) target;
                Runnable r = (Runnable) arg;
                Handler handler = BaseMsgBoxFragment.mainHandler;
                // If the fragment was removed before this task runs, the nested Runnable is
                // dropped rather than run.
                if(fragment.isAdded()){
                    r.run();
                }
                break;
            }
            default:
                ((HttpResponeListenerImpl2)target).onStart((String) arg);
                break;
        }
    }
}
