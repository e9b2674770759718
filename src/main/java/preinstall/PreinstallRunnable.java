package preinstall;

import android.content.Context;

import app.ui.binding.AppConfig;

import io.branch.referral.Branch;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Reads the preinstall file named by the system property and applies its deep-link params.
 */
public final class PreinstallRunnable implements Runnable {
    public final String path;
    public final Branch branch;
    public final Context context;

    public PreinstallRunnable(String path, Branch branch, Context context) {
        this.path = path;
        this.branch = branch;
        this.context = context;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(path)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
            AppConfig.applyDeepLinkParams(new JSONObject(text.toString()), branch, context);
        } catch (Exception ignored) {
            // an unreadable or malformed file leaves the params as they are
        }
    }
}
