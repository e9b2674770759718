package com.spark.chat.ui.main;

import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

/**
 * Preloads the icon of every pay option on success, so the images are cached before the pay list
 * is shown.
 */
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
        List<PayListRe> re = (List<PayListRe>) object;
        // A null response is skipped. An empty list does nothing.
        if (re != null) {
            for (int i = 0; i < re.size(); i++) {

                String icon = re.get(i).icon;
                new s2.e_2();
                // One request per item; the builder is bound to this activity, so the loads follow
                // its lifecycle.
                com.bumptech.glide.i_2 requestBuilder = ((com.bumptech.glide.i_2) com.bumptech.glide.b_2.c(this.activity)
                        .e(this.activity)
                        .b()
                        .d(c2.l_2.b))
                        .B(icon);
                com.bumptech.glide.j_2 requestManager = requestBuilder.B;
                // 预加载图标
                requestBuilder.A(new t2.f_2<>(requestManager), null, requestBuilder, w2.e_2.a);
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
