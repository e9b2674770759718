package rtcutil;

/**
 * What a token request carries through to the token result (the channel and uid to join).
 */
public interface TokenCallback {
}
