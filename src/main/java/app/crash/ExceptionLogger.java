/*
 * While enabled, records each object passed to shield in a weak set. If the Facebook SDK's
 * automatic app-event logging is also on, it passes the exception to ExceptionAnalyzer and saves a
 * CrashShield instrument report. When enabled is false, shield does nothing, so isShielded returns
 * false for objects reported during that time.
 */
package app.crash;

import com.facebook.LoggingBehavior;
import com.facebook.internal.instrument.InstrumentData;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

// Remembers, weakly, the objects that threw so callers can check them with isShielded.
public final class ExceptionLogger {
    public static boolean enabled = false;
    /**
     * Weak keys let recorded objects still be garbage collected; once one is collected it no
     * longer counts as shielded.
     */
    public static final Set<Object> shieldedObjects = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());


    public static void shield(Object object, Throwable exc) {
        if(enabled) {
            shieldedObjects.add(object);
            Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
            if(FacebookSdk.getAutoLogAppEventsEnabled()) {
                ExceptionAnalyzer.execute(exc);
                InstrumentData.Builder.build(exc, InstrumentData.Type.CrashShield).save();

            }
        }
    }

    /**
     * Checks membership only, and does not look at the enabled flag.
     */
    public static boolean isShielded(Object object) {
        return shieldedObjects.contains(object);
    }

}
