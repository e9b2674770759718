/*
 * Holds a static instance field and an initially empty, untyped list of classes.
 */
package u7;

import java.util.ArrayList;

public final class ForegroundClassRegistry {
    public static ForegroundClassRegistry instance;
    public ArrayList classes = new ArrayList<>();
}
