/*
 * Helpers for a folder named "instrument" inside the app cache directory, used by the crash and
 * error report uploaders. Each file helper resolves the folder through getInstrumentDir first and
 * does nothing or returns null if it is unavailable. uploadInstruments posts a JSON array as one
 * string field to the app's "instruments" Graph endpoint.
 */
package crashreport2;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class InstrumentStorage {
	 public static void deleteFile(String filename) {
		 File directory = InstrumentStorage.getInstrumentDir();
		 if (directory != null && filename!= null) {
			 File file = new File(directory, filename);
			 file.delete();
		 }
	 }
 
	 /**
	  * Checks that the SDK has been initialized, then returns the folder, creating it on first
	  * use.
	  */
	 public static File getInstrumentDir() {
		 Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
		 Validate.sdkInitialized();
		 File root = FacebookSdk.getApplicationContext().getCacheDir();
		 File instrument = new File(root, "instrument");
		 if (!instrument.exists()) {
			 // Null means the folder did not exist and could not be created; callers treat this as
			 // no storage.
			 if (!instrument.mkdirs()) {
				 return null;
			 }
		 }
		 return instrument;
	 }
 
	 /**
	  * Any read or parse error deletes the file and returns null, so a broken file is not retried
	  * on later reads.
	  */
	 public static JSONObject readJsonFile(String filename) {
		 File file = getInstrumentDir();
		 if (file != null && filename != null) {
			 File actualFile = new File(file, filename);
			 try {
				 String content = Utility.readStreamToString(new FileInputStream(actualFile));
				 return new JSONObject(content);
			 } catch (Exception e) {
				 deleteFile(filename);
			 }
		 }
		 return null;
	 }
 
	 public static void writeFile(String filename, String contents) {
		 File directory = InstrumentStorage.getInstrumentDir();
		 if (directory != null && filename != null && contents != null) {
			 File file = new File(directory, filename);
			 try (FileOutputStream stream = new FileOutputStream(file)) {
				 // Overwrites any existing file, encodes with the platform default charset, and
				 // silently ignores write errors.
				 stream.write(contents.getBytes());
			 } catch (Exception ignored) {}
		 }
	 }
 
	 public static void uploadInstruments(
			 String logBaseName, JSONArray itemList, GraphRequest.Callback callback) {
		 // An empty list sends nothing, so the callback is not invoked.
		 if (itemList.length() == 0) {
			 return;
		 }
		 JSONObject params = new JSONObject();
		 try {
			 // The array is sent as its string form, e.g. {"error_reports": "[...]"}, not as a
			 // nested JSON array.
			 params.put(logBaseName, itemList.toString());
		 } catch (JSONException e) {
			 return;
		 }
		 Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
		 Validate.sdkInitialized();
		 GraphRequest request = GraphRequest.newPostRequest(
				 null,
				 String.format(
						 "%s/instruments",
						 FacebookSdk.getApplicationId()),
				 params,
				 callback);
		 request.executeAsync();
	 }
 
}
