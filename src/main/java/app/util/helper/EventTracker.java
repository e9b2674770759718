package app.util.helper;

import android.app.Application;

import io.branch.referral.Branch;
import io.branch.referral.Defines;

import org.json.JSONException;

import tracking.BranchEvent;

public final class EventTracker {

    public Application application;

    public final void trackEvent(String name) {
        BranchEvent branchEvent = new BranchEvent(name);
        try {
            branchEvent.customProperties.put(name, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String descriptionKey = Defines.Jsonkey.Description.getKey();
        try {
            branchEvent.standardProperties.put(descriptionKey, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Application app = application;
        Defines.RequestPath path = branchEvent.isStandardEvent
                ? Defines.RequestPath.TrackStandardEvent
                : Defines.RequestPath.TrackCustomEvent;
        if (Branch.i() != null) {
            Branch.i().k(branchEvent.new LogEventRequest(app, path));
        }
    }

    public static final class InstanceHolder {
        public static final EventTracker instance = new EventTracker();
    }
}
