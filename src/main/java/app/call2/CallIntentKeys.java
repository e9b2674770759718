/*
 * Lists the intent extra key names used to pass call details.
 */
package app.call2;

public interface CallIntentKeys {
    String[] extraKeys = {"invent_call_type", "invent_channel_type", "invent_channelId", "invent_requestId",
            "invent_fromAccountId", "invent_userIds", "rtc_channel_name"};
}
