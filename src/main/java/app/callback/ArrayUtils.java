/*
 * Static helpers for building strings and int arrays: two append methods add to a caller-supplied
 * StringBuilder and return its whole text, and copyPrefix copies the leading values of
 * DEFAULT_SEQUENCE.
 */
package app.callback;

public final class ArrayUtils {

    public static final int[] DEFAULT_SEQUENCE = {1, 2, 3, 4, 5, 6};

    public static String appendInt(StringBuilder sb, int value, String string) {
        sb.append(value);
        sb.append(string);
        // The builder is changed in place and its full contents are returned, not just the added
        // part: a builder holding "a" with appendInt(sb, 5, "x") returns "a5x" and keeps that
        // text.
        return sb.toString();
    }

    public static String appendString(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static int checkedDecrement(int value) {
        if (value == 0) {
            // A zero input throws here instead of returning -1; negative inputs are decremented
            // without a check.
            throw null;
        }
        return value - 1;
    }

    /**
     * The length must be between 0 and 6: a negative length fails when the array is created, and
     * anything above 6 makes arraycopy throw. For example, copyPrefix(3) returns {1, 2, 3}.
     */
    public static int[] copyPrefix(int length) {
        int[] result = new int[length];
        System.arraycopy(DEFAULT_SEQUENCE, 0, result, 0, length);
        return result;
    }
}
