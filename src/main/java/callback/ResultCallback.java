package callback;

import app.util.Logger;
import io.reactivex.functions.Consumer;

/**
 * The permission answers of several screens, chosen by kind (true when every permission asked for
 * was granted). Kind 17: the main screen's start-up request (storage, camera, microphone...); the
 * screens that need a permission ask for it again when they open, so the answer is only logged.
 */
public final class ResultCallback implements Consumer<Boolean> {

    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Boolean granted) {
        switch (kind) {
            case 17:
                Logger.info("MainActivity", "start-up permissions granted: " + granted);
                break;
            default:
                break;
        }
    }
}
