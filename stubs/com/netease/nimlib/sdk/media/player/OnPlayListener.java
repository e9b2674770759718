// Stand-in for the IM SDK's OnPlayListener: the listener an audio player holds (the app only
// passes it around and calls none of its methods).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
}
