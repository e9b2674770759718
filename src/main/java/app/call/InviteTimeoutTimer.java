/*
 * Countdown of inviteTimeoutMs for an outstanding invite, with nothing done on each one-second
 * tick. On expiry it sends a status-4 call message built from callInfo, sets timedOut, notifies
 * onTimeout and leaves the call.
 */
package app.call;

import android.os.CountDownTimer;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;

public final class InviteTimeoutTimer extends CountDownTimer {
   public final SwCallHelper owner;
   public InviteTimeoutTimer(SwCallHelper owner, long timeoutMs) {
      super(timeoutMs, 1000L);
      this.owner = owner;
   }

   @Override
   public void onFinish() {
      SwCallHelper helper = this.owner;
      OwnerRef ownerRef = helper.ownerRef;
      // When ownerRef is null, expiry does nothing at all, not even leaving the call.
      if (ownerRef != null) {
         if (helper.callInfo != null) {
            // Going by these casts, callInfo's second, fourth and fifth slots hold the peer
            // account, the ChannelType and the InviteTalkInfo.
            SwCallHelper.sendCallMessage(
               ownerRef.owner,
               (ChannelType)helper.callInfo.fourth,
               (String)helper.callInfo.second,
               4,
               ((InviteTalkInfo)helper.callInfo.fifth).rAccId
            );
         }

         this.owner.timedOut = true;
         if (this.owner.callListener != null) {
            this.owner.callListener.onTimeout();
         }

         this.owner.leaveCall();
      }
   }

   @Override
   public void onTick(long millisUntilFinished) {
   }
}
