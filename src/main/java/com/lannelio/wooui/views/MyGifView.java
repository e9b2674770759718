/*
 * Plays a GIF from a raw resource through android.graphics.Movie, drawing one frame per onDraw and
 * requesting the next draw itself. onMeasure shrinks the movie to fit the measure specs and
 * onLayout centers it. advanceFrame maps elapsed uptime onto a frame time and a pass index, and
 * drawFrame renders that frame. Playback runs either endlessly or for a set number of passes;
 * after the last pass it pauses and, if a listener is set, starts a match request. Redraws pass
 * through overridden invalidate methods that, with a LifecycleOwner, act through a g_2 callback
 * only on ON_RESUME.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleEventObserver;

import app.ui.binding.AppConfig;
import app.http.request.ApiRequests;

import com.lannelio.woochat.agora.activities.CallMatchObserver;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoCallPlayListener;
import com.lannelio.woochat.custom.CallMatcher;
import com.lannelio.woochat.custom.MatchResultCallback;
import com.lannelio.woodata.entities.request.ClientMatchReq;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义GifView，使用Movie播放gif
 */
public class MyGifView extends View {
    //gif图片的资源id
    public int gifResId = 0;
    /**
     * onDraw checks this before calling advanceFrame or drawFrame, both of which assume it is set.
     */
    public Movie movie = null;
    /**
     * Uptime in milliseconds when playback began. A value of 0 means not started, and advanceFrame
     * then uses the current time.
     */
    public long startTime = 0;
    /**
     * Offset into the movie in milliseconds, which selects the frame that drawFrame shows.
     */
    public int currentTime = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Set by onMeasure and never above 1; gifWidth and gifHeight hold the scaled size.
     */
    public float scale = 0;
    public int gifWidth = 0;
    public int gifHeight = 0;
    public volatile boolean paused = false;
    public volatile boolean loop = true;
    /**
     * 循环播放次数
     */
    public int loopCount = 1;
    /**
     * Frame time from the previous onDraw. advanceFrame compares against it to detect a wrap into
     * the next pass.
     */
    public int previousTime;
    /**
     * This is false when the view, its window or the screen is not showing. onDraw then stops
     * requesting frames until a visibility callback sets it again and posts a redraw.
     */
    public boolean visible = true;
    public int currentLoop = 0;
    public OnPlayListener2 playListener;
    public LifecycleOwner lifecycleOwner;

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //使用软件渲染
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray gifAttrs = context.obtainStyledAttributes(attrs, AppConfig.gifAttrs);
        // A value of -1 marks a missing attribute, in which case no decode thread is started.
        this.gifResId = gifAttrs.getResourceId(0, -1);
        this.paused = gifAttrs.getBoolean(1, false);
        gifAttrs.recycle();


        if (this.gifResId != -1) {
            //开启一个线程，在线程中将动画decode出来
            new Thread(new GifDecodeTask(this)).start();
        }
        // When the context is a LifecycleOwner, such as an activity, redraws go through the
        // lifecycle checks in invalidate and postInvalidateOnAnimation.
        if (context instanceof LifecycleOwner) {
            this.lifecycleOwner = (LifecycleOwner) context;
        }
    }

    /**
     * 绘制帧
     */
    public final void drawFrame(Canvas canvas) {
        this.movie.setTime(this.currentTime);
        canvas.save();
        // The canvas is scaled first, so the pixel offsets are divided by the scale: offsetX 50
        // with scale 0.5 is passed as 100 and lands 50 pixels in.
        canvas.scale(this.scale, this.scale);
        this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
        canvas.restore();
    }

    /**
     * 恢复播放
     */
    public final void resume() {
        // startTime is reset even when the view was not paused, so timing restarts at frame time 0
        // and pass 0 instead of continuing from where it stopped.
        this.startTime = SystemClock.uptimeMillis();
        if (this.paused == true) {
            this.paused = false;
            invalidate();
        }
    }

    /**
     * 更新帧,进入下一个循环时返回true,其他时候返回false
     */
    public final boolean advanceFrame() {
        // Frames come from the clock rather than from a counter, so late draws skip frames instead
        // of slowing playback. A wrap is only reported by comparing against previousTime, which
        // onDraw updates and this method never does.
        long now = SystemClock.uptimeMillis();
        if (this.startTime == 0) {
            this.startTime = now;
        }

        int dur = this.movie.duration();

        // A zero duration is treated as 1000 ms so that the modulo and the division below never
        // divide by zero.
        if (dur == 0) {
            dur = 1000;
        }
        // For example, a duration of 800 ms with 1900 ms elapsed gives frame time 300 in pass 2.
        this.currentTime = (int) ((now - this.startTime) % dur);
        this.currentLoop = (int) ((now - this.startTime) / dur);
        if (playListener != null) {
            this.movie.duration();
        }
        //如果当前帧已小于之前的，说明是播放到了下一个循环
        if (this.currentTime < this.previousTime) {
            //播放完一个循环
            return true;
        }
        return false;
    }

    /**
     * 获取循环次数
     */
    public int getLoopCount() {
        return this.loopCount;
    }

    /**
     * 获取gif时长
     */
    public int getDuration() {
        // Returns 0 until a movie has been decoded.
        if (this.movie != null) {
            return this.movie.duration();
        }
        return 0;
    }


    /**
     * 在生命周期安全的情况下调用invalidate方法
     */
    @Override
    public final void invalidate() {
        // Without an owner, the normal invalidate runs. With an owner, nothing happens once the
        // lifecycle, which must be a LifecycleRegistry for the cast, has field b equal to
        // DESTROYED. Otherwise a new g_2 is handed to the lifecycle's a method, and on ON_RESUME
        // it runs the real invalidate. On ON_RESUME or ON_DESTROY it passes itself to b.
        if (this.lifecycleOwner == null) {
            super.invalidate();
        } else {
            if (((LifecycleRegistry) this.lifecycleOwner.getLifecycle()).getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            this.lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // MyGifView.super reaches View's method directly; calling invalidate()
                        // here would re-enter this override and hand over another callback.
                        MyGifView.super.invalidate();
                        MyGifView.this.lifecycleOwner.getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        MyGifView.this.lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * 在生命周期安全的情况下调用postInvalidateOnAnimation方法
     */
    @Override
    public final void postInvalidateOnAnimation() {
        // Follows the same lifecycle pattern as invalidate, for the animation-timed redraw that
        // onDraw and the visibility callbacks use to request the next frame.
        if (this.lifecycleOwner == null) {
            super.postInvalidateOnAnimation();
        } else {
            if (((LifecycleRegistry) this.lifecycleOwner.getLifecycle()).getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            this.lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        MyGifView.super.postInvalidateOnAnimation();
                        MyGifView.this.lifecycleOwner.getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        MyGifView.this.lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * 绘制gif到屏幕
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.movie != null) {
            // While paused, the stored frame is redrawn and no next draw is requested.
            if (this.paused) {//如果是暂停状态则绘制当前帧
                drawFrame(canvas);
            } else if (loop) {     //如果没有暂停，且需要循环播放，
                advanceFrame();//更新帧
                drawFrame(canvas); //绘制当前帧
                if (this.visible) {//如果是可见的
                    postInvalidateOnAnimation();//重绘
                }
                this.previousTime = this.currentTime;//用当前帧替换上一帧
            } else {/*如果没有循环播放*/
                boolean isFinish = advanceFrame();//更新帧
                // setLoopCount(2) stores loopCount 3, so this test passes on the first wrap seen
                // while currentLoop is 2, which happens after two full passes.
                if ((this.loopCount - this.currentLoop == 1 && isFinish) || this.loopCount - this.currentLoop < 1) {   /*如果循环计数减去当前的循环标示符等于1则表示已经到了要停止的标示符*/
                    // Going back to previousTime shows the last frame of the finished pass instead
                    // of the first frame of the next one.
                    this.currentTime = this.previousTime;  //设置当前帧为上一帧
                    drawFrame(canvas); //绘制当前帧
                    OnPlayListener2 l = this.playListener;//播放监听
                    if (l != null) {
                        // The listener must be a VideoCallPlayListener or this cast throws. Its
                        // activity is passed to the ApiRequests request with a MatchResultCallback
                        // on the shared CallMatcher, and also to matchData.e together with a
                        // CallMatchObserver.
                        RtcVideoCallActivity activity = ((VideoCallPlayListener)l).activity;
                        CallMatcher callMatcher = CallMatcher.Holder.instance;
                        ClientMatchReq req = new ClientMatchReq("2");
                        ApiRequests.Instance.instance.matchClient(req, activity, new MatchResultCallback(callMatcher));
                        callMatcher.failureLiveData.observe(activity, new CallMatchObserver(activity));
                    }
                    // No redraw is posted in this branch, so the view stays on this frame until
                    // resume is called.
                    this.paused = true; //停止播放
                } else {//如果没到需要停止的标示符
                    advanceFrame();//更新帧
                    drawFrame(canvas);  //绘制帧
                    if (this.visible) {//如果是可见的
                        postInvalidateOnAnimation();//重绘
                    }
                }
                this.previousTime = this.currentTime; //用当前帧替换上一帧
            }
        }
    }

    /**
     * 计算gif位于屏幕的偏移值与缩放值
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The offsets center the scaled GIF within the laid-out size; they are 0 when the parent
        // gives exactly the measured size.
        this.offsetX = (this.getWidth() - this.gifWidth) / 2.0f; //偏移值
        this.offsetY = (this.getHeight() - this.gifHeight) / 2.0f;//偏移值
        this.visible = this.getVisibility() == View.VISIBLE;//是否可见
    }

    /**
     * 重新计算宽高，按比例缩放gif以适应可用空间
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (movie != null) {
            int width = this.movie.width();
            int height = this.movie.height();
            float scaleW = 1;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (width > maximumWidth) {
                    scaleW = (float) width / (float) maximumWidth;
                }
            }
            float scaleH = 1;
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (height > maximumHeight) {
                    scaleH = (float) height / (float) maximumHeight;
                }
            }
            // The larger ratio wins, and the GIF is never enlarged: a 400x200 movie with a maximum
            // of 200x300 gives scaleW 2 and scaleH 1, so scale is 0.5 and the view measures
            // 200x100.
            float scale = 1.0f / Math.max(scaleW, scaleH);
            this.scale = scale;
            this.gifWidth = (int) (width * scale);
            this.gifHeight = (int) (height * scale);
            // The measured size is the scaled GIF size, whatever the spec modes are.
            setMeasuredDimension(this.gifWidth, this.gifHeight);
        } else {
            // Before a movie exists, the view takes only its minimum size; setGifResource requests
            // a layout so that it is measured again.
            setMeasuredDimension(this.getSuggestedMinimumWidth(), this.getSuggestedMinimumHeight());
        }
    }

    /**
     * 处理屏幕状态变化（当关闭屏幕时停止播放）
     */
    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen back on posts a redraw, which restarts the chain of frame requests
        // that stopped while visible was false.
        this.visible = (screenState == View.SCREEN_STATE_ON);
        if (this.visible) {
            this.postInvalidateOnAnimation();
        }
    }

    /**
     * 处理可见度变化
     */
    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visible = (visibility == View.VISIBLE);
        if (this.visible) {
            this.postInvalidateOnAnimation();
        }
    }

    /**
     * 处理窗口状态变化
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visible = (visibility == View.VISIBLE);
        if (this.visible) {
            this.postInvalidateOnAnimation();
        }
    }

    /**
     * 设置gif的资源id
     */
    public void setGifResource(int resId) {
        this.gifResId = resId;
        // Decoding runs on the calling thread, unlike the thread started by the constructor.
        InputStream is = this.getResources().openRawResource(this.gifResId);
        try {
            this.movie = Movie.decodeStream(is); /*将Stream解码成Movie对象*/
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        this.requestLayout(); /*请求重新布局view*/
    }

    /**
     * 设置循环播放次数
     */
    public void setLoopCount(int count) {
        // count + 1 makes onDraw stop after count full passes. currentLoop is reset and endless
        // looping is switched off.
        this.loopCount = count + 1;
        this.currentLoop = 0;
        this.loop = false;
    }


    /**
     * 设置循环播放
     */
    public void setLoop(boolean l) {
        // Passing true after setLoopCount restores endless play, and loopCount is then ignored.
        this.loop = l;
    }

    /**
     * Gif播放监听
     */
    public interface OnPlayListener2 {
    }

    /**
     * 设置播放监听
     */
    public void setOnPlayListener(OnPlayListener2 listener) {
        // The listener passed must be a VideoCallPlayListener, because onDraw casts it to that
        // type.
        this.playListener = listener;
    }

    /**
     * 设置生命周期持有者，用于在生命周期安全的情况下调用Invalidate方法
     *
     * @param ownerState 生命周期持有者
     */
    public void setLifecycleOwner(LifecycleOwner ownerState) {
        // Replaces the owner taken from the context; null sends redraws straight to View.
        this.lifecycleOwner = ownerState;
    }
}
