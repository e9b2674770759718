/*
 * Runs one deferred action chosen by an integer code. Codes 0 and 2 to 6 do nothing, code 1
 * releases a Surface, and any other value removes a session through a deleter's delegate.
 */
package app.callback;

import android.view.Surface;


import app.chat.input.RecentContactDeleter;

public final class RemoveSessionRunnable implements Runnable {

    public final int code;
    public final Object target;

    /**
     * The parameter order, target before code, is the reverse of the sibling runnables'
     * constructors.
     */
    public RemoveSessionRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // library-internal tasks (CameraX, datatransport, ExoPlayer ads and spherical view, picture audio preview, NIM): no public API
                break;
            case 1:
                ((Surface)target).release();
                break;
            default:
                ((RecentContactDeleter) target).delegate.removeSession(true);
                break;
        }
    }
}
