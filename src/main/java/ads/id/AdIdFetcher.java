/*
 * Runs on its own thread, storing the advertising ID from ViewFinder.queryAdvertisingId into the
 * static ViewFinder.advertisingId field; on any exception it logs the stack trace, and the field
 * keeps whatever value it held before.
 */
package ads.id;

import android.content.Context;
import android.util.Log;

import app.util.ViewFinder;

public final class AdIdFetcher extends Thread {
    public final Context context;

    public AdIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ViewFinder.advertisingId = ViewFinder.queryAdvertisingId(context);
            Log.d("AAIdHelper", "run: " + ViewFinder.advertisingId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("AAIdHelper", "Exception: " + ViewFinder.advertisingId);
        }
    }
}
