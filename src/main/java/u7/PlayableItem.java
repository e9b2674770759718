package u7;

/**
 * Something the chat's audio controller can play: a file path and its length.
 */
public interface PlayableItem {
    String getPath();

    long getDuration();
}
