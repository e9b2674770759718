package text;

/**
 * Text building helpers.
 */
public final class AgeTextHelper {
    private AgeTextHelper() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
