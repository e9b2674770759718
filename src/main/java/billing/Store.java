package billing;

/**
 * The contact store kept in AppConfig.contactCache.
 */
public class Store {
}
