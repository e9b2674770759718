/*
 * Graph request callback that keeps the InstrumentData for one uploaded analysis log and clears it
 * once the upload succeeds.
 */
package crashreport2;

import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import com.facebook.GraphRequest;

import org.json.JSONException;

public final class InstrumentUploadCallback implements GraphRequest.Callback {
	/**
	 * The log this request uploaded, set once in the constructor.
	 */
	public final InstrumentData data;

	 public InstrumentUploadCallback(InstrumentData data) {
	this.data = data;}

	 @Override
	 public final void onCompleted(GraphResponse response)
	 {
		 // A reply without a readable boolean "success" throws JSONException, which is ignored, so
		 // the data stays in place.
		 try {
			 // Delete the local report once the server confirms it was received
			 if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
				 data.clear();
			 }
		 } catch (JSONException e) {

		 }
	 }

}
