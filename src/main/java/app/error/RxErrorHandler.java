/*
 * Delivers errors to a settable global consumer. A null error is replaced with a
 * NullPointerException, and errors not classed as bugs are wrapped in UndeliverableException. If
 * no consumer is set, or the consumer itself throws, the error is printed and passed to the
 * current thread's uncaught exception handler.
 */
package app.error;

import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

/**
 * Passes errors to the global error handler, falling back to the current thread's
 * uncaught exception handler.
 */
public final class RxErrorHandler {

    /**
     * Volatile, so a handler set on one thread is seen by others; onError reads it once into a
     * local, so a concurrent change cannot switch handlers partway through a call.
     */
    public static volatile Consumer<? super Throwable> errorHandler;

    public static void onError(Throwable e) {
        Consumer<? super Throwable> localErrorHandler = errorHandler;
        Throwable ex;
        if (e == null) {
            ex = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // For example, an IOException is not in the bug list and is delivered wrapped in
            // UndeliverableException, while an IllegalStateException is delivered as it is.
            boolean causeInteresting = isBug(e);

            // Errors that are not likely bugs get wrapped before being delivered
            if (!causeInteresting) {
                ex = new UndeliverableException(e);
            } else {
                ex = e;
            }
        }

        if (localErrorHandler != null) {
            try {
                localErrorHandler.accept(ex);
                return;
            } catch (Throwable ignored) {
                // When the consumer throws, both its own exception and, by falling through, the
                // original error are printed and sent to the uncaught exception handler.
                ignored.printStackTrace();
                uncaught(ignored);
            }
        }

        ex.printStackTrace();
        uncaught(ex);
    }

    static boolean isBug(Throwable error) {
        // The checks use instanceof, so subclasses of these types also count as bugs and pass
        // through unwrapped.
        return error instanceof OnErrorNotImplementedException
                || error instanceof MissingBackpressureException
                || error instanceof IllegalStateException
                || error instanceof NullPointerException
                || error instanceof IllegalArgumentException
                || error instanceof CompositeException;
    }

    static void uncaught(Throwable error) {
        // Delivery happens on whichever thread called onError, using that thread's own handler.
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, error);
    }

}
