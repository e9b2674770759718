/*
 * Filename filter that accepts analysis-log files by name alone, ignoring the directory.
 */
package crashreport2;

import java.io.File;
import java.io.FilenameFilter;

public final class AnalysisLogFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String s) {
        // The pattern needs at least one digit after the prefix, so "analysis_log_42.json" passes
        // and "analysis_log_.json" does not.
        return s.matches(String.format("^%s[0-9]+.json$", "analysis_log_"));
    }
}
