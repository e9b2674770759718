package app.svga.mapping;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The command letters of an SVG path string, upper case absolute and lower case relative. */
public final class PathCommands {

    public static final Set<String> commands = new HashSet<>(Arrays.asList(
            "M", "L", "H", "V", "C", "S", "Q", "T", "A", "Z",
            "m", "l", "h", "v", "c", "s", "q", "t", "a", "z"));

    private PathCommands() {
    }
}
