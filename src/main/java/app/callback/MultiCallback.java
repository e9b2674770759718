/*
 * Adapter that implements many unrelated callback interfaces. Each method casts target to the type
 * that method expects and forwards the call, so an instance must be created with a target that
 * matches the interface it will be called through; any other target fails with ClassCastException.
 * Only attachCompleter reads kind. Note that the constructor takes target first and kind second.
 */
package app.callback;

import android.util.Pair;
import android.view.View;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.lifecycle.Observer;

import arch.Function;
import j8.BaseActivity;
import executors.ViewFinder;
import functions.Action;
import futures.Futures;
import listeners.Notifier;
import support.CallbackFuture;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.adapter.PictureWeChatPreviewGalleryAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woochat.agora.activities.MatchInfoListener;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.wooui.widget.RatingBar;

public final class MultiCallback implements Function,
        CallbackFuture.Resolver, BinarySearchSeeker.SeekTimestampConverter, CacheWriter.ProgressListener,
        PictureWeChatPreviewGalleryAdapter.OnItemClickListener, OnViewTapListener,
        com.netease.nimlib.net.a.d.b_2.a_2, com.netease.nimlib.u.e_2.a_2,
        RatingBar.Callback, Observer, Notifier.Listener, Action {
    /**
     * kind matters only in attachCompleter. A value of 1 treats target as a DeferrableSurface, and
     * every other value treats it as a ListenableFuture.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String attachCompleter(CallbackFuture.Completer completer) {
        switch (kind) {
            case 1:
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                // The completer is stored while holding the surface's a monitor, so the assignment
                // does not race with other code that locks the same object.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.c = completer;
                }
                // The returned string is the label for the future built from this completer, for
                // example "DeferrableSurface-termination(" followed by the surface's toString()
                // and ")".
                return "DeferrableSurface-termination(" + deferrableSurface + ")";

            default:
                // In this branch target must be a ListenableFuture. It is handed, with the
                // completer and a false flag, to Futures.propagate on ViewFinder.directExecutor().
                Futures.propagate(false, (ListenableFuture) target, completer, ViewFinder.directExecutor());
                return "nonCancellationPropagating[" + target + "]";
        }
    }

    @Override
    public void onResult(String s) {
        ((MatchInfoListener) target).activity.handleMatchInfo(s);
    }

    @Override
    public void onChanged(Object o) {
        // The observed value must be a String, which becomes the page HtmlActivity opens from the
        // activity's context.
        BaseActivity activity = (DiamondActivity) target;
        HtmlActivity.open(activity.context, (String) o);
    }

    @Override
    public void run() {
        HttpResponeListener httpResponeListener = (HttpResponeListener) target;
        // A null target is tolerated here, and the task then does nothing; the other methods have
        // no such guard.
        if (httpResponeListener != null)
            httpResponeListener.onFinished();
    }

    @Override
    public Object apply(Object o) {
        // The input is ignored, so the callback acts as a constant function that always yields
        // target.
        return target;
    }

    @Override
    public void onItemClick(int groupPosition, LocalMedia media, View v) {
        PictureSelectorPreviewWeChatStyleActivity.i((PictureSelectorPreviewWeChatStyleActivity) target, groupPosition, media, v);
    }

    @Override
    public void onProgress(long contentLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) target, contentLength, bytesCached, newBytesCached);
    }

    @Override
    public void onResponse(String str, int i, Throwable th) {
         com.netease.nimlib.d.g.a_2.c((com.netease.nimlib.d.g.a_2) target, str, i, th);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        PictureSimpleFragmentAdapter.c((PictureSimpleFragmentAdapter) target, view, x, y);
    }

    @Override
    public long timeUsToTargetTime(long j) {
        // target must be a FlacStreamMetadata; the incoming time value is converted by its
        // getSampleNumber.
        return ((FlacStreamMetadata) target).getSampleNumber(j);
    }

    @Override
    public Object transform(Object obj) {

        // target must be a Pair and obj an IMMessage; both are passed to the session helper, and
        // its result is returned.
        return com.netease.nimlib.session.k_2.b((Pair) target, (IMMessage) obj);
    }
}
