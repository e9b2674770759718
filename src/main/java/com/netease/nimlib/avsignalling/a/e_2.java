/*
 * Handles a batch of unread sync packets. Each packet is turned into an event; packets with an
 * unknown type or no event are logged and skipped. From each kept event, any positive time in
 * attribute 22 is collected for acknowledgement. The times are sent back in one packet, and the
 * events are sorted by time and passed to SignallingInteract.b and then to g.a_2.
 */
package com.netease.nimlib.avsignalling.a;

import com.netease.nimlib.avsignalling.plugin.SignallingInteract;
import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.h;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class e_2 extends i_2 {

	@Override
	public void a(com.netease.nimlib.d.e.a_2 msg) {
		if (!msg.n()) {
			return;
		}

		ArrayList<com.netease.nimlib.push.packet.b.c_2> packets = ((com.netease.nimlib.avsignalling.f.c_2) msg).a();
		// A null or empty batch returns before anything is acknowledged or dispatched.
		if (packets == null || packets.isEmpty()) {
			return;
		}

		ArrayList<Long> ackTimes = new ArrayList<>();
		ArrayList<ChannelCommonEvent> events = new ArrayList<>();
		for (com.netease.nimlib.push.packet.b.c_2 packet : packets) {
			SignallingEventType eventType = com.netease.nimlib.avsignalling.b.b_2.a(packet);
			if (eventType == SignallingEventType.UN_KNOW) {
				com.netease.nimlib.log.c.b.a_2.e("SignallingSyncUnreadHandler", "event type is nu know , attach = " + packet.c(19));
				continue;
			}

			ChannelCommonEvent commonEvent = com.netease.nimlib.avsignalling.b.b_2.a(packet, eventType);
			if (commonEvent == null) {
				com.netease.nimlib.log.c.b.a_2.e("SignallingSyncUnreadHandler", "event = null  , eventType = " + eventType);
				continue;
			}

			events.add(commonEvent);
			long ackTime = packet.e(22);
			// A time of zero or less is not acknowledged, but its event is still kept.
			if (ackTime > 0) {
				ackTimes.add(ackTime);
			}
		}

		// One acknowledgement packet is sent for all the times, and only when at least one time
		// was collected.
		if (ackTimes.size() > 0) {
			a(ackTimes);
		}

		if (events.size() > 0) {
			// Events are sorted before both calls below, so each gets them oldest first whatever
			// order the packets arrived in.
			a(events);
			SignallingInteract.b(events);
			com.netease.nimlib.avsignalling.g.a_2.a(events);
		}
	}

	/**
	 * 对 EVENTS 按照事件时间排序
	 */
	private void a(ArrayList<ChannelCommonEvent> events) {
		// Collections.sort is stable, so events with the same time keep the order of their
		// packets.
		Collections.sort(events, new Comparator<ChannelCommonEvent>() {
			@Override
			public int compare(ChannelCommonEvent lhs, ChannelCommonEvent rhs) {
				// Times are compared as longs, so gaps beyond int range keep their order.
				return Long.compare(lhs.getTime(), rhs.getTime());
			}
		});
	}

	/**
	 * Puts every collected time into one packet, sets its two header bytes to 0xF and 0xB, and
	 * sends it through h.a() with the b_2.d setting.
	 */
	private void a(List<Long> ackTimes) {
		com.netease.nimlib.d.d.d.a_2 packet = new com.netease.nimlib.d.d.d.a_2();
		packet.a((byte) 0xF);
		packet.b((byte) 0xB);
		packet.a(ackTimes);
		h.a().a(packet, com.netease.nimlib.d.g.b_2.d);
	}

}
