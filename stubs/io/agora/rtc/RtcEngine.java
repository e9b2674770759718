// Stand-in for the Agora RTC engine (io.agora.rtc:full-sdk 3.4.0, whose engine is native and cannot
// load here). The served AAR's own classes (IRtcEngineEventHandler, VideoCanvas, Constants) are used;
// only the engine is replaced. It carries no media: engines of one process share channels by name,
// and joining, leaving and muting fire the handler callbacks a real engine would, on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
   private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
   private static final Random RANDOM = new Random();
   private static final Handler MAIN = new Handler(Looper.getMainLooper());

   public final String appId;
   public final IRtcEngineEventHandler handler;
   public int channelProfile;
   public boolean videoEnabled;
   public boolean audioEnabled;
   public boolean audioMuted;
   public boolean frontCamera = true;
   public String logFile;
   public String channel;
   public String token;
   public int uid;
   public long joinedAt;
   public VideoCanvas localCanvas;
   public final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

   protected RtcEngine(String appId, IRtcEngineEventHandler handler) {
      this.appId = appId;
      this.handler = handler;
   }

   /** A new engine for each caller, so that two local users can meet in one channel. */
   public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
      if (context == null || appId == null || appId.isEmpty()) {
         throw new IllegalArgumentException("context and appId are required");
      }
      return new RtcEngine(appId, handler);
   }

   public static SurfaceView CreateRendererView(Context context) {
      return new SurfaceView(context);
   }

   public int setChannelProfile(int profile) {
      this.channelProfile = profile;
      return Constants.ERR_OK;
   }

   public int enableVideo() {
      this.videoEnabled = true;
      return Constants.ERR_OK;
   }

   public int enableAudio() {
      this.audioEnabled = true;
      return Constants.ERR_OK;
   }

   public int setLogFile(String file) {
      this.logFile = file;
      return Constants.ERR_OK;
   }

   public int setupLocalVideo(VideoCanvas canvas) {
      this.localCanvas = canvas;
      return Constants.ERR_OK;
   }

   public int setupRemoteVideo(VideoCanvas canvas) {
      this.remoteCanvases.put(canvas.uid, canvas);
      return Constants.ERR_OK;
   }

   public int switchCamera() {
      this.frontCamera = !this.frontCamera;
      return Constants.ERR_OK;
   }

   public int muteLocalAudioStream(boolean muted) {
      this.audioMuted = muted;
      synchronized (RtcEngine.class) {
         if (this.channel != null) {
            for (RtcEngine other : others()) {
               final int id = this.uid;
               other.post(() -> other.handler.onUserMuteAudio(id, muted));
            }
         }
      }
      return Constants.ERR_OK;
   }

   /** Joins a channel (uid 0: one is given); the joiner sees everyone already there and they see it. */
   public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
      if (channelName == null || channelName.isEmpty()) {
         return -Constants.ERR_INVALID_ARGUMENT;
      }
      synchronized (RtcEngine.class) {
         if (this.channel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
         }
         this.token = token;
         this.channel = channelName;
         this.uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
         this.joinedAt = System.currentTimeMillis();
         final List<RtcEngine> present = others();
         CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()).add(this);
         final int id = this.uid;
         post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(channelName, id, 0);
            for (RtcEngine other : present) {
               handler.onUserJoined(other.uid, 0);
            }
         });
         for (RtcEngine other : present) {
            other.post(() -> other.handler.onUserJoined(id, other.elapsed()));
         }
      }
      return Constants.ERR_OK;
   }

   /** Leaves the channel: the others see the user quit, this engine gets onLeaveChannel. */
   public int leaveChannel() {
      synchronized (RtcEngine.class) {
         if (this.channel == null) {
            return Constants.ERR_OK;
         }
         final List<RtcEngine> present = others();
         CHANNELS.get(this.channel).remove(this);
         if (present.isEmpty()) {
            CHANNELS.remove(this.channel);
         }
         final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
         stats.totalDuration = (elapsed() / 1000);
         stats.users = present.size() + 1;
         final int id = this.uid;
         this.channel = null;
         this.remoteCanvases.clear();
         post(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
         });
         for (RtcEngine other : present) {
            other.post(() -> other.handler.onUserOffline(id, Constants.USER_OFFLINE_QUIT));
         }
      }
      return Constants.ERR_OK;
   }

   private List<RtcEngine> others() {
      List<RtcEngine> list = new ArrayList<>();
      List<RtcEngine> members = CHANNELS.get(this.channel);
      if (members != null) {
         for (RtcEngine e : members) {
            if (e != this) {
               list.add(e);
            }
         }
      }
      return list;
   }

   private int elapsed() {
      return (int) (System.currentTimeMillis() - this.joinedAt);
   }

   private void post(Runnable r) {
      if (this.handler != null) {
         MAIN.post(r);
      }
   }
}
