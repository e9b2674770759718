/*
 * Runs the integrity-detection model on one piece of text and reports whether it produced a label
 * other than "none". Any throwable is passed to ExceptionLogger.shield and turns into false. Once
 * this class is shielded, the check returns false at once without touching the model.
 */
package app.integrity;

import app.crash.ExceptionLogger;

import com.facebook.appevents.ml.ModelManager;

import java.util.Arrays;

public final class IntegrityChecker {
  public static boolean detectionFailed = false;
  public static boolean detectionRun = false;

  /**
   * Returns true only when prediction succeeds and its first label differs from "none". A null
   * result array is mapped to "none" and gives false. An empty array throws inside the try and
   * also gives false.
   */
  public static boolean checkIntegrity(String text) {
    if (ExceptionLogger.isShielded(IntegrityChecker.class)) return false;
    boolean crashing;
    try {
      crashing = ExceptionLogger.isShielded(IntegrityChecker.class);
    } catch (Throwable throwable) {
      ExceptionLogger.shield(IntegrityChecker.class, throwable);
      return false;
    }
    // Stays null only when the model is skipped; if prediction throws, the handler returns false.
    String prediction = null;
    if (!crashing) {
      try {
        // the model takes 30 zeroed dense features next to the text
        float[] dense = new float[30];
        Arrays.fill(dense, 0.0F);
        String[] result = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][] {dense},
            new String[] {text});
        prediction = result == null ? "none" : result[0];
      } catch (Throwable throwable) {
        try {
          ExceptionLogger.shield(IntegrityChecker.class, throwable);
        } catch (Throwable inner) {
          ExceptionLogger.shield(IntegrityChecker.class, inner);
          return false;
        }
        return false;
      }
    }
    try {
      return !"none".equals(prediction);
    } catch (Throwable throwable) {
      ExceptionLogger.shield(IntegrityChecker.class, throwable);
      return false;
    }
  }
}
