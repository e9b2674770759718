// Stand-in for the IM SDK's SignallingPushConfig: the push shown for an invite to an offline
// account (the stand-in has no push service and keeps it with the invite only).
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;
import java.util.Map;

public class SignallingPushConfig implements Serializable {
    public SignallingPushConfig(boolean needPush, String pushTitle, String pushContent, Map<String, Object> pushPayload) {
    }
}
