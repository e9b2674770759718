package com.lannelio.woochat.chat.fragment;

/** Replays the gift button's light every second while the chat is shown (onDestroyView drops it). */
public final class GiftAnimationLoop implements Runnable {
    public final MessageFragment fragment;

    public GiftAnimationLoop(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.giftLightAnimator != null && !fragment.giftLightAnimator.isRunning()) {
            fragment.giftLightAnimator.start();
        }
        fragment.handler.postDelayed(this, 1000);
    }
}
