/*
 * Wraps the given owner's Lifecycle in an RxLife LifecycleScope ending at ON_DESTROY and returns a
 * new RxConverter for it on every call.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.LifecycleScope;
import com.rxjava.rxlife.RxConverter;

public final class LifecycleHelper {

    public static RxConverter scopeUntilDestroy(LifecycleOwner lifecycleOwner){
        LifecycleScope scope = new LifecycleScope(lifecycleOwner.getLifecycle(), Lifecycle.Event.ON_DESTROY);
        return  new RxConverter(scope);
    }
}
