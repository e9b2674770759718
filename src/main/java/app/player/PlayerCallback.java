package app.player;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

/** The video player's state listener; a screen overrides only the states it cares for. */
public interface PlayerCallback extends GSYStateUiListener {
    @Override
    default void onStateChanged(int state) {
    }
}
