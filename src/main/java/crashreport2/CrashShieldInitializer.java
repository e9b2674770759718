/*
 * Runs once the SDK feature manager reports whether instrumentation is on, and does nothing when
 * it is off. When it is on, it uploads pending crash reports and installs CrashReportHandler as
 * the default uncaught-exception handler, under a class lock. If the CrashShield feature is also
 * on, it sets the exception analyzer's flag, posts each stored valid analysis log as one batched
 * request, and sets ExceptionLogger.enabled. Each request carries its own
 * InstrumentUploadCallback, which reacts to the server's reply for that one log.
 */
package crashreport2;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import app.crash.ExceptionLogger;

import crashreport.CrashReportHandler;


import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;


public final class CrashShieldInitializer implements FeatureManager.Callback {
	 @Override
	 public final void onCompleted(boolean enabled) {
		 if (enabled) {
			 String tag = CrashReportHandler.TAG;
			 // Locking on the handler class makes the null check and the install one step, so two
			 // callbacks cannot both install a handler.
			 synchronized (CrashReportHandler.class) {
				 Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
				 if (FacebookSdk.getAutoLogAppEventsEnabled()) {
					 CrashReportHandler.uploadCrashReports();
				 }
				 if (CrashReportHandler.instance != null) {
					 Log.w(CrashReportHandler.TAG, "Already enabled!");
				 } else {
					 // Install the crash handler, chaining the previous default handler
					 Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
					 // The previous default handler is passed in so it can still be reached after
					 // this one becomes the default.
					 CrashReportHandler.instance = new CrashReportHandler(previousHandler);
					 Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.instance);
				 }
			 }
 
			 if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
				 // The analyzer's flag has no public setter, and enable() would also post the stored
				 // analysis logs that the loop below posts, so only the flag is set.
				 try {
					 Field enabledFlag = ExceptionAnalyzer.class.getDeclaredField("enabled");
					 enabledFlag.setAccessible(true);
					 // The field is static, hence the null target; if reflection fails the flag
					 // stays as it was and the uploads below still run.
					 enabledFlag.setBoolean(null, true);
				 } catch (ReflectiveOperationException ignored) {}

				 if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
					 File directory = InstrumentStorage.getInstrumentDir();
					 
					 // Starts empty so a missing directory or a failed listFiles (which returns
					 // null) simply yields no requests.
					 File[] files = new File[0];
					 if (directory != null) {
						 files = directory.listFiles(new AnalysisLogFilter());
						 if (files == null) {
							 files = new File[0];
						 }
					 }
 
					 List<GraphRequest> requests = new ArrayList<>();
 
					 for (File file : files) {
						 InstrumentData data = InstrumentData.Builder.load(file);
						 // Files whose data is not valid are skipped and left on disk.
						 if (data.isValid()) {
							 JSONObject object = new JSONObject();
							 try {
								 object.put("crash_shield", data.toString());
								 Validate.sdkInitialized();
								 // Each valid log becomes a POST to "<appId>/instruments" with one
								 // field, crash_shield, holding the log's string form.
								 GraphRequest request = GraphRequest.newPostRequest(
										 null,
										 String.format(
												 "%s/instruments",
												 FacebookSdk.getApplicationId()),
										 object,
										 new InstrumentUploadCallback(data));
								 requests.add(request);
							 } catch (JSONException ignored) {}
						 }
					 }
					 if (!requests.isEmpty()) {
						 // All requests go out together in one asynchronous batch, and nothing is
						 // sent when no log was valid.
						 GraphRequest.executeBatchAsync(new GraphRequestBatch(requests));
					 }
				 }
				 // Set whenever CrashShield is on, even if the upload above was skipped for the
				 // auto-log or data-processing checks.
				 ExceptionLogger.enabled = true;

			 }
 
			 FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
		 }
	 }
	
}
