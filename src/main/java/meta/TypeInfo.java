package meta;

/**
 * Type metadata that a Component lists through getTypes().
 */
public interface TypeInfo {
}
