/*
 * Reacts to each batch of received chat messages in two steps per message. First, if a current
 * activity is known and either the app is in the background or that activity's class is not
 * suppressed, a call attachment starts an audio or video call through CallNotifier. A preview
 * attachment instead opens the preview-video screen, whether its file is already on disk, still
 * downloading or not yet fetched. Second, the first message in the batch without a call attachment
 * alerts the user. In the background this is a user lookup followed by a system notification; in
 * the foreground it is vibration, the default sound and, after a 15 second gap, a guard check that
 * can lead to a notification.
 */
package u7;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import app.call2.AlertPlayer;
import app.call2.AppStateHolder;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.activities.StrategyUserCallback;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.lannelio.woochat.custom.CallNotifier;
import app.call.IncomingCallHandler;
import com.lannelio.woochat.custom.MessageRetryTask;
import com.lannelio.woochat.custom.PreviewLaunchCallback;
import com.lannelio.woochat.custom.PreviewVideoParams;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.FileDownloader;
import app.lannelio.data.UserCache;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class IncomingMessageObserver implements Observer<List<IMMessage>> {
    public final NotificationHelper owner;

    public IncomingMessageObserver(NotificationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        // Starts false on every onEvent call, so each batch can raise at most one alert.
        boolean rejected = false;
        if (messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            if (message != null) {
                Application context = owner.application;
                IncomingCallHandler ft = IncomingCallHandler.Holder.INSTANCE;
                // Call messages are skipped while the app is in front showing one of the tracked screens
                boolean proceed;
                // With no current activity nothing is launched, even in the background; with one,
                // only the foreground case walks the suppressed list.
                if (ft.currentActivity != null) {
                    if (NotificationHelper.SingletonHolder.INSTANCE.inBackground) {
                        proceed = true;
                    } else {
                        proceed = true;
                        Iterator iter = ft.suppressedActivities.iterator();
                        while (true) {
                            if (!iter.hasNext()) {
                                break;
                            }
                            Class c = (Class) iter.next();
                            // Compares exact classes, so a subclass of a suppressed activity still
                            // proceeds.
                            if (c == ft.currentActivity.getClass()) {
                                proceed = false;
                                break;
                            }
                        }
                    }
                } else {
                    proceed = false;
                }
                if (proceed) {
                    MsgAttachment att = message.getAttachment();
                    if (att != null) {
                        if (att instanceof CustomNERTCMsgAttachment) {
                            CustomNERTCMsgAttachment npma = (CustomNERTCMsgAttachment) att;
                            // Call type 1 starts an audio call; every other value, including
                            // unknown ones, starts a video call.
                            if (npma.getCallType() == 1) {
                                String caller = message.getFromAccount();
                                String type = String.valueOf(ChannelType.AUDIO.getValue());
                                // The current time in milliseconds and a random 0 to 999 are added
                                // as numbers before the string conversion, so time 5000 with
                                // random 412 gives "5412". Two messages can still receive the same
                                // id.
                                String channelId = "" + (System.currentTimeMillis() + new Random().nextInt(1000));
                                CallNotifier.launchCall(context, message, caller, type, channelId, npma.getDuration());
                            } else {
                                String caller = message.getFromAccount();
                                String type = String.valueOf(ChannelType.VIDEO.getValue());
                                String channelId = "" + (System.currentTimeMillis() + new Random().nextInt(1000));
                                CallNotifier.launchCall(context, message, caller, type, channelId, npma.getDuration());
                            }
                        } else if (att instanceof CustomPreviewNERTCMsgAttachment) {
                            String caller = message.getFromAccount();
                            String type = String.valueOf(ChannelType.VIDEO.getValue());
                            String channelId = "" + (System.currentTimeMillis() + new Random().nextInt(1000));
                            Logger.log("PreviewVideoMsg", "launchPreviewNERTC");
                            // While a call is in progress, the message is handed to
                            // MessageRetryTask on the main handler after one second instead of
                            // opening the preview now.
                            if (AppStateHolder.AppState.instance.calling) {
                                CallNotifier.mainHandler.postDelayed(new MessageRetryTask(message), 1000L);
                            } else {
                                Intent intent = new Intent();
                                // Addition happens before concatenation, so time 5000 and random
                                // 412 give "5412custom_call"; the random part is drawn separately
                                // from the channel id's.
                                String requestId = System.currentTimeMillis() + new Random().nextInt(1000) + "custom_call";
                                intent.putExtra("invent_requestId", requestId);
                                intent.putExtra("invent_channelId", channelId);
                                intent.putExtra("invent_fromAccountId", caller);
                                intent.putExtra("strategy", true);
                                intent.setFlags(805306368);
                                intent.setClass(context, PreviewVideoStrategyActivity.class);
                                intent.putExtra("invent_call_received", true);
                                // The instanceof check above guarantees this cast holds.
                                CustomPreviewNERTCMsgAttachment preview = (CustomPreviewNERTCMsgAttachment) message.getAttachment();
                                UserBean loginUser = KeyValueData.getInstance().getLoginUser();
                                // Without a logged-in user, the account id passed on is the empty
                                // string.
                                String imId = loginUser != null ? loginUser.imId : "";
                                // The video is looked up in the downloader's storage root, using
                                // its video id as the file name. The three branches below handle a
                                // finished file, a running download and no download at all.
                                File file = new File(FileDownloader.getInstance().storageRoot, preview.getVideoID());
                                PreviewVideoParams launchCallback = new PreviewVideoParams(imId, message, context,
                                        intent, requestId, caller, type, channelId, preview);
                                if (file.exists()) {
                                    Logger.log("PreviewVideoMsg", "launchPreviewNERTC-1");
                                    String absolutePath = file.getAbsolutePath();
                                    int duration = preview.getDuration();
                                    // The caller's account is fetched through the user cache
                                    // before anything is launched; the intent, file path and
                                    // duration travel with StrategyUserCallback.
                                    ArrayList accounts = new ArrayList<>();
                                    accounts.add(caller);
                                    UserCache.UserCacheHolder.INSTANCE.fetchUsers(new Object(), accounts,
                                            new StrategyUserCallback(intent, absolutePath, duration, launchCallback));
                                } else if (CustomNotificationManager.Holder.INSTANCE.isDownloading(preview.getVideoID())) {
                                    Logger.log("PreviewVideoMsg", "launchPreviewNERTC-2");
                                    // A fresh tag object goes with the callback registered for
                                    // this video id, and the same tag is also passed into
                                    // PreviewLaunchCallback.
                                    Object tag = new Object();
                                    CustomNotificationManager.Holder.INSTANCE.addCallback(preview.getVideoID(), tag,
                                            new PreviewLaunchCallback(preview, tag, caller, file, intent, launchCallback));
                                } else {
                                    Logger.log("PreviewVideoMsg", "launchPreviewNERTC-3");
                                    // Neither on disk nor downloading: the url, id and duration go
                                    // to fetchAndLaunch together with the prepared intent.
                                    PreviewVideoStrategyActivity.fetchAndLaunch(caller, preview.getVideoUrl(),
                                            preview.getVideoID(), preview.getDuration(), intent, launchCallback);
                                }
                            }
                        }
                    }
                }
            }

            // Only the first message that is not a call message notifies the user
            if (!(message.getAttachment() instanceof CustomNERTCMsgAttachment)) {
                if (!rejected) {
                    rejected = true;
                    // This flag is read on owner, while the call check above reads the singleton's
                    // flag.
                    if (owner.inBackground) {
                        List sessions = Arrays.asList(message.getSessionId());
                        // The session id serves as the account list to load; NotifyUserCallback
                        // turns the loaded user into the notification.
                        UserCache.UserCacheHolder.INSTANCE.getUsers(owner.toString(), sessions, new NotifyUserCallback(owner, message));
                    } else {
                        // Lazily creates the shared player with double-checked locking; the same
                        // check is repeated before the sound step.
                        if (AlertPlayer.instance == null) {
                            synchronized (AlertPlayer.class) {
                                if (AlertPlayer.instance == null) {
                                    AlertPlayer.instance = new AlertPlayer();
                                }
                            }
                        }
                        AlertPlayer vibrateManager = AlertPlayer.instance;
                        // Requires AlertPlayer.context to be set; the vibrator is fetched again
                        // on every message.
                        vibrateManager.vibrator = (Vibrator) vibrateManager.context.getSystemService("vibrator");
                        if (vibrateManager.vibrator.hasVibrator()) {
                            long[] pattern = {0L, 1000L};
                            // Pattern {0, 1000} means no initial delay and one second of
                            // vibration; repeat index -1 plays it once.
                            vibrateManager.vibrator.vibrate(pattern, -1);
                        }
                        if (AlertPlayer.instance == null) {
                            synchronized (AlertPlayer.class) {
                                if (AlertPlayer.instance == null) {
                                    AlertPlayer.instance = new AlertPlayer();
                                }
                            }
                        }
                        AlertPlayer ringManager = AlertPlayer.instance;
                        // Plays the default notification sound unless one is already playing; failures are ignored
                        try {
                            MediaPlayer current = ringManager.mediaPlayer;
                            // A sound that is still playing is left alone, so a quick run of
                            // batches does not restart it.
                            if (current == null || !current.isPlaying()) {
                                Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(ringManager.context, 2);
                                if (ringtoneUri != null) {
                                    // The previous player is released before it is replaced, so at
                                    // most one player is held.
                                    if (current != null) {
                                        current.release();
                                    }
                                    MediaPlayer player = MediaPlayer.create(ringManager.context, ringtoneUri);
                                    ringManager.mediaPlayer = player;
                                    // MediaPlayer.create returns null when the sound cannot be
                                    // opened; in that case nothing plays and the field stays null.
                                    if (player != null) {
                                        player.setLooping(false);
                                        try {
                                            ringManager.mediaPlayer.prepare();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ringManager.mediaPlayer.start();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // lastNotifyTime starts at 0, so the first comparison passes. After that,
                        // a gap of 9000 ms since that time skips the guard check, while a gap of
                        // 20000 ms runs it.
                        if (System.currentTimeMillis() - (NotificationHelper.SingletonHolder.INSTANCE.lastNotifyTime) >= 15 * 1000) {
                            // The guard key is the owner's toString, the same key that
                            // onActivityDestroyed releases.
                            ActionGuard.ActionGuardHolder.INSTANCE.check(this.owner.toString(), new FallbackQueryCallback(owner, message));
                        }
                    }
                }
            }
        }
    }
}
