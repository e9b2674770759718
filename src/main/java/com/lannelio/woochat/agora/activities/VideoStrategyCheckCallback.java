/*
 * Handles the answer to the check logged as checkUserAcceptVideoStrategy. Both outcomes clear
 * activity.flag. A failure opens the diamond page, and a success opens the VIP page when
 * response.flag is false. Otherwise it swaps the waiting layout for the player, loads the watch
 * icon, and restarts a one-second countdown and a pulsing icon animation. It then starts playback
 * and posts a follow-up request handled by StrategyNumberCallback.
 */
package com.lannelio.woochat.agora.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.spark.chat.R;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woodata.entities.response.UserVideoStrategyRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import j8.BaseActivity;
import app.http.request.HttpHelper;
import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;
import app.util.Logger;

import java.util.Timer;

public final class VideoStrategyCheckCallback extends HttpResponeListenerImpl<UserVideoStrategyRe> {

    public final VideoStrategyActivity activity;

    public VideoStrategyCheckCallback(final VideoStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(String apiUrl, int httpCode, Throwable throwable) {
        super.onFailure(apiUrl, httpCode, throwable);
        // A late answer after the activity is destroyed changes nothing, and flag keeps its old
        // value.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.flag = false;
        DiamondActivity.start(activity.context, false);
        Logger.log("VideoStrategyActivity", "checkUserAcceptVideoStrategy onFailure errorCode:" + httpCode);
    }

    @Override
    public final void onSuccess(String apiUrl, UserVideoStrategyRe response) {
        super.onSuccess(apiUrl, response);
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.flag = false;
        Logger.log("VideoStrategyActivity", "checkUserAcceptVideoStrategy onSuccess response.flag:" + response.flag);
        // When response.flag is false, the waiting views stay as they are and only the VIP page
        // opens.
        if (!response.flag) {
            VipActivity.open(activity.context);
        } else {
            AVChatSoundPlayer.getInstance().stop();
            activity.binding.tvTime.setVisibility(View.VISIBLE);
            activity.binding.player.setVisibility(View.VISIBLE);
            activity.binding.ivVip.setVisibility(View.VISIBLE);
            activity.binding.llTimer.setVisibility(View.VISIBLE);
            activity.binding.tvTimer.setVisibility(View.VISIBLE);
            activity.binding.ivTimer.setVisibility(View.VISIBLE);

            activity.binding.llWait.setVisibility(View.GONE);
            activity.binding.ivCallUser.setVisibility(View.GONE);
            activity.binding.rlWait.setVisibility(View.GONE);
            activity.binding.ivCancel.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions();
            options.priority(Priority.HIGH).centerInside();
            // Glide is bound to the host BaseActivity, so the image load follows that activity's
            // lifecycle.
            BaseActivity host = activity.activity;
            Glide.with(host).load(R.mipmap.video_strategy_watch).apply(options).into(activity.binding.ivTimer);

            // Any earlier timer and task are cancelled first, so a repeated success does not leave
            // two countdowns running.
            if (activity.timer != null) {
                activity.timer.cancel();
            }
            if (activity.timerTask != null) {
                activity.timerTask.cancel();
            }
            activity.timer = new Timer();
            // CountdownTask is an inner class, so it is created through the activity instance.
            activity.timerTask = activity.new CountdownTask();
            // The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own
            // background thread, not the main thread.
            activity.timer.schedule(activity.timerTask, 1000L, 1000L);

            AnimatorSet set = new AnimatorSet();
            // Pulse scales 0.4 to 1 and back to 0.4 in each 1800 ms cycle and repeats until the
            // view leaves the window.
            ValueAnimator s1 = ObjectAnimator.ofFloat(activity.binding.ivTimer, "scaleX", 0.4f, 1f, 0.4f);
            ValueAnimator s2 = ObjectAnimator.ofFloat(activity.binding.ivTimer, "scaleY", 0.4f, 1f, 0.4f);
            // With infinite repeats the set never ends on its own; only the detach listener below
            // cancels it.
            s1.setRepeatCount(ValueAnimator.INFINITE);
            s2.setRepeatCount(ValueAnimator.INFINITE);
            set.setDuration(1800);
            set.setInterpolator(new LinearInterpolator());
            set.play(s1).with(s2);
            set.start();
            activity.binding.ivTimer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself before cancelling, so it acts only on the first
                    // detach.
                    v.removeOnAttachStateChangeListener(this);
                    set.cancel();
                }
            });

            activity.binding.player.startPlayLogic();

            // Posts an empty object body; the result only reaches StrategyNumberCallback's
            // logging.
            HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/TrfAv2juQF9mmpJ9BfMWagZYuSrjYxOcnYepCOcSx7o=", new Object(),
                    Object.class, new StrategyNumberCallback());
        }
    }
}
