/*
 * Handles a response about a channel. On success, a response with code 5 (logged as leave) or code
 * 3 (logged as close) has its channel id passed to the shared c.a_2 instance and logged.
 */
package com.netease.nimlib.avsignalling.a;

import com.netease.nimlib.avsignalling.e.k_2;
import com.netease.nimlib.d.c.i_2;

public class c_2 extends i_2 {

	@Override
	public void a(com.netease.nimlib.d.e.a_2 msg) {
		if (msg.n()) {
			if (msg.q() == 5) {
				k_2 leaveChannelResponse = (k_2) b(msg);
				com.netease.nimlib.avsignalling.c.a_2.a().a(leaveChannelResponse.d());
				com.netease.nimlib.log.c.b.a_2.c("SignallingHelper", "leave channel  , channel id = " + leaveChannelResponse.d());
			} else if (msg.q() == 3) {
				com.netease.nimlib.avsignalling.e.d closeChannelRes = (com.netease.nimlib.avsignalling.e.d) b(msg);
				com.netease.nimlib.avsignalling.c.a_2.a().a(closeChannelRes.d());
				com.netease.nimlib.log.c.b.a_2.c("SignallingHelper", "close channel  , channel id = " + closeChannelRes.d());
			}
		}
		// Runs for every message, whether it succeeded or failed and whatever its code.
		a(msg, null);
	}
}
