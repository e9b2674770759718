/*
 * Tracks app visibility through activity lifecycle callbacks and posts chat notifications. Start
 * and stop events keep a count of started activities, and its moves to and from zero set
 * inBackground. Resume events record the current activity, and each destroy releases the guard
 * registrations keyed by this helper's toString. showNotification builds the tap intent, creates
 * the message channel on newer platforms, fills a builder and picks a custom layout from the theme
 * background. It then loads the avatar file asynchronously into NotificationImageCallback, so
 * application, notificationManager and launchClass must be set before it runs.
 */
package u7;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import androidx.core.app.NotificationCompat;
import app.lannelio.data.ActionGuard;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public final class NotificationHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Used as the pending intent request code; with this shared code and FLAG_UPDATE_CURRENT, each
     * new tap intent replaces the extras of the previous one.
     */
    public static int NOTIFICATION_ID = 777;
    public Activity currentActivity;
    public Class<?> launchClass;
    public Application application;
    public NotificationManager notificationManager;
    public ArrayList ignoredClasses = new ArrayList<>();
    public int startedCount = 0;
    /**
     * Starts true because no activity has started yet.
     */
    public boolean inBackground = true;
    public Handler handler = new Handler(Looper.getMainLooper());
    public final IncomingMessageObserver messageObserver = new IncomingMessageObserver(this);
    public long lastNotifyTime = 0L;

    public final void addIgnoredClass(Class cls) {
        ignoredClasses.add(cls);
    }

    /**
     * Created once, when the holder class is first initialized, so every caller sees the same
     * instance.
     */
    public static final class SingletonHolder {
        public static NotificationHelper INSTANCE;
        static {
            INSTANCE = new NotificationHelper();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Runs for every destroyed activity, not only the last one.
        ActionGuard.ActionGuardHolder.INSTANCE.release(NotificationHelper.this.toString());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // For example, A starts (1, foreground), B starts (2), A stops (1, still foreground), B
        // stops (0, background); only the steps between 0 and 1 flip the flag.
        if (++startedCount == 1) {
            inBackground = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            inBackground = true;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public static void showNotification(NotificationHelper helper, IMMessage msg, String str, String str2, File file) {
        Intent createContentIntent = helper.createContentIntent(msg);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is added from API 23 on; older versions use FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= 23) {
            pendingIntent = PendingIntent.getActivity(helper.application, NOTIFICATION_ID, createContentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(helper.application, NOTIFICATION_ID, createContentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        PendingIntent pendingIntent2 = pendingIntent;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("Spark_Msg_Channel", "Spark_Msg_Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Spark");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            NotificationManager notificationManager2 = helper.notificationManager;
            // Without a notification manager the channel is not created, but the builder still
            // targets its id.
            if (notificationManager2 != null) {
                notificationManager2.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.application, "Spark_Msg_Channel");
        builder.setContentTitle(str);
        builder.setContentText(str2);
        // Auto-cancel is set twice; the second call changes nothing.
        builder.setAutoCancel(true);
        builder.setDefaults(-1);
        builder.setContentIntent(pendingIntent2);
        builder.setTicker(str);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setPriority(2);
        builder.setCategory("msg");
        builder.setAutoCancel(true);
        TypedArray backgroundAttrs = helper.application.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        int backgroundColor = backgroundAttrs.getColor(0, -16777216) | -16777216;
        backgroundAttrs.recycle();
        // blackColor keeps only the top byte of the background, so its red, green and blue are
        // zero and each difference below is the negated channel.
        int blackColor = -16777216 & backgroundColor;
        int red = Color.red(blackColor) - Color.red(backgroundColor);
        int green = Color.green(blackColor) - Color.green(backgroundColor);
        int blue = Color.blue(blackColor) - Color.blue(backgroundColor);
        // Dark backgrounds (close to black) get the white layout
        int layoutId = R.layout.notification_black_layout;
        // The length of the differences is the distance from black. RGB(30,30,30) gives about 52,
        // below 180, so the white layout is used; RGB(250,250,250) gives about 433 and keeps the
        // black one.
        if (Math.sqrt((double) ((blue * blue) + (red * red) + (green * green))) < 180.0d) {
            layoutId = R.layout.notification_white_layout;
        }
        RemoteViews remoteViews = new RemoteViews(helper.application.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.tv_nickname, str);
        remoteViews.setTextViewText(R.id.tv_content, str2);
        RequestBuilder<Bitmap> imageRequest = Glide.with(helper.application).asBitmap().load(file)
                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).override(80, 80);
        // The avatar is center-cropped, then circle-cropped to 80 by 80. This method returns
        // before the image arrives, and the views and builder are handed to
        // NotificationImageCallback.
        imageRequest.into(new NotificationImageCallback(helper, remoteViews, builder));
    }

    public final Intent createContentIntent(IMMessage message) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(message);
        Intent intent = new Intent();
        // launchClass is the screen that a tap opens; the message travels as a one-element list
        // under the extra below.
        intent.setClass(application, launchClass);
        intent.setFlags(805306368);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", arrayList);
        return intent;
    }

}
