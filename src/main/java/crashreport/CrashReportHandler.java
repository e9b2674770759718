package crashreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

import crashreport2.InstrumentStorage;

/**
 * Replaces a thread's uncaught-exception handler. It records crashes whose stack touches
 * com.facebook classes, then passes every exception on to the handler it replaced.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashReportHandler.class.getCanonicalName();

    /**
     * This may be null. In that case the exception is only recorded and goes no further.
     */
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    // Uploads the newest stored crash reports and removes the stored files once the server accepts them
    public static void uploadCrashReports() {
        // While reporting is restricted, no file is read, sent or deleted.
        if (Utility.isDataProcessingRestricted()) {
            return;
        }
        File reportsDir = InstrumentStorage.getInstrumentDir();
        // listFiles returns null when the directory cannot be read. That case and a missing
        // directory both become an empty array, so the steps below still run.
        File[] files = reportsDir == null ? new File[0] : InstrumentUtility.listExceptionReportFiles();
        if (files == null) {
            files = new File[0];
        }
        final ArrayList<InstrumentData> reports = new ArrayList<>();
        for (File file : files) {
            InstrumentData data = InstrumentData.Builder.load(file);
            // Only files for which a() returns true are kept for sorting and later deletion.
            if (data.isValid()) {
                reports.add(data);
            }
        }
        // Newest first; a report without a timestamp goes to the front
        Collections.sort(reports, new Comparator<InstrumentData>() {
            @Override
            public int compare(InstrumentData o1, InstrumentData o2) {
                // InstrumentData orders by timestamp the same way: a report without one first,
                // then the reversed compareTo gives descending order, so the newest comes first.
                return o1.compareTo(o2);
            }
        });
        JSONArray reportsArray = new JSONArray();
        // At most five reports are sent per call. For example, with 8 stored reports, only the
        // first 5 after sorting go into the array.
        for (int i = 0; i < reports.size() && i < 5; ++i) {
            reportsArray.put(reports.get(i));
        }
        InstrumentStorage.uploadInstruments("crash_reports", reportsArray, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // The files are deleted only when the response has no c and the body's "success"
                // is true. Otherwise the files stay for a later call.
                try {
                    if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                        for (int i = 0; reports.size() > i; ++i) {
                            reports.get(i).clear();
                        }
                    }
                } catch (JSONException ignored) {

                }
            }
        });
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only exceptions with a com.facebook frame somewhere in the cause chain are stored. A
        // null throwable is never stored.
        if (e != null && isSDCException(e)) {
            ExceptionAnalyzer.execute(e);
            // Store the exception as a crash report so it can be uploaded later
            InstrumentData instrumentData = InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport);
            instrumentData.save();
        }

        // The previous handler runs after storing, whether or not the exception was stored.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }

    // Whether any frame in the cause chain belongs to the Facebook SDK
    private static boolean isSDCException(Throwable e) {
        while (e != null) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("com.facebook")) {
                    return true;
                }
            }
            Throwable cause = e.getCause();
            // A throwable that names itself as its own cause ends the walk instead of looping.
            if (cause == e) {
                break;
            }
            e = cause;
        }
        return false;
    }

    public static CrashReportHandler instance;
}
