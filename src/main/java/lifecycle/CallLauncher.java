package lifecycle;

/**
 * Process-wide call and start state. Callers in later areas also reach here for startCall,
 * launchCall, launch, isEmpty and resumeCancellableWith (each with its own meaning); they are
 * added with those areas.
 */
public final class CallLauncher {
    /**
     * Set when the screens on the stack can no longer be trusted (the process came back without
     * its start state): every BaseActivity that starts then hands over to the stored screen and
     * finishes.
     */
    public static boolean needsRedirect;

    private CallLauncher() {
    }
}
