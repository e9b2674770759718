/*
 * Carries the helper, channel id and status from consumeDiamond to the token response handler;
 * remoteAccId is always an empty string.
 */
package app.call;

import rtcutil.TokenCallback;

public final class SwTokenCallback implements TokenCallback {
   public final SwCallHelper owner;
   public final String channelId;
   public final String remoteAccId;
   public final int status;

   public SwTokenCallback(SwCallHelper owner, String channelId, int status) {
      this.owner = owner;
      this.channelId = channelId;
      this.remoteAccId = "";
      this.status = status;
   }
}
