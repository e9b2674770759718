/*
 * Shows a self-advancing carousel: two head frames take turns scaling in and sliding out while a
 * horizontal RecyclerView scrolls one step per tick. UpdateHandler drives this on the main thread
 * with message 1 and reschedules it after every tick. Nothing here sends the first message 1, so a
 * caller posts it on handler, and setData supplies the items. The step, shownCount, canAnimate and
 * baseTranslationX fields hold the tick state, and the listener classes read and write them as
 * animations start and end. Detaching pauses the pending tick and reattaching resumes it.
 * ON_DESTROY of a LifecycleOwner context cancels the ticks and the animators.
 */
package com.lannelio.wooui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;

import java.util.List;

import layoutbinding.LayoutQuickMatchBinding;
import app.util.ViewFinder;

public class QuickMatchView extends RelativeLayout {

    /**
     * Every animator and the list scroll run for this many ms, and each tick also waits this long
     * on top of intervalMs.
     */
    public int animTime = 500;//动画执行时间
    public static final int DEFAULT_POS = 0;

    /**
     * Scales against a 360-unit screen width rather than by density, and truncates the result: on
     * a 1080 px wide screen 25 gives 75 px and 20 gives 60 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp / 360 * context.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Field initializers such as handler have already run when this body starts, so the observer
     * below can use them.
     */
    public QuickMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_quick_match, this);
        // Animator cleanup only happens when the inflating context is a LifecycleOwner; pending
        // messages are also paused while the view is detached.
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        // Drops the pending tick, which would otherwise keep rescheduling itself
                        // and animating views after destruction.
                        handler.removeCallbacksAndMessages(null);
                        if (enterAnim != null) {
                            enterAnim.cancel();
                        }
                        if (oddAnim != null) {
                            oddAnim.cancel();
                        }
                        if (oddScaleAnim != null) {
                            oddScaleAnim.cancel();
                        }
                        if (evenAnim != null) {
                            evenAnim.cancel();
                        }
                        if (evenScaleAnim != null) {
                            evenScaleAnim.cancel();
                        }
                    }
                }
            });
        }
    }

    /**
     * Built in onFinishInflate, so the handler ticks and the listeners need the view inflated
     * first.
     */
    public LayoutQuickMatchBinding viewHolder;
    public MatchAdapter adapter;
    public LifecycleOwner lifecycleOwner;
    /**
     * Each animator set field keeps the last started set of its kind so that ON_DESTROY can cancel
     * it, and each tick replaces one or two of them.
     */
    public AnimatorSet enterAnim;
    public AnimatorSet oddAnim;
    public AnimatorSet oddScaleAnim;
    public AnimatorSet evenAnim;
    public AnimatorSet evenScaleAnim;

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // 逐个查找布局中的必需控件, 缺失时抛出异常
        int missingId = R.id.fl_head;
        if (ViewFinder.findChildViewById(R.id.fl_head, this) != null) {
            missingId = R.id.fl_head1;
            FrameLayout flHead1 = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_head1, this);
            if (flHead1 != null) {
                missingId = R.id.fl_head2;
                FrameLayout flHead2 = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_head2, this);
                if (flHead2 != null) {
                    missingId = R.id.fl_no_touch;
                    FrameLayout flNoTouch = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_no_touch, this);
                    if (flNoTouch != null) {
                        missingId = R.id.iv_head;
                        if (ViewFinder.findChildViewById(R.id.iv_head, this) != null) {
                            missingId = R.id.iv_head1;
                            ImageView ivHead1 = (ImageView) ViewFinder.findChildViewById(R.id.iv_head1, this);
                            if (ivHead1 != null) {
                                missingId = R.id.iv_head2;
                                ImageView ivHead2 = (ImageView) ViewFinder.findChildViewById(R.id.iv_head2, this);
                                if (ivHead2 != null) {
                                    missingId = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, this);
                                    if (recyclerView != null) {
                                        missingId = R.id.tv_pos;
                                        if (ViewFinder.findChildViewById(R.id.tv_pos, this) != null) {
                                            missingId = R.id.tv_pos1;
                                            if (ViewFinder.findChildViewById(R.id.tv_pos1, this) != null) {
                                                missingId = R.id.tv_pos2;
                                                if (ViewFinder.findChildViewById(R.id.tv_pos2, this) != null) {
                                                    // fl_head, iv_head and the tv_pos views are only
                                                    // checked for presence, and the binding receives the
                                                    // other six.
                                                    viewHolder = new LayoutQuickMatchBinding(flHead1, flHead2, flNoTouch, ivHead1, ivHead2, recyclerView);
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                                                    viewHolder.recyclerView.setLayoutManager(layoutManager);

                                                    adapter = new MatchAdapter();
                                                    viewHolder.recyclerView.setAdapter(adapter);

                                                    // flNoTouch consumes every touch that reaches it.
                                                    viewHolder.flNoTouch.setOnTouchListener(new TouchBlocker());
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the resource name makes the message
        // readable, for example ending in id/fl_head2.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * flHead1's translationX captured at step 0, and every later slide and both listeners' resets
     * measure from it, for both heads.
     */
    public float baseTranslationX;

    public int getAnimTime() {
        return animTime;
    }

    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    public void setQuickAdapter(QuickAdapter ignoredAdapter) {

    }

    /**
     * Appends rather than replaces. When the adapter was empty, shownCount becomes 1, which counts
     * the first item as already on screen.
     */
    public <T> void setData(List<T> list) {
        boolean firstTime = adapter.getItemCount() == 0;
        adapter.addData(list);
        if (firstTime) {
            shownCount = 1;
        }
    }

    public abstract static class QuickAdapter<T> {

    }

    /**
     * Binds nothing from the item and only toggles row visibility: a full bind shows the row and a
     * hide payload hides it.
     */
    public final class MatchAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        public MatchAdapter() {
            super(R.layout.item_scroll_page, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, T item) {
            // Full binds reset visibility, so a recycled holder that was hidden earlier shows
            // again.
            holder.itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void convert(BaseViewHolder holder, T item, List<?> payloads) {
            super.convert(holder, item, payloads);
            // Only the first payload is read, and it is cast to String, so any value other than
            // hide leaves the row as it is.
            if (!payloads.isEmpty()) {
                switch (((String)payloads.get(0))) {
                    case "hide":
                        holder.itemView.setVisibility(View.GONE);
                        break;
                }
            } else {
                // An empty payload list means a full rebind, which restores visibility.
                convert(holder, item);
            }
        }

    }

    /**
     * Items shown so far: set to 1 by the first setData and raised on each odd or even step, but
     * not on step 0.
     */
    public int shownCount;
    /**
     * Tick counter that picks the branch (0 is the first enlarge, odd moves flHead1 out, even
     * moves flHead2 out) and is also the adapter index hidden each tick.
     */
    public int step;
    /**
     * Per-tick list scroll and the extra slide of the outgoing head, in dpToPx units.
     */
    public int stepDp = 25;
    /**
     * How far a head moves left while it scales in, in dpToPx units.
     */
    public int offsetDp = 20;
    /**
     * Pause between the end of one tick's animations and the next tick.
     */
    public long intervalMs = 3000;
    public UpdateHandler handler = new UpdateHandler();
    /**
     * The listeners clear this while a guarded animation runs, and a tick that finds it false only
     * refills the list and reschedules.
     */
    public boolean canAnimate = true;

    /**
     * True when a tick was pending at detach, so reattaching restarts the loop, while a loop that
     * was never started stays stopped.
     */
    private boolean pausedOnDetach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedOnDetach) {
            pausedOnDetach = false;
            // Restarts after a full interval, not after the delay that remained.
            handler.sendEmptyMessageDelayed(1, intervalMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the message stops the loop, because only handleMessage schedules the next one.
        pausedOnDetach = pausedOnDetach || handler.hasMessages(1);
        handler.removeMessages(1);
    }

    private final class UpdateHandler extends Handler {

        UpdateHandler() {
            // Bound to the main looper so that ticks run on the UI thread that owns the views and
            // animators.
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Appends the adapter's current data again when few unshown items remain: 5 items
                // with shownCount 3 leave 2, which triggers the refill.
                if (adapter.getItemCount() - shownCount <= 2 ) {
                    adapter.addData(adapter.getData());
                }
                if (canAnimate) {
                    // 两个头像交替执行移出与放大动画
                    if (step == 0) {
                        // Step 0 only enlarges flHead1 and shifts it left by offsetDp, while the
                        // list still scrolls below it.
                        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(viewHolder.flHead1, "scaleX", 1f, 1.16f);
                        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(viewHolder.flHead1, "scaleY", 1f, 1.16f);
                        baseTranslationX = viewHolder.flHead1.getTranslationX();
                        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(viewHolder.flHead1, "translationX", baseTranslationX, baseTranslationX - dpToPx(getContext(), offsetDp));
                        enterAnim = new AnimatorSet();
                        enterAnim.playTogether(scaleX1, scaleY1, translationX1);
                        enterAnim.setDuration(animTime);
                        enterAnim.setInterpolator(new LinearInterpolator());
                        // RunFlagListener blocks further steps until this enlarge finishes.
                        enterAnim.addListener(new RunFlagListener(QuickMatchView.this));
                        enterAnim.start();
                    } else if (step % 2 == 1) {
                        // Odd step: flHead1 continues left by stepDp while it fades. On a 1080 px
                        // screen it goes from base-60 to base-135 px.
                        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(viewHolder.flHead1, "translationX", baseTranslationX - dpToPx(getContext(), offsetDp), baseTranslationX - dpToPx(getContext(), offsetDp + stepDp));
                        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(viewHolder.flHead1, "alpha", 1f, 0);
                        oddAnim = new AnimatorSet();
                        oddAnim.playTogether(translationX1, alpha1);
                        oddAnim.setDuration(animTime);
                        oddAnim.setInterpolator(new LinearInterpolator());
                        oddAnim.start();
                        // HideViewListener resets and hides flHead1 when its fade ends, ready for
                        // the next even step.
                        oddAnim.addListener(new HideViewListener(QuickMatchView.this));
                        // flHead2 is shown and scaled in over the same base-to-offset path flHead1
                        // took, so it takes flHead1's place.
                        viewHolder.flHead2.setVisibility(View.VISIBLE);
                        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(viewHolder.flHead2, "scaleX", 1f, 1.16f);
                        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(viewHolder.flHead2, "scaleY", 1f, 1.16f);
                        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(viewHolder.flHead2, "translationX", baseTranslationX, baseTranslationX - dpToPx(getContext(), offsetDp));
                        oddScaleAnim = new AnimatorSet();
                        oddScaleAnim.playTogether(scaleX2, scaleY2, translationX2);
                        oddScaleAnim.setDuration(animTime);
                        oddScaleAnim.setInterpolator(new LinearInterpolator());
                        oddScaleAnim.start();
                        shownCount++;
                    } else {
                        // Even steps from 2 on mirror the odd branch with the heads swapped, and
                        // RestoreViewListener resets flHead2.
                        ObjectAnimator translationX0 = ObjectAnimator.ofFloat(viewHolder.flHead2, "translationX", baseTranslationX - dpToPx(getContext(), offsetDp), baseTranslationX - dpToPx(getContext(), offsetDp + stepDp));
                        ObjectAnimator alpha0 = ObjectAnimator.ofFloat(viewHolder.flHead2, "alpha", 1f, 0);
                        evenAnim = new AnimatorSet();
                        evenAnim.playTogether(translationX0, alpha0);
                        evenAnim.setDuration(animTime);
                        evenAnim.setInterpolator(new LinearInterpolator());
                        evenAnim.start();
                        evenAnim.addListener(new RestoreViewListener(QuickMatchView.this));
                        viewHolder.flHead1.setVisibility(View.VISIBLE);
                        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(viewHolder.flHead1, "scaleX", 1f, 1.16f);
                        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(viewHolder.flHead1, "scaleY", 1f, 1.16f);
                        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(viewHolder.flHead1, "translationX", baseTranslationX, baseTranslationX - dpToPx(getContext(), offsetDp));
                        evenScaleAnim = new AnimatorSet();
                        evenScaleAnim.playTogether(scaleX2, scaleY2, translationX2);
                        evenScaleAnim.setDuration(animTime);
                        evenScaleAnim.setInterpolator(new LinearInterpolator());
                        evenScaleAnim.start();
                        shownCount++;
                    }
                    // The payload routes to MatchAdapter's payload convert, so only visibility
                    // changes, and index step is the item just scrolled past.
                    adapter.notifyItemChanged(step, "hide");  // 隐藏已滚过的条目
                    // Scrolls by stepDp over animTime, so the list moves together with the heads.
                    viewHolder.recyclerView.smoothScrollBy(dpToPx(getContext(), stepDp), 0, new LinearInterpolator(), animTime);
                    step++;
                }
                // Reschedules even when canAnimate skipped the step, and at defaults the period is
                // 3000 + 500 = 3500 ms.
                handler.sendEmptyMessageDelayed(1, intervalMs + animTime);
            }
        }

    }
}
