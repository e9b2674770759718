package lifecycle;

import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;

import app.call.SwCallHelper;

/**
 * Process-wide call and start state. Callers in later areas also reach here for launch, isEmpty
 * and resumeCancellableWith (each with its own meaning); they are added with those areas.
 */
public final class CallLauncher {
    /**
     * Set when the screens on the stack can no longer be trusted (the process came back without
     * its start state): every BaseActivity that starts then hands over to the stored screen and
     * finishes.
     */
    public static boolean needsRedirect;

    /**
     * Opens the calling screen of the type for the user (the call the backend allowed). Only one
     * call screen at a time: the helper is not ready again until the open one closes.
     */
    public static void startCall(CallType type, UserBean user) {
        SwCallHelper helper = SwCallHelper.Holder.instance;
        if (!helper.ready) {
            return;
        }
        helper.ready = false;
        helper.startCallActivity(user, false, type == CallType.AUDIO ? RtcAudioCallActivity.class : RtcVideoCallActivity.class);
    }

    /** The same start, as the nearby list calls it. */
    public static void launchCall(CallType type, UserBean user) {
        startCall(type, user);
    }

    /** Whether a received batch holds nothing to show. */
    public static boolean isEmpty(java.util.Collection<?> items) {
        return items == null || items.isEmpty();
    }

    private CallLauncher() {
    }
}
