package app.util.helper;

import android.app.Application;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

public final class EventTracker {

    public Application application;

    /**
     * A custom Branch event whose one custom property and description are its name. logEvent
     * picks the standard- or custom-event path itself and does nothing while Branch is not set up.
     */
    public final void trackEvent(String name) {
        BranchEvent branchEvent = new BranchEvent(name);
        branchEvent.addCustomDataProperty(name, name);
        branchEvent.setDescription(name);
        Application app = application;
        if (Branch.getInstance() != null) {
            branchEvent.logEvent(app);
        }
    }

    public static final class InstanceHolder {
        public static final EventTracker instance = new EventTracker();
    }
}
