/*
 * Handles one signalling notification. If the message succeeded, it works out the event type and
 * builds the event, and logs and drops unknown types or a null event. Join and leave events first
 * go to the shared c.a_2 instance, and then every remaining event is passed to g.a_2.
 */
package com.netease.nimlib.avsignalling.a;

import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent;

public class d extends i_2 {

	@Override
	public void a(com.netease.nimlib.d.e.a_2 msg) {
		if (!msg.n()) {
			return;
		}

		com.netease.nimlib.push.packet.b.c_2 packet = ((com.netease.nimlib.avsignalling.f.d) msg).a();

		SignallingEventType eventType = com.netease.nimlib.avsignalling.b.b_2.a(packet);
		if (eventType == SignallingEventType.UN_KNOW) {
			com.netease.nimlib.log.c.b.a_2.e("SignallingNotifyHandler", "event type is nu know , attach = " + packet.c(19));
			return;
		}

		ChannelCommonEvent commonEvent = com.netease.nimlib.avsignalling.b.b_2.a(packet, eventType);
		// A known type can still fail to build an event, so the null check comes before any cast.
		if (commonEvent == null) {
			com.netease.nimlib.log.c.b.a_2.e("SignallingNotifyHandler", "event = null  , eventType = " + eventType);
			return;
		}

		// Join and leave events update c.a_2 before the general dispatch below. Other types are
		// only dispatched.
		if (eventType == SignallingEventType.JOIN) {
			com.netease.nimlib.avsignalling.c.a_2.a().a((UserJoinEvent) commonEvent);
		} else if (eventType == SignallingEventType.LEAVE) {
			com.netease.nimlib.avsignalling.c.a_2.a().a((UserLeaveEvent) commonEvent);
		}

		com.netease.nimlib.avsignalling.g.a_2.a(commonEvent);
	}
}
