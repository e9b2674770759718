package app.chat.input;

import java.util.List;

/**
 * Told the accounts whose chat data changed.
 */
public interface SessionChangeObserver {
    void onChanged(List<String> accounts);
}
