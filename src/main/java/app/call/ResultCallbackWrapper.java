/*
 * Adapts the single onResult form to the three-method RequestCallback. Code 200 goes to onSuccess
 * and any other code goes to onFailed, each only when callback is non-null. The exception argument
 * is not passed on. leaveCall uses this class for its leave request.
 */
package app.call;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public final class ResultCallbackWrapper extends RequestCallbackWrapper {
   public final RequestCallback callback;

   public ResultCallbackWrapper() {
      this.callback = null;
   }

   @Override
   public final void onResult(int resultCode, Object result, Throwable exception) {
      Void value = (Void)result;
      if (resultCode == 200) {
         RequestCallback successCallback = this.callback;
         if (successCallback != null) {
            successCallback.onSuccess(value);
         }
      } else {
         RequestCallback failureCallback = this.callback;
         if (failureCallback != null) {
            failureCallback.onFailed(resultCode);
         }
      }
   }
}
