/*
 * Callback for signalling requests whose result does not matter, such as rejectInvite: success,
 * failure and exception are all ignored.
 */
package app.call;

import com.netease.nimlib.sdk.RequestCallback;

public final class EmptyRequestCallback implements RequestCallback {

   public void onSuccess(Object param) {
      Void result = (Void)param;
   }

   public void onFailed(int code) {
   }

   public void onException(Throwable exception) {
   }
}
