package values;

/**
 * One value held under a name in a {@link network.Sink}.
 */
public class Value {
}
