/*
 * Turns NIM signalling channel events into changes on the owning SwCallHelper's call state. Only
 * events on a channel in NORMAL status whose custom info contains the callRtcType marker are
 * handled; events in any other status are only logged. An invite starts the invite countdown and
 * records both channel ids. A cancel or close resets state through the helper. An accept stops the
 * countdown, and a reject writes a call-record message and resets. A report carrying the RTC and
 * signalling channel ids follows each invite, cancel, close, accept or reject.
 */
package app.call;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.RefuseTalkInfo;

import app.util.ViewFinder;
import app.call2.JsonUtils;

public final class ChannelEventObserver implements Observer<ChannelCommonEvent> {
   public final SwCallHelper owner;

   public ChannelEventObserver(SwCallHelper owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(ChannelCommonEvent event) {
      String customInfo = event.getCustomInfo();
      if (event.getChannelBaseInfo().getChannelStatus() == ChannelStatus.NORMAL) {
         if (customInfo != null && customInfo.contains("callRtcType")) {
            SwCallHelper swCallHelper = this.owner;
            SignallingEventType eventType = event.getEventType();
            Log.d("SwCallHelper", "handle IM Event type =  " + eventType + " channelId = " + event.getChannelBaseInfo().getChannelId());
            if (event.getChannelBaseInfo() != null) {
               // The ids are read before the switch, so the cancel, ack and close reports log the
               // values held before this event changed them. The invite report rereads the fields
               // instead.
               String swChannelId = swCallHelper.swChannelId;
               String imChannelId = swCallHelper.imChannelId;
               InvitedEvent invitedEvent;
               ChannelType channelType;
               String remoteAccId;
               RefuseTalkInfo refuseTalkInfo;
               switch(eventType) {
               case INVITE:
                  invitedEvent = (InvitedEvent)event;
                  // The invite is recorded only when callState is neither 1 nor 2. A helper at 0,
                  // as left by resetState, takes it and moves to 1.
                  if (!(swCallHelper.callState == 1 || swCallHelper.callState == 2)) {
                     swCallHelper.pendingInviteEvent = invitedEvent;
                     swCallHelper.callState = 1;
                     swCallHelper.invitedEvent = invitedEvent;
                     // Any earlier invite timer is cancelled before a new one is built from
                     // inviteTimeoutMs (30000 by default), so only one countdown can reach
                     // onFinish.
                     swCallHelper.cancelInviteTimer();
                     swCallHelper.inviteTimer = new InviteTimeoutTimer(swCallHelper, swCallHelper.inviteTimeoutMs);
                     swCallHelper.inviteTimer.start();
                     // imChannelId is set before onInvited runs, so listeners can read the
                     // signalling channel id. swChannelId is filled only after the listener
                     // returns, from channelName in the invite's JSON custom info.
                     swCallHelper.imChannelId = invitedEvent.getChannelBaseInfo().getChannelId();
                     swCallHelper.callListener.onInvited(invitedEvent);
                     swCallHelper.swChannelId = JsonUtils.fromJson(invitedEvent.getCustomInfo(), InviteTalkInfo.class).channelName;
                  } else {
                     // already in a call: reject as busy
                     swCallHelper.refuseInvite(invitedEvent, true);
                  }
                  // This runs on both branches and rereads the helper's fields, so it logs
                  // whatever state the chosen branch left.
                  ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5046, "swChannelId=" + swCallHelper.swChannelId + ",imSignallingChannelId=" + swCallHelper.imChannelId);
                  break;
               case CANCEL_INVITE:
                  swCallHelper.onInviteCanceled((CanceledInviteEvent)event);
                  ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5043, "swChannelId=" + swChannelId + ",imSignallingChannelId=" + imChannelId);
                  break;
               case ACCEPT:
               case REJECT:
                  InviteAckEvent ackEvent = (InviteAckEvent)event;
                  // ACCEPT and REJECT share one handler, which branches on the ack status rather
                  // than the event type. An ack with any other status does nothing.
                  if (ackEvent.getAckStatus() == InviteAckStatus.ACCEPT) {
                     // Stopping the invite countdown here keeps it from firing onTimeout and
                     // leaving a call the peer has already answered.
                     swCallHelper.cancelInviteTimer();
                     swCallHelper.callListener.onInviteAccepted(ackEvent);
                     ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5044, "swChannelId=" + swChannelId + ",imSignallingChannelId=" + imChannelId);
                  } else if (ackEvent.getAckStatus() == InviteAckStatus.REJECT) {
                     // remoteAccId stays null when the custom info is empty or does not parse.
                     // sendCallMessage then stores an empty rAccId and sends the message directly
                     // instead of forwarding it.
                     remoteAccId = null;
                     if (!TextUtils.isEmpty(ackEvent.getCustomInfo())) {
                        refuseTalkInfo = JsonUtils.fromJson(ackEvent.getCustomInfo(), RefuseTalkInfo.class);
                        if (refuseTalkInfo != null) {
                           remoteAccId = refuseTalkInfo.rAccId;
                        }
                     }

                     // A reject whose custom info contains i_am_busy, as rejectCall writes when
                     // isBusy is true, sends call status 5. Any other reject sends status 3. Both
                     // branches skip the message when ownerRef is null.
                     if (ackEvent.getCustomInfo() != null && ackEvent.getCustomInfo().contains("i_am_busy")) {
                        OwnerRef ownerRef = swCallHelper.ownerRef;
                        if (ownerRef != null) {
                           channelType = ackEvent.getChannelBaseInfo().getType();
                           String fromAccountId = ackEvent.getFromAccountId();
                           SwCallHelper.sendCallMessage(ownerRef.owner, channelType, fromAccountId, 5, remoteAccId);
                        }
                     } else {
                        OwnerRef ownerRef = swCallHelper.ownerRef;
                        if (ownerRef != null) {
                           channelType = ackEvent.getChannelBaseInfo().getType();
                           String fromAccountId = ackEvent.getFromAccountId();
                           SwCallHelper.sendCallMessage(ownerRef.owner, channelType, fromAccountId, 3, remoteAccId);
                        }
                     }

                     // State is cleared before onInviteRejected, so listeners see an idle helper.
                     swCallHelper.resetState();
                     swCallHelper.callListener.onInviteRejected(ackEvent);
                     ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5045, "swChannelId=" + swChannelId + ",imSignallingChannelId=" + imChannelId);
                  }
                  break;
               case CLOSE:
                  ChannelCloseEvent closeEvent = (ChannelCloseEvent)event;
                  // leaveCall runs only when the closed channel is the one recorded in
                  // imChannelId. The onInviteCanceled call below runs on every close, with no
                  // cancel event.
                  if (TextUtils.equals(closeEvent.getChannelBaseInfo().getChannelId(), swCallHelper.imChannelId)) {
                     swCallHelper.leaveCall();
                  }

                  swCallHelper.onInviteCanceled(null);
                  ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5042, "swChannelId=" + swChannelId + ",imSignallingChannelId=" + imChannelId);
               }
            }
         }
      } else {
         // Events on channels in any status other than NORMAL are only logged with their type.
         StringBuilder message = new StringBuilder();
         message.append("this event is INVALID and cancel eventType = 0 ");
         message.append(event.getEventType());
         Log.d("SwCallHelper", message.toString());
      }
   }
}
