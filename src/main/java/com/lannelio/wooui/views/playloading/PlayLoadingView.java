/*
 * Runs a jump-game loading animation in which a spinning ball hops across a horizontally scrolling
 * list of randomly sized and placed items. The constructor prepares shared sounds, onFinishInflate
 * binds the child views, and initialize must then run once before startJumping. Next, scheduleJump
 * scrolls toward the next item, and settleAtItem or a tap-driven bounceBack animates the ball.
 * JumpAnimatorListener then advances currentIndex on landing, appends an item and calls
 * scheduleJump again after a short dip. The state field, currentIndex and the saved tap position
 * are shared by the click handler, the touch handler and these callbacks, and the loop ends at
 * targetIndex or through cancelAnimations.
 */
package com.lannelio.wooui.views.playloading;

import app.ui.binding.RankBinding2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.ClientMatchRe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.ViewFinder;

import layoutbinding.PlayLoadingBinding;

import jumpgame.FadeOutListener;
import jumpgame.JumpAdapter;
import jumpgame.JumpBean;
import jumpgame.SoundLoader;
import jumpgame.SoundManager;

public class PlayLoadingView extends FrameLayout {
    /**
     * Set by onFinishInflate. Nearly every other method dereferences it, so they must not run
     * before inflation has finished.
     */
    public PlayLoadingBinding views;

    /// 是否初始化
    public boolean initialized = false;
    /// 是否开始
    public boolean started = false;
    /// 取消等待
    public boolean stopped = false;
    /// 偏移量
    public int bounceOffset = 0;
    /// 跳上距离
    public int bounceDistance = 0;
    /// 跳跃间隙
    public int jumpGap = 0;
    /// 最小跳跃距离
    public int minJumpDistance = 0;
    /// 球体大小
    public int ballSize;
    /// 视图高度
    public int viewHeight;

    /// 旋转动画
    public ObjectAnimator rotateAnimator;
    /// 旋转时间
    public long rotateDuration = 2000L;
    /// 每秒时间
    public long baseDuration = 1000;
    /// 反弹动画
    public ObjectAnimator bounceAnimator;
    /// 跳跃动画
    public ObjectAnimator jumpAnimator;
    /// 重置动画
    public ObjectAnimator resetAnimator;
    /// 项位移动画
    public ObjectAnimator itemBounceAnimator;
    /// 淡出动画
    public ObjectAnimator fadeTranslateAnimator, fadeAlphaAnimator;
    /// 淡出动画集
    public AnimatorSet fadeOutSet;
    /// 头部尾迹动画集
    public AnimatorSet headUpTailSet;
    /// 加速插值器
    public AccelerateInterpolator accelerateInterpolator;

    /// 跳跃适配器
    public JumpAdapter adapter;

    /// jump state
    private static final int JS_BOUNCE = 1;
    /**
     * These are the values of the state field: 1 while an animation is flying, 2 just after
     * landing, 3 while the list scrolls or the ball is dragged, and 4 while waiting for a tap.
     * Several methods assign the raw numbers instead of these names, so the two must stay equal.
     */
    private static final int JS_LANDED = 2;
    private static final int JS_SCROLLING = 3;
    private static final int JS_WAITING = 4;

    /// 初始状态等待状态
    public int state = 4;
    /// 当前项索引
    public int currentIndex = 0;
    /// 音效种类
    public int soundType;
    /// 延时处理
    public Handler handler = new Handler(Looper.getMainLooper());
    /// 目标索引
    public int targetIndex = 0;
    /// 匹配响应
    public ClientMatchRe matchResponse;
    /// 保存的偏移量
    public float savedTranslationY;
    /// 滚动速度
    public float timeScale;
    /// 速度因子
    public float speedFactor;

    /// 监听器
    public PlayLoadingListener listener;
    /// 音频管理器
    public SoundManager soundManager;
    /// 跳跃动画侦听器
    public JumpAnimatorListener animatorListener = new JumpAnimatorListener();
    /// 是否已保存位置
    public boolean hasSavedPosition = false;

    /**
     * Inflates the layout into this frame and prepares sound playback. The child views are bound
     * afterwards, in onFinishInflate.
     */
    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_play_loading, this);

        // Configures the shared SoundManager instance. Each new view replaces that instance's pool
        // and both maps.
        soundManager = SoundManager.Holder.INSTANCE;
        AudioAttributes attrsAudio = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // At most 20 streams can play at the same time.
        soundManager.soundPool = new SoundPool.Builder()
                .setAudioAttributes(attrsAudio)
                .setMaxStreams(20)
                .build();
        soundManager.soundIds = new HashMap<>();
        soundManager.soundNames = new HashMap<>();

        // Loading runs on one background thread so the constructor does not block. shutdown only
        // refuses new tasks and lets the queued loader finish.
        ExecutorService soundExecutor = Executors.newSingleThreadExecutor();
        soundExecutor.execute(new SoundLoader(context));
        soundExecutor.shutdown();
    }

    /**
     * Builds the item list, places the ball on item 1, and creates every animator and input
     * handler; the initialized flag turns repeat calls into no-ops. It needs views from
     * onFinishInflate and LayoutParams already assigned by a parent, because it edits
     * getLayoutParams in place.
     */
    public final void initialize() {
        if (initialized) return;
        initialized = true;

        // Fixes the view at 400 design units tall. dpToPx scales by screen width, so on a 1080 px
        // wide screen this is 1200 px.
        viewHeight = dpToPx(getContext(), 400);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = viewHeight;
        setLayoutParams(lp);

        // The ball starts on item 1, with item 0 to its left.
        currentIndex = 1;
        ballSize = dpToPx(getContext(), 40);
        bounceDistance = dpToPx(getContext(), 40);
        bounceOffset = dpToPx(getContext(), 10);
        jumpGap = dpToPx(getContext(), 30);
        // minJumpDistance subtracts 5 raw pixels, not design units. At 1080 px width, jumpGap is
        // 90 px and minJumpDistance is 85 px.
        minJumpDistance = jumpGap - 5;
        dpToPx(getContext(), 90);
        // timeScale is a scroll speed in pixels per millisecond, equal to 60 units per second. At
        // 1080 px width it is 180 / 1000 = 0.18 px/ms, and scheduleJump divides a distance by it
        // to get a duration.
        timeScale = (float) dpToPx(getContext(), 60) * 1.0f / (float) baseDuration;
        // speedFactor acts as an acceleration in px/ms² for the fall-time formula t = sqrt(2d / a)
        // used in settleAtItem and bounceBack. At 1080 px width it is 45 / 100000 = 0.00045.
        speedFactor = (float) dpToPx(getContext(), 15) * 1.0f / 100000f;

        adapter = new JumpAdapter();
        adapter.itemWidth = dpToPx(getContext(), 90);
        adapter.itemSize = ballSize;
        adapter.offsetStart = dpToPx(getContext(), 52);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        views.recyclerView.setLayoutManager(layoutManager);
        views.recyclerView.setAdapter(adapter);

        List<JumpBean> initialList = new ArrayList<>();
        // Pre-fills 100 items. More are appended once per scheduleJump and once per landing, so
        // the list keeps growing ahead of the ball.
        for (int index = 0; index < 100; index++) {
            JumpBean bean = getJumpBean();
            // The first two items are never gold: item 1 is where the ball starts and item 0 lies
            // behind it.
            if (index <= 1) bean.gold = false;

            if (index > 0) {
                JumpBean prev = initialList.get(index - 1);
                int delta = bean.position - prev.position;
                // Neighbouring items whose heights differ by less than minJumpDistance are moved
                // to exactly minJumpDistance from the previous item, in the direction they already
                // differed.
                if (Math.abs(delta) < minJumpDistance) {
                    int diff = (int) (Math.signum(delta) * minJumpDistance + prev.position);
                    // If that move gives a value under 205 units, the item goes the other way
                    // instead. Example at 1080 px width: prev 650 and raw 620 give delta -30 and
                    // 565, which is under 615, so the item becomes 650 + 85 = 735. With delta 0,
                    // signum is 0, so the item takes prev's position unless that is under 205
                    // units.
                    if (Math.abs(diff) < dpToPx(getContext(), 205)) {
                        diff = prev.position + minJumpDistance;
                    }
                    bean.position = diff;
                    // translationY is recomputed here because getJumpBean derived it from the old
                    // position.
                    bean.translationY = computeTranslation(bean);
                }

                // This test uses the raw delta from before any adjustment. An item whose generated
                // position is larger than the previous one loses its gold flag.
                if (delta > 0) {
                    bean.gold = false;
                }

                initialList.add(bean);
            } else {
                initialList.add(bean);
            }
        }

        adapter.setJumpBeans(initialList);

        JumpBean active = adapter.getItem(currentIndex);
        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) views.ivHead.getLayoutParams();
        // Centres the ball over item currentIndex. At 1080 px width this gives 270 * 1 + 135 - 60
        // = 345 px from the start.
        headParams.setMarginStart(adapter.itemWidth * currentIndex + (adapter.itemWidth / 2) - (ballSize / 2));
        headParams.width = ballSize;
        headParams.height = ballSize;
        views.ivHead.setLayoutParams(headParams);
        // Raises the ball by its own size so its bottom edge sits on the item's translationY line.
        views.ivHead.setTranslationY((float) active.translationY - ballSize);

        FrameLayout.LayoutParams headRoundParams = (FrameLayout.LayoutParams) views.ivHeadRound.getLayoutParams();
        headRoundParams.setMarginStart(adapter.itemWidth * currentIndex + (adapter.itemWidth / 2) - (ballSize / 2));
        headRoundParams.width = ballSize;
        // The tail image is a flat strip a quarter of the ball's height, centred vertically on the
        // same line the ball rests on.
        headRoundParams.height = ballSize / 4;
        views.ivHeadRound.setLayoutParams(headRoundParams);
        views.ivHeadRound.setTranslationY((float) active.translationY - headRoundParams.height / 2);

        // Spins the ball endlessly at one turn per 2000 ms. startJumping starts it, and the
        // landing listener cancels it when the target item is reached.
        rotateAnimator = ObjectAnimator.ofFloat(views.ivHead, "rotation", 0f, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        float llToY = 0;
        fadeTranslateAnimator = ObjectAnimator.ofFloat(views.llAddSuccess, "translationY", llToY);
        // Once these two animators run inside fadeOutSet, the set's 800 ms duration replaces their
        // 600 ms.
        fadeTranslateAnimator.setDuration(600);
        fadeTranslateAnimator.setInterpolator(new LinearInterpolator());

        fadeAlphaAnimator = ObjectAnimator.ofFloat(views.llAddSuccess, "alpha", 0f);
        fadeAlphaAnimator.setDuration(600);
        fadeAlphaAnimator.setInterpolator(new LinearInterpolator());

        // The inflated set is aimed at the tail strip, which the click and touch handlers show and
        // animate.
        headUpTailSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_head_up_tail);
        headUpTailSet.setTarget(views.ivHeadRound);

        // jumpAnimator, resetAnimator and itemBounceAnimator start with a single 0 value; their
        // real keyframes are set with setFloatValues just before each start. They share one
        // AccelerateInterpolator, which smoothScrollBy also reuses for settleAtItem's scroll.
        jumpAnimator = ObjectAnimator.ofFloat(views.ivHead, "translationY", 0);
        accelerateInterpolator = new AccelerateInterpolator(0.4f);
        jumpAnimator.setInterpolator(accelerateInterpolator);

        resetAnimator = ObjectAnimator.ofFloat(views.ivHead, "translationY", 0);
        resetAnimator.setInterpolator(accelerateInterpolator);

        itemBounceAnimator = ObjectAnimator.ofFloat(views.ivHead, "translationY", 0);
        itemBounceAnimator.setInterpolator(accelerateInterpolator);

        // Only jumpAnimator carries the shared listener permanently, and its landing callback
        // drives the next step of the loop.
        jumpAnimator.addListener(animatorListener);
        jumpAnimator.addUpdateListener(animatorListener);

        // The listener attached here does nothing. bounceBack adds a bound JumpAnimatorListener
        // each time it needs landing handling.
        bounceAnimator = ObjectAnimator.ofFloat(views.ivHead, "translationY", 0);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());
        bounceAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Drags near the list go to JumpTouchListener, and taps on the jump button go to the click
        // handler below.
        views.flTouch.setOnTouchListener(new JumpTouchListener());
        views.ivClickJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is told about every tap, including the one that starts the game.
                if (listener != null) {
                    listener.onJumpClick();
                }

                // The first tap only starts the automatic jumping. Later taps act only in state 4,
                // which settleAtItem enters when the next item is higher.
                if (!started) {
                    startJumping();
                    return;
                }

                if (state == JS_WAITING) {
                    // Stops any tap hop still in progress before the next move is chosen.
                    bounceAnimator.cancel();

                    JumpBean bean = adapter.getItem(currentIndex);
                    JumpBean next = adapter.getItem(currentIndex + 1);
                    // sub is the height difference to the next item; a negative value means the
                    // next item has a smaller translationY.
                    int sub = next.translationY - bean.translationY;

                    float curY = views.ivHead.getTranslationY();
                    // A tap aims the ball jumpGap pixels above where it is now.
                    float toY = curY - jumpGap;

                    // If one hop covers the height difference, the current Y is saved and
                    // bounceBack carries the ball onto the next item.
                    if (jumpGap > Math.abs(sub)) {
                        savedTranslationY = curY;
                        if (state != JS_BOUNCE) {
                            bounceBack();
                        }
                    } else if (hasSavedPosition && Math.abs(savedTranslationY - toY) > Math.abs(sub)) {
                        if (state != JS_BOUNCE) {
                            bounceBack();
                        }
                    } else if (state != JS_BOUNCE) {
                        // Only the first tap of a series records the resting Y. The landing
                        // listener clears the flag after the next landing.
                        if (!hasSavedPosition) {
                            savedTranslationY = curY;
                            hasSavedPosition = true;
                        }
                        bounceAnimator.setFloatValues(curY, curY, toY, savedTranslationY);
                        bounceAnimator.setDuration(450);
                        bounceAnimator.start();
                    }

                    // Every tap made while waiting plays sound 5, places the tail strip just above
                    // the ball's bottom edge and runs the tail animation.
                    soundManager.playSound(5);
                    views.ivHeadRound.setTranslationY(views.ivHead.getTranslationY() + ballSize - ballSize / 8);
                    views.ivHeadRound.setAlpha(1);

                    headUpTailSet.start();
                }
            }
        });
    }

    /**
     * Moves the ball from item currentIndex to the next one after scheduleJump's scroll. Downward
     * or level steps animate automatically. An upward step without the stopped flag switches to
     * state 4 and reports onJumpFailed, so the player must tap. The shared listener on
     * jumpAnimator handles the landing.
     */
    public final void settleAtItem() {
        JumpBean bean = adapter.getItem(currentIndex);
        JumpBean next = adapter.getItem(currentIndex + 1);
        int sub = next.translationY - bean.translationY;
        float curY = views.ivHead.getTranslationY();

        // Uses the fall time t = sqrt(2d / a), with d the height difference plus two bounce
        // offsets and a equal to speedFactor. At 1080 px width with sub 0: sqrt(2 * 60 / 0.00045)
        // ≈ 516 ms.
        int duration = (int) Math.sqrt((float) 2 * (Math.abs(sub) + 2 * bounceOffset) / speedFactor);

        if (sub >= 0) {
            soundType = 2;
            // The ball rises bounceOffset, then drops sub pixels onto the lower or level item.
            // soundType 2 plays on landing.
            jumpAnimator.setFloatValues(curY, curY-bounceOffset, curY + sub);
        } else if (!stopped) {
            state = 4;
            if (listener != null) {
                listener.onJumpFailed();
            }
            return;
        } else {
            // When stopped is set, upward steps also jump automatically: the ball goes
            // bounceDistance past the target, then down onto it, with soundType 1.
            soundType = 1;
            jumpAnimator.setFloatValues(curY, curY - Math.abs(sub) - bounceDistance, curY - Math.abs(sub));
        }

        jumpAnimator.setDuration(duration);
        jumpAnimator.start();

        // The horizontal scroll is measured on screen: the gap between the two items' portrait
        // views, minus the current item's distance. Both items must be laid out, because their
        // holders are looked up by layout position.
        RankBinding2 startBinding = RankBinding2.bindJumpView(((BaseViewHolder) views.recyclerView.findViewHolderForLayoutPosition(currentIndex)).itemView);
        RankBinding2 endBinding = RankBinding2.bindJumpView(((BaseViewHolder) views.recyclerView.findViewHolderForLayoutPosition(currentIndex + 1)).itemView);

        int[] startCoord = new int[2];
        startBinding.portrait.getLocationOnScreen(startCoord);
        int[] endCoord = new int[2];
        endBinding.portrait.getLocationOnScreen(endCoord);

        int shift = endCoord[0] - startCoord[0] - bean.distance;
        // Passing true selects the shared accelerating interpolator, so the scroll matches the
        // ball's accelerating fall.
        smoothScrollBy(duration, shift, true);
    }

    /**
     * Carries the ball from a tap onto the next item. It lifts the ball bounceDistance above its
     * current Y, then lands it at the saved Y plus the height difference, so the landing height is
     * right even though taps moved the ball first.
     */
    public final void bounceBack() {
        JumpBean bean = adapter.getItem(currentIndex);
        JumpBean next = adapter.getItem(currentIndex + 1);

        state = 1;
        // soundType 1 is the sound the landing listener plays if the item is not gold.
        soundType = 1;
        int diff = next.translationY - bean.translationY;
        float curY = views.ivHead.getTranslationY();
        bounceAnimator.setFloatValues(curY, curY - bounceDistance, savedTranslationY + diff);

        // Uses the same fall-time formula as settleAtItem over the whole vertical travel. Example
        // at 1080 px width: saved 900, diff -200 and current 850 give |700 - 850| = 150, so sqrt(2
        // * 210 / 0.00045) ≈ 966 ms.
        int duration = (int) Math.sqrt((float) 2 * (2 * bounceOffset + (int) Math.abs(savedTranslationY + diff - curY)) / speedFactor);
        bounceAnimator.setDuration(duration);

        // A fresh listener bound to bounceAnimator advances the game on landing and then removes
        // itself. This keeps it from firing again for the small tap hops that reuse this animator.
        JumpAnimatorListener listener = new JumpAnimatorListener(bounceAnimator);
        bounceAnimator.addListener(listener);
        bounceAnimator.addUpdateListener(listener);
        bounceAnimator.start();

        RankBinding2 startBinding = RankBinding2.bindJumpView(((BaseViewHolder) views.recyclerView.findViewHolderForLayoutPosition(currentIndex)).itemView);
        int[] startCoord = new int[2];
        startBinding.portrait.getLocationOnScreen(startCoord);
        int startX = startCoord[0];

        RankBinding2 endBinding = RankBinding2.bindJumpView(((BaseViewHolder) views.recyclerView.findViewHolderForLayoutPosition(currentIndex + 1)).itemView);
        int[] endCoord = new int[2];
        endBinding.portrait.getLocationOnScreen(endCoord);
        int endX = endCoord[0];

        int shift = endX - startX - bean.distance;
        // Unlike settleAtItem, this scroll uses AccelerateDecelerate instead of the shared
        // interpolator.
        smoothScrollBy(duration, shift, false);
    }

    /**
     * Generates the bean to append after the adapter's last item, spacing its height from that
     * item with the same rules as initialize's pre-fill loop.
     */
    public final JumpBean createNextBean() {
        JumpBean bean = getJumpBean();
        JumpBean prev = adapter.getItem(adapter.getItemCount() - 1);
        int delta = bean.position - prev.position;
        if (Math.abs(delta) < minJumpDistance) {
            int diff = (int) (Math.signum(delta) * minJumpDistance + prev.position);
            if (Math.abs(diff) < dpToPx(getContext(), 205)) {
                diff = prev.position + minJumpDistance;
            }
            bean.position = diff;
            bean.translationY = computeTranslation(bean);
        }

        if (delta > 0) {
            bean.gold = false;
        }

        return bean;
    }

    public final void smoothScrollBy(int duration, float distance, boolean update) {
        // The distance is truncated to whole pixels, and the scroll is horizontal only.
        int dis = (int) distance;
        if (update) {
            views.recyclerView.smoothScrollBy(dis, 0, accelerateInterpolator, duration);
        } else {
            views.recyclerView.smoothScrollBy(dis, 0, new AccelerateDecelerateInterpolator(), duration);
        }
    }

    public void setOnPlayLoadingListener(PlayLoadingListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks fire on each tap of the jump button, on an upward step that needs a tap, and
     * on arrival at targetIndex, passing the stored matchResponse.
     */
    public interface PlayLoadingListener {
        void onJumpClick();

        void onJumpFailed();

        void onJumpComplete(ClientMatchRe matchResponse);
    }

    /**
     * An item's height line is its position plus a fixed fraction of 35 units. At 1080 px width
     * that is position + 0.0669 * 105 ≈ position + 7.
     */
    public final int computeTranslation(JumpBean bean) {
        return (int) (bean.position + 0.06692161f * (float) dpToPx(getContext(), 35));
    }

    /**
     * Stops the whole loop: pending delayed jumps, every animator, the list scroll and the
     * adapter's per-item animators.
     */
    public final void cancelAnimations() {
        // Removes every pending callback on this handler, including the settleAtItem call that
        // scheduleJump posted.
        handler.removeCallbacksAndMessages(null);
        if (rotateAnimator != null) rotateAnimator.cancel();
        if (bounceAnimator != null) {
            // Listeners are removed first so that cancelling does not deliver an end callback that
            // would advance the game.
            bounceAnimator.removeAllListeners();
            bounceAnimator.removeAllUpdateListeners();
            bounceAnimator.cancel();
        }
        if (jumpAnimator != null) {
            // The shared listener is detached only while cancelling, so no landing is processed,
            // and is then attached again so jumpAnimator can be reused.
            jumpAnimator.removeListener(animatorListener);
            jumpAnimator.cancel();
            jumpAnimator.addListener(animatorListener);
        }
        if (resetAnimator != null) {
            // Removing listeners stops the reset's end callback from calling scheduleJump again.
            resetAnimator.removeAllListeners();
            resetAnimator.cancel();
        }
        if (itemBounceAnimator != null) itemBounceAnimator.cancel();
        if (fadeOutSet != null) fadeOutSet.cancel();
        if (headUpTailSet != null) headUpTailSet.cancel();

        if (views != null) {
            views.recyclerView.stopScroll();
            views.recyclerView.stopNestedScroll();
        }

        if (adapter != null) {
            // Cancels each per-item bounce and fade animator the adapter tracks, then empties both
            // maps.
            for (ObjectAnimator anim : adapter.bounceAnimators.values()) {
                anim.cancel();
            }
            for (ObjectAnimator anim : adapter.fadeAnimators.values()) {
                anim.cancel();
            }
            adapter.bounceAnimators.clear();
            adapter.fadeAnimators.clear();
        }
    }

    /**
     * Scrolls the list toward the next item, appends one new item and calls settleAtItem once the
     * scroll time has passed. From item 1 only half the distance is scrolled. Example at 1080 px
     * width: width 198 px gives distance 109, halved to 54, and 54 / 0.18 = 300 ms.
     */
    public final void scheduleJump() {
        JumpBean bean = adapter.getItem(currentIndex);
        int dis;
        if (currentIndex == 1) {
            dis = bean.distance / 2;
        } else {
            dis = bean.distance;
        }
        int duration = (int) (dis * 1.0f / timeScale);

        // When the distance is zero or less there is nothing to scroll, so settleAtItem runs at
        // once without a delay.
        if (dis > 0) {
            state = 3;
            smoothScrollBy(duration, dis * 1, false);
            adapter.addJumpBean(createNextBean());

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    settleAtItem();
                }
            }, duration);
        } else {
            settleAtItem();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // 绑定子视图，缺少时抛出异常
        int id = R.id.fl_touch;
        FrameLayout flTouch = (FrameLayout) ViewFinder.findChildView(R.id.fl_touch, this);
        if (flTouch != null) {
            id = R.id.iv_click_jump;
            ImageView ivClickJump = (ImageView) ViewFinder.findChildView(R.id.iv_click_jump, this);
            if (ivClickJump != null) {
                id = R.id.iv_head;
                ImageView ivHead = (ImageView) ViewFinder.findChildView(R.id.iv_head, this);
                if (ivHead != null) {
                    id = R.id.iv_head_round;
                    ImageView ivHeadRound = (ImageView) ViewFinder.findChildView(R.id.iv_head_round, this);
                    if (ivHeadRound != null) {
                        id = R.id.ll_add_success;
                        LinearLayout llAddSuccess = (LinearLayout) ViewFinder.findChildView(R.id.ll_add_success, this);
                        if (llAddSuccess != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerView, this);
                            if (recyclerView != null) {
                                views = new PlayLoadingBinding(flTouch, ivClickJump, ivHead, ivHeadRound, llAddSuccess, recyclerView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Landing handler used in two ways. The no-argument form stays on jumpAnimator for good.
     * bounceBack creates a bound form each time, which detaches from its animator after landing.
     */
    public final class JumpAnimatorListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        public boolean attached;
        public ObjectAnimator boundAnimator;

        public JumpAnimatorListener() {
        }

        public JumpAnimatorListener(ObjectAnimator animator) {
            this.attached = true;
            this.boundAnimator = animator;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Every start marks the ball as flying (state 1).
            state = JS_BOUNCE;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Each landing moves the game to the next item and clears the saved tap position,
            // ready for the next series of taps.
            state = JS_LANDED;
            currentIndex++;
            hasSavedPosition = false;

            // Arriving at targetIndex ends the loop, with no new item, no dip and no further
            // scheduleJump. currentIndex starts at 1 and only grows, so targetIndex must be set
            // above it for this branch to run.
            if (currentIndex == targetIndex) {
                soundManager.playSound(3);
                if (listener != null) {
                    listener.onJumpComplete(matchResponse);
                }
                rotateAnimator.cancel();
                if (attached && boundAnimator != null) {
                    boundAnimator.removeListener(this);
                    boundAnimator.removeUpdateListener(this);
                }
                return;
            }

            // One new item per landing keeps the list ahead of the ball.
            adapter.addJumpBean(createNextBean());

            // A gold item shows the success panel 100 units from the top, then slides it 40 units
            // up while fading it out over 800 ms. FadeOutListener receives the panel's starting Y.
            // A non-gold item plays the soundType chosen for this jump instead.
            if (adapter.getItem(currentIndex).gold) {
                soundManager.playSound(4);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) views.llAddSuccess.getLayoutParams();
                params.topMargin = dpToPx(getContext(), 100);
                views.llAddSuccess.setLayoutParams(params);
                views.llAddSuccess.setAlpha(1f);
                views.llAddSuccess.setVisibility(VISIBLE);

                float curY = views.llAddSuccess.getTranslationY();
                fadeTranslateAnimator.setFloatValues(curY, curY - dpToPx(getContext(), 40));
                fadeAlphaAnimator.setFloatValues(1f, 0f);
                fadeTranslateAnimator.addListener(new FadeOutListener(PlayLoadingView.this, curY));

                fadeOutSet = new AnimatorSet();
                fadeOutSet.playTogether(fadeAlphaAnimator, fadeTranslateAnimator);
                fadeOutSet.setDuration(800);
                fadeOutSet.start();
            } else {
                soundManager.playSound(soundType);
            }

            // Gold is consumed on landing, and the "gold" payload asks the adapter for a partial
            // rebind of that item.
            adapter.getItem(currentIndex).gold = false;
            adapter.notifyItemChanged(currentIndex, "gold");

            // When the ball's small landing dip finishes, this listener removes every listener on
            // resetAnimator, itself included, and starts the next cycle through scheduleJump.
            Animator.AnimatorListener listener = new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    resetAnimator.removeAllListeners();
                    scheduleJump();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };

            // The landed item's level icon dips 10 px and returns within 200 ms.
            // itemBounceAnimator is re-targeted to the new icon on each landing.
            RankBinding2 holder = RankBinding2.bindJumpView(((BaseViewHolder) views.recyclerView.findViewHolderForLayoutPosition(currentIndex)).itemView);
            itemBounceAnimator.setTarget(holder.levelIcon);
            float itemStart = holder.levelIcon.getTranslationY();
            itemBounceAnimator.setFloatValues(itemStart, itemStart + 10, itemStart);
            itemBounceAnimator.setDuration(200);
            itemBounceAnimator.start();

            float curY = views.ivHead.getTranslationY();
            // The ball dips 10 px in step with the icon, and the end of this dip drives the next
            // scheduleJump.
            resetAnimator.setFloatValues(curY, curY + 10, curY);
            resetAnimator.setDuration(200);
            resetAnimator.start();
            // The listener is added after start, but the end callback still arrives because it
            // fires only when the 200 ms finish.
            resetAnimator.addListener(listener);

            // Only the bound form detaches; the shared listener on jumpAnimator stays in place.
            if (attached && boundAnimator != null) {
                boundAnimator.removeListener(this);
                boundAnimator.removeUpdateListener(this);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
        }
    }

    /**
     * Handles drags on the touch layer. While a move stays in a 30-unit band just above the list
     * and near the ball, the ball follows the finger. Moving away from the ball, or lifting the
     * finger, sets up the tail strip's exit slide.
     */
    private class JumpTouchListener implements OnTouchListener {
        private Runnable animationEndRunnable;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            // 2 and 1 are MotionEvent.ACTION_MOVE and ACTION_UP. Other actions do nothing, but
            // they are still consumed.
            switch (event.getAction()) {
                case 2:
                    // 取消操作冲突的动画
                    if (bounceAnimator != null) bounceAnimator.cancel();
                    if (resetAnimator != null) resetAnimator.cancel();
                    if (headUpTailSet != null) headUpTailSet.cancel();

                    // 触摸位置阈值检查
                    boolean inTouchArea = x > 0 && x < views.recyclerView.getWidth() &&
                                         y > views.recyclerView.getTop() - dpToPx(getContext(), 30) &&
                                         y < views.recyclerView.getTop();

                    // A move outside the band above the list does nothing further.
                    if (!inTouchArea) break;

                    // 触摸区域范围
                    int touchThreshold = dpToPx(getContext(), 60);
                    // The horizontal window runs from the ball's translationX to one item width
                    // plus 60 units to its right.
                    if (views.ivHead.getTranslationX() < x && x < views.ivHead.getTranslationX() + adapter.itemWidth + touchThreshold) {
                        // 取消自动消失动画
                        if (animationEndRunnable != null) {
                            handler.removeCallbacks(animationEndRunnable);
                            animationEndRunnable = null;
                        }
                        // 播放小球拖拽效果
                        float targetY = y - 20; // 向上偏移20px
                        views.ivHead.setTranslationY(targetY);
                        // 显示并更新小球位置
                        views.ivHeadRound.setVisibility(View.VISIBLE);
                        views.ivHeadRound.setTranslationY((targetY + ballSize - (ballSize / 8)));
                        // Centres the tail strip horizontally on the finger.
                        views.ivHeadRound.setTranslationX(x - views.ivHeadRound.getLayoutParams().width / 2f);
                        // While the state is 3, taps on the jump button do nothing until a later
                        // step changes the state.
                        state = 3;
                    } else if (views.ivHeadRound.getVisibility() == VISIBLE) {
                        soundManager.playSound(5);
                        views.ivHeadRound.setAlpha(1f);
                        headUpTailSet.start();

                        // The runnable is stored so that a later move inside the window can remove
                        // it from the handler.
                        animationEndRunnable = new Runnable() {
                            @Override
                            public void run() {
                                views.ivHeadRound.setVisibility(INVISIBLE);
                                headUpTailSet.start();
                            }
                        };
                        headUpTailSet.setTarget(views.ivHeadRound);
                        headUpTailSet.removeAllListeners();
                        headUpTailSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                int offset = dpToPx(getContext(), 60);
                                views.ivHeadRound.animate().x(x - views.ivHeadRound.getLayoutParams().width / 2f + offset)
                                                       .setDuration(300).start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                    break;
                // On release, the tail set's listeners are replaced so its next end slides the
                // strip 120 units right of the release point. The set itself is not started here.
                case 1:
                    if (x > 0) {
                        animationEndRunnable = new Runnable() {
                            @Override
                            public void run() {
                                views.ivHeadRound.setVisibility(INVISIBLE);
                                headUpTailSet.start();
                            }
                        };
                        headUpTailSet.setTarget(views.ivHeadRound);
                        int offset = dpToPx(getContext(), 120);
                        headUpTailSet.removeAllListeners();
                        headUpTailSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                views.ivHeadRound.animate().x(x - views.ivHeadRound.getLayoutParams().width / 2f + offset)
                                                       .setDuration(300).start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                    break;
            }
            // Returning true consumes every event, which keeps the following MOVE and UP events
            // coming to this listener.
            return true;
        }
    }

    /**
     * Starts the spin and the first scroll. The started flag turns later calls into no-ops and
     * tells the click handler that taps now steer jumps. initialize must have run first, since it
     * creates rotateAnimator and the adapter.
     */
    public final void startJumping() {
        if (started) return;
        // 启动跳跃动画
        rotateAnimator.start();
        scheduleJump();
        started = true;
    }

    /**
     * Makes a random item in design units: width 60–71, position 205–349 and gap 84–139, with gap
     * plus position capped at 400. Its distance is about 0.55 of the width.
     */
    private JumpBean getJumpBean() {
        JumpBean bean = new JumpBean();
        bean.width = dpToPx(getContext(), (int) (Math.random() * 12 + 60));
        bean.position = dpToPx(getContext(), (int) (Math.random() * 145 + 205));
        bean.gap = dpToPx(getContext(), (int) (Math.random() * 56 + 84));
        // Keeps the gap inside the 400-unit view height. Example: position 330 and gap 100 add up
        // to 430, so gap becomes 70 (both in scaled pixels).
        if (bean.gap + bean.position > dpToPx(getContext(), 400)) {
            bean.gap = dpToPx(getContext(), 400) - bean.position;
        }
        bean.distance = (int) ((float) bean.width * 0.5506692f);
        bean.level = 1;
        bean.translationY = computeTranslation(bean);
        // A random integer from 1 to 9 makes the item gold when it is even, so 4 of the 9 values
        // (2, 4, 6, 8) give gold.
        bean.gold = (int) (Math.random() * 9 + 1) % 2 == 0;
        return bean;
    }

    /**
     * Scales against a 360-unit-wide design using the screen width rather than density, then
     * truncates. On a 1080 px wide screen, 40 becomes 120 px; on a 720 px wide screen, 80 px.
     */
    public static int dpToPx(Context ctx, float dp) {
        return (int) (dp / 360f * ctx.getResources().getDisplayMetrics().widthPixels);
    }
}
