package errors;

import com.lannelio.woodata.http.parser.BaseReParseException;

/**
 * The error code a failed request reports: the server's code when it answered with a non-zero
 * one, else -1 (no answer, or one that could not be read).
 */
public final class ErrorCodeParser {

    public static int parse(Throwable throwable) {
        if (throwable instanceof BaseReParseException) {
            return ((BaseReParseException) throwable).code;
        }
        return -1;
    }
}
