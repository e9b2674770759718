package u7;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.spark.chat.R;

/**
 * Receives the round avatar for a message notification, puts it in the notification's layout and
 * posts the notification under NOTIFICATION_ID; without an avatar it is posted with the layout
 * alone.
 */
public final class NotificationImageCallback extends CustomTarget<Bitmap> {
    public final NotificationHelper helper;
    public final RemoteViews remoteViews;
    public final NotificationCompat.Builder builder;

    public NotificationImageCallback(NotificationHelper helper, RemoteViews remoteViews, NotificationCompat.Builder builder) {
        this.helper = helper;
        this.remoteViews = remoteViews;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        remoteViews.setImageViewBitmap(R.id.iv_avatar, resource);
        post();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        post();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void post() {
        builder.setContent(remoteViews);
        if (helper.notificationManager != null) {
            helper.notificationManager.notify(NotificationHelper.NOTIFICATION_ID, builder.build());
        }
    }
}
