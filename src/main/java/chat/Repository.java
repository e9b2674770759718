package chat;

/**
 * Set once the chat kit's user data is kept in memory (AppConfig.imageLoader); while it is set,
 * a refresh of the user-info cache starts from an empty cache.
 */
public class Repository {
}
