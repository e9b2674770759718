/*
 * Holds CameraX start-up state and finds the config provider. The static initFuture starts out
 * failed, and each instance tracks an initState that FutureChain's kind 0 moves from 1 to 2 under
 * the instance lock. findConfigProvider looks for the provider in two places. It first walks the
 * context wrappers to the Application and uses it if it implements Provider. Otherwise it
 * reflectively creates the class named in a string resource.
 */
package app.callback;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.Log;

import camera.CameraRegistry;
import futures.Futures;
import futures.ImmediateFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.spark.chat.R;

import java.lang.reflect.InvocationTargetException;

public final class CameraXInitializer {

    public static final Object LOCK = new Object();
    public static ListenableFuture<Void> initFuture;
    public static CameraXConfigHolder.Provider configProvider;
    public final CameraRegistry configCache = new CameraRegistry();
    public final Object lock = new Object();
    /**
     * The value 1 means initialisation has not started. FutureChain checks for 1 and sets 2 while
     * holding lock, so a second start on the same instance fails that check.
     */
    public int initState = 1;

    static {
        IllegalStateException notInitialized = new IllegalStateException("CameraX is not initialized.");
        // Anyone reading initFuture before initialisation sees a future failed with the "not
        // initialized" IllegalStateException, not a pending or null one.
        initFuture = new ImmediateFuture.Failed<>(notInitialized);
    }

    public CameraXInitializer(CameraXConfigHolder config) {
        Futures.immediateFuture(null);
        throw null;
    }

    public static CameraXConfigHolder.Provider findConfigProvider(final Context context) {
        Context applicationContext = context.getApplicationContext();
        CameraXConfigHolder.Provider configProvider = null;
        Application baseContext = null;

        // walk the wrapper chain down to the Application
        while (applicationContext instanceof ContextWrapper) {
            // Application is itself a ContextWrapper, so this check runs before unwrapping; an
            // application context that is already the Application is caught on the first pass.
            if (applicationContext instanceof Application) {
                baseContext = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }

        // If the walk ends without reaching an Application, baseContext stays null, this test is
        // false, and the resource fallback runs.
        if (baseContext instanceof CameraXConfigHolder.Provider) {
            return (CameraXConfigHolder.Provider) baseContext;
        }

        try {
            String str = context.getApplicationContext().getResources()
                    .getString(R.string.androidx_camera_default_config_provider);
            // The class needs a no-argument constructor that reflection can call. A class that
            // does not implement Provider raises ClassCastException, which is not in the catch
            // list below and propagates to the caller.
            configProvider = (CameraXConfigHolder.Provider) Class.forName(str).getDeclaredConstructor().newInstance();
        } catch (Resources.NotFoundException | ClassNotFoundException | InstantiationException |
                 InvocationTargetException | NoSuchMethodException | IllegalAccessException |
                 NullPointerException e) {
            // "CameraX" is shorter than 23 characters, so truncateTag returns it unchanged on
            // every API level.
            Log.e(LogUtil.truncateTag("CameraX"), "Failed to retrieve default CameraXConfig.Provider from resources", e);
        }
        // This is null when the resource or class lookup failed and was logged above.
        return configProvider;
    }
}
