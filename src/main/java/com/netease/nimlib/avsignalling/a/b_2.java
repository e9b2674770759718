/*
 * Handles one multi-client sync notification. If the message succeeded, it takes the packet, works
 * out the event type and passes the event on only when it is an invite acknowledgement. Unknown
 * types and any other kind of event are logged with packet attribute 19 and dropped.
 */
package com.netease.nimlib.avsignalling.a;

import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;

public class b_2 extends i_2 {
  @Override
  public void a(com.netease.nimlib.d.e.a_2 msg) {
    // A message that did not succeed is dropped without any log.
    if (!msg.n()) {
      return;
    }

    com.netease.nimlib.push.packet.b.c_2 packet = ((com.netease.nimlib.avsignalling.f.b_2) msg).a();
    SignallingEventType eventType = com.netease.nimlib.avsignalling.b.b_2.a(packet);
    if (eventType == SignallingEventType.UN_KNOW) {
      com.netease.nimlib.log.c.b.a_2.e("MultiClientNotifySyncResponseHandler", "event type is nu know , attach = " + packet.c(19));
      return;
    }

    ChannelCommonEvent commonEvent = com.netease.nimlib.avsignalling.b.b_2.a(packet, eventType);
    // An instanceof check is done before the cast, so any event other than an invite
    // acknowledgement is logged and dropped instead of throwing.
    if (!(commonEvent instanceof InviteAckEvent)) {
      com.netease.nimlib.log.c.b.a_2.e("MultiClientNotifySyncResponseHandler", "event type is not invite ack event  , attach = " + packet.c(19));
      return;
    }
    com.netease.nimlib.avsignalling.g.a_2.a((InviteAckEvent) commonEvent);
  }
}
