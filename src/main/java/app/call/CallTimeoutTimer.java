/*
 * Ten-second countdown started by acceptInvite; on expiry it reports a call error if no remote
 * user has joined, then leaves the call.
 */
package app.call;

import android.os.CountDownTimer;

public final class CallTimeoutTimer extends CountDownTimer {
   public final SwCallHelper owner;

   public CallTimeoutTimer(SwCallHelper owner) {
      super(10000L, 1000L);
      this.owner = owner;
   }

   @Override
   public void onFinish() {
      if (!this.owner.remoteJoined) {
         this.owner.callListener.onCallError();
      }

      this.owner.leaveCall();
   }

   @Override
   public void onTick(long millisUntilFinished) {
   }
}
