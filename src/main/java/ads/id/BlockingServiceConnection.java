package ads.id;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Turns an asynchronous service bind into a blocking call: the system's onServiceConnected puts
 * the binder into a one-slot queue, and awaitBinder blocks until it can take it. awaitBinder may
 * be called once per instance; a second call throws IllegalStateException.
 */
public final class BlockingServiceConnection implements ServiceConnection {
    public boolean bound = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    /**
     * The bound flag is set before waiting, so even an interrupted wait uses up this instance's
     * single call.
     */
    public IBinder awaitBinder() {
        if (this.bound)
            throw new IllegalStateException();
        this.bound = true;
        try {
            return this.binderQueue.take();
        } catch (InterruptedException e) {
            // the interruption reaches the caller unchanged
            throw sneakyThrow(e);
        }
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // With a capacity of one, a second connect arriving before awaitBinder has taken the
            // first binder blocks here until the slot is emptied.
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        /* Do nothing */
    }

    /**
     * Declaring a RuntimeException return lets callers write "throw sneakyThrow(e)", while the
     * unchecked cast rethrows a checked exception without declaring it; the method never returns
     * normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
