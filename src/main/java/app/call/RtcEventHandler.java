/*
 * Maps Agora RtcEngine events onto the owning SwCallHelper and its listener group. Connection
 * state 1, any error except 18 and a remote user going offline each reset call state. A remote
 * join cancels the connect timer and sets remoteJoined, which CallTimeoutTimer reads on expiry.
 * Leaves, joins and user changes are reported with both channel ids.
 */
package app.call;

import io.agora.rtc.IRtcEngineEventHandler;

import app.util.ViewFinder;

public final class RtcEventHandler extends IRtcEngineEventHandler {
   public final SwCallHelper owner;

   public RtcEventHandler(SwCallHelper owner) {
      this.owner = owner;
   }

   @Override
   public final void onConnectionStateChanged(int state, int reason) {
      // State 1 only clears the helper's fields. It neither leaves a channel nor notifies
      // listeners.
      if (state == 1) {
         this.owner.resetState();
      }
   }
   @Override
   public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
      super.onLeaveChannel(rtcStats);
      StringBuilder message = new StringBuilder();
      message.append("swChannelId=");
      message.append(this.owner.swChannelId);
      message.append(",imSignallingChannelId=");
      message.append(this.owner.imChannelId);
      ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5037, message.toString());
   }
   @Override
   public void onError(int err) {
      super.onError(err);
      // Error 18 gets only the base-class call. Every other code resets state before onCallError,
      // so listeners see an idle helper.
      if (err != 18) {
         this.owner.resetState();
         this.owner.callListener.onCallError();
      }
   }

   @Override
   public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
      this.owner.callListener.onJoinChannelSuccess(channel, uid, elapsed);
      StringBuilder message = new StringBuilder();
      message.append("swChannelId=");
      message.append(this.owner.swChannelId);
      message.append(",channel=");
      message.append(channel);
      message.append(",uid=");
      message.append(uid);
      message.append(",imSignallingChannelId=");
      message.append(this.owner.imChannelId);
      ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5039, message.toString());
   }

   @Override
   public void onUserJoined(int uid, int elapsed) {
      SwCallHelper helper = this.owner;
      // The ids are copied before the listener runs, so the report logs the values at the moment
      // of the join.
      String swChannelId = helper.swChannelId;
      String imChannelId = this.owner.imChannelId;
      // Cancelling the connect timer stops CallTimeoutTimer from leaving an answered call ten
      // seconds after acceptInvite.
      if (helper.connectTimer != null) {
         helper.connectTimer.cancel();
         helper.connectTimer = null;
      }

      this.owner.remoteJoined = true;
      this.owner.callListener.onUserJoined(uid, elapsed);
      StringBuilder message = new StringBuilder();
      message.append("swChannelId=");
      message.append(swChannelId);
      message.append(",uid=");
      message.append(uid);
      message.append(",imSignallingChannelId=");
      message.append(imChannelId);
      ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5040, message.toString());
   }

   @Override
   public void onUserOffline(int uid, int reason) {
      SwCallHelper helper = this.owner;
      // The ids must be captured here because resetState below sets both to null, and the report
      // would otherwise log null.
      String swChannelId = helper.swChannelId;
      String imChannelId = this.owner.imChannelId;
      this.owner.resetState();
      this.owner.callListener.onUserOffline(uid, reason);
      StringBuilder message = new StringBuilder();
      message.append("swChannelId=");
      message.append(swChannelId);
      message.append(",uid=");
      message.append(uid);
      message.append(",imSignallingChannelId=");
      message.append(imChannelId);
      ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5041, message.toString());
   }
}
