/*
 * HTTP listener that, on success, preloads the icon of each pay-list entry through Glide so later
 * screens can draw them without waiting.
 */
package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class PayListCallback implements HttpResponeListener {

    public final MainActivity activity;

    public PayListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onSuccess(String tag, Object object) {
        // The response is cast unchecked to a list of PayListRe; a null list skips the preload.
        List<PayListRe> re = (List<PayListRe>) object;
        if (re != null) {
            for (int i = 0; i < re.size(); i++) {

                String icon = re.get(i).icon;
                new com.bumptech.glide.request.RequestOptions();
                // Glide.with(activity) ties each preload to the activity's lifecycle, so pending
                // loads stop when it is destroyed.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.activity);
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = requestManager
                        .asDrawable()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .load(icon);
                // 预加载图标
                requestBuilder.into(com.bumptech.glide.request.target.PreloadTarget.obtain(requestManager,
                        com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL));
            }
        }
    }

    @Override
    public void onFailure(String tag, int code, Throwable t) {
    }

    @Override
    public void onFinished() {
    }
}
