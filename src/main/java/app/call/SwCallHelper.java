/*
 * Holds the state of one call, and the timer, observer and RTC handler classes read and write its
 * public fields directly. An outgoing call runs createCallChannel and then a join. An incoming one
 * arrives through ChannelEventObserver and is answered with acceptInvite or refused through
 * rejectCall. The helper sends invite, cancel, leave and close requests to NIM signalling and uses
 * an Agora RtcEngine for the media channel. It also writes call-record messages through
 * sendCallMessage. Most ending paths funnel into resetState, which returns callState to 0.
 */
package app.call;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.bean.rtm_event.BaseTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.RefuseTalkInfo;
import com.lannelio.woochat.agora.utils.MyCallCustomInfo;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GetSwTokenReq;
import com.lannelio.woodata.entities.response.GetSwTokenRe;
import com.lannelio.woodata.event.OnSaveMsgEvent;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;

import app.util.ViewFinder;
import config.CallConfig;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import app.ui.binding.ValueHolder;
import app.http.request.HttpHelper;
import app.call.invite.InviteListenerGroup;
import app.call.invite.InviteSignalListener;
import app.call2.JsonUtils;
import app.call2.SwTokenManager;
import app.call2.TokenResultCallback;

public final class SwCallHelper {
   public Application app;
   public String currentAccId;
   public RtcEngine rtcEngine;
   /**
    * Non-null only while an invite countdown is running; cancelInviteTimer cancels it and sets it
    * to null.
    */
   public InviteTimeoutTimer inviteTimer;
   /**
    * Set by RtcEventHandler.onUserJoined. If it is still false when CallTimeoutTimer expires, a
    * call error is reported.
    */
   public boolean remoteJoined;
   /**
    * The invite most recently taken by ChannelEventObserver. onInviteCanceled and rejectCall act
    * only on events from its sender while it is set.
    */
   public InvitedEvent pendingInviteEvent;
   public InviteListenerGroup callListener;
   /**
    * While set, cancel and reject handling also require the sender to match the peer in
    * callInfo.second. cancelCall returns at once while it is null.
    */
   public InviteParamBuilder pendingInvite;
   public ValueHolder callInfo;
   /**
    * While true, cancelCall skips its status-2 call message.
    */
   public boolean timedOut;
   public InvitedEvent invitedEvent;
   /**
    * The RTC channel name, which comes from the invite's custom info or from createCallChannel.
    */
   public String swChannelId;
   /**
    * The NIM signalling channel id. leaveCall and closeCall send requests only when it is
    * non-empty.
    */
   public String imChannelId;
   public CallTimeoutTimer connectTimer;
   public CallConfig callConfig;
   /**
    * Set to 0 by resetState and to 1 by an accepted incoming invite. ChannelEventObserver treats 1
    * or 2 as busy.
    */
   public int callState;
   public OwnerRef ownerRef;
   public long inviteTimeoutMs;
   public ChannelEventObserver imEventObserver;
   public RtcEventHandler rtcEventHandler;
   public boolean ready;

   /**
    * The observer and RTC handler get this helper, so their callbacks change these same fields.
    * callListener, app, rtcEngine and callConfig are not set here and must be assigned before the
    * methods that dereference them run.
    */
   public SwCallHelper() {
      this.callState = 0;
      this.imEventObserver = new ChannelEventObserver(this);
      this.rtcEventHandler = new RtcEventHandler(this);
      this.ready = true;
      this.ownerRef = new OwnerRef(this);
      this.inviteTimeoutMs = 30000L;
   }

   /**
    * Answers an incoming invite. It stops the invite countdown, starts a fresh ten-second connect
    * timer, attaches an empty BaseTalkInfo as custom info, then accepts and joins through
    * signalling. Code 200 fires onAcceptSuccess; any other code fires onFailed and leaves the
    * call.
    */
   public final void acceptInvite(InviteParamBuilder invite) {
      this.cancelInviteTimer();
      // An older connect timer is cancelled first, so two countdowns cannot both reach leaveCall.
      if (this.connectTimer != null) {
         this.connectTimer.cancel();
         this.connectTimer = null;
      }
      this.connectTimer = new CallTimeoutTimer(this);
      this.connectTimer.start();
      BaseTalkInfo baseTalkInfo = new BaseTalkInfo();
      invite.customInfo(JsonUtils.gson.toJson(baseTalkInfo));
      // After a successful accept the connect timer keeps running; only
      // RtcEventHandler.onUserJoined cancels it.
      NIMClient.getService(SignallingService.class).acceptInviteAndJoin(invite, 0L).setCallback(new RequestCallbackWrapper() {
         @Override
         public final void onResult(int code, Object result, Throwable exception) {
            ChannelFullInfo channelFullInfo = (ChannelFullInfo)result;
            if (code == 200) {
               Log.d("SwCallHelper", "accept success");
               SwCallHelper.this.callListener.onAcceptSuccess();
            } else {
               String tag = "SwCallHelper";
               StringBuilder sb = new StringBuilder();
               sb.append("accept failed code = ");
               sb.append(code);
               Log.e(tag, sb.toString());
               if (SwCallHelper.this.callListener != null) {
                  SwCallHelper.this.callListener.onFailed(code);
               }

               SwCallHelper.this.leaveCall();
            }
         }
      });
   }

   public final void cancelCall() {
      InviteParamBuilder invite = this.pendingInvite;
      if (invite == null) {
         return;
      }

      // remoteAccId comes from the invite's InviteTalkInfo and stays null when the custom info is
      // empty or does not parse.
      String remoteAccId = null;
      if (!TextUtils.isEmpty(invite.build().getCustomInfo())) {
         InviteTalkInfo inviteTalkInfo = JsonUtils.fromJson(invite.build().getCustomInfo(), InviteTalkInfo.class);
         if (inviteTalkInfo != null) {
            remoteAccId = inviteTalkInfo.rAccId;
         }
      }

      // The countdown is stopped before the async cancel, so it cannot fire onTimeout while the
      // cancel is in flight.
      cancelInviteTimer();
      NIMClient.getService(SignallingService.class).cancelInvite(invite).setCallback(new RequestCallback() {
         @Override
         public final void onException(Throwable exception) {
            // On exception the channel is closed only if a call is still tracked. leaveCall then
            // resets state either way.
            if (SwCallHelper.this.callState != 0) {
               SwCallHelper.this.closeCall(invite);
            }

            SwCallHelper.this.leaveCall();
         }

         @Override
         public final void onFailed(int code) {
            // Code 10410 is handled as an answered call: the channel is kept, and onAcceptSuccess
            // fires if callState is non-zero. Any other code closes the channel while state
            // remains, then leaves.
            if (code != 10410 && SwCallHelper.this.callState != 0) {
               SwCallHelper.this.closeCall(invite);
            }

            if (code == 10410) {
               if (SwCallHelper.this.callState != 0) {
                  SwCallHelper.this.callListener.onAcceptSuccess();
               }
            } else {
               SwCallHelper.this.leaveCall();
            }
         }

         @Override
         public final void onSuccess(Object param) {
            Void result = (Void)param;
            // Success closes the signalling channel; closeCall resets state and fires
            // onInviteCancelled.
            SwCallHelper.this.closeCall(invite);
         }
      });
      // The status-2 message goes out right away without waiting for the cancel result, and is
      // skipped while timedOut is true.
      if (!this.timedOut) {
         SwCallHelper.sendCallMessage(
            this.ownerRef.owner,
            (ChannelType)this.callInfo.fourth,
            (String)this.callInfo.second,
            2,
            remoteAccId
         );
      }
   }
   /**
    * Reports a failed setup to listeners, closes the given signalling channel when an id is given,
    * and resets state. createCallChannel passes null, so nothing is closed on that path.
    */
   public static void failCall(SwCallHelper helper, int code, String channelId) {
      if (helper.callListener != null) {
         helper.callListener.onFailed(code);
      }

      if (!TextUtils.isEmpty(channelId)) {
         NIMClient.getService(SignallingService.class).close(channelId, false, null).setCallback(new CloseChannelCallback(channelId));
      }

      helper.resetState();
   }
   /**
    * Builds the outgoing-call screen intent. The peer's realAccid and realUserId replace imId and
    * userId only when realAccid is non-empty and realUserId is non-zero.
    */
   public void startCallActivity(final UserBean otherUserBean, final boolean isAgentVoice, final Class<?> callClazz) {
      String peerAccountId = otherUserBean.imId;
      String otherUserId = String.valueOf(otherUserBean.userId);
      final String[] otherDataInfo = new String[2];
      otherDataInfo[0] = peerAccountId;
      otherDataInfo[1] = otherUserId;
      if (!TextUtils.isEmpty(otherUserBean.realAccid) && otherUserBean.realUserId != 0L) {
         otherDataInfo[0] = otherUserBean.realAccid;
         otherDataInfo[1] = String.valueOf(otherUserBean.realUserId);
      }
      // The channel name is channelPrefix + peer user id + current Unix seconds. For example,
      // prefix c, user 42 and time 1000 give c421000. A null prefix becomes the text null.
      String channelName = String.valueOf(this.callConfig.channelPrefix);
      channelName += otherDataInfo[1];
      long timestamp = System.currentTimeMillis() / 1000L;
      channelName += timestamp;
      Intent extra = new Intent(this.app, callClazz);
      extra.putExtra("rtc_channel_name", channelName);
      extra.putExtra("invent_fromAccountId", otherDataInfo[0]);
      extra.putExtra("key-calling-peer-userid", otherDataInfo[1]);
      extra.putExtra("key-calling-role", 0);
      extra.putExtra("matchCall", isAgentVoice);
      extra.putExtra("call_user_bean", otherUserBean);
      // NEW_TASK is required to start an activity from the Application context, and CLEAR_TASK
      // clears that task first.
      extra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.app.startActivity(extra);
   }

   /**
    * Writes a net-call record message with the given channel type and status to accountId. Callers
    * pass 2 on cancel, 3 on reject, 4 on invite timeout and 5 on a busy reject. The remote
    * extension sets isSWCall and carries rAccId, which is an empty string when none is given. It
    * also carries the channel name when callInfo holds an InviteTalkInfo that has one.
    */
   public static void sendCallMessage(SwCallHelper helper, ChannelType channelType, String accountId, int status, String remoteAccId) {
      NetCallAttachment attachment = (new NetCallAttachment.NetCallAttachmentBuilder()).withType(channelType.getValue()).withStatus(status).build();
      IMMessage message = MessageBuilder.createNrtcNetcallMessage(accountId, SessionTypeEnum.P2P, attachment);
      HashMap<String, Object> remoteExtension = new HashMap<>();
      remoteExtension.put("isSWCall", true);
      if (TextUtils.isEmpty(remoteAccId)) {
         remoteExtension.put("rAccId", "");
      } else {
         remoteExtension.put("rAccId", remoteAccId);
      }

      if (helper.callInfo != null) {
         InviteTalkInfo inviteTalkInfo = (InviteTalkInfo)helper.callInfo.fifth;
         if (inviteTalkInfo != null && !TextUtils.isEmpty(inviteTalkInfo.channelName)) {
            remoteExtension.put("channelName", ((InviteTalkInfo)helper.callInfo.fifth).channelName);
         }
      }

      message.setRemoteExtension(remoteExtension);
      if (!TextUtils.isEmpty(remoteAccId)) {
         // keep a local copy in the conversation with the real account, then send and drop the original
         IMMessage forwardMessage = MessageBuilder.createForwardMessage(message, remoteAccId, SessionTypeEnum.P2P);
         // The copy is only saved locally, never sent, so it is marked success directly.
         forwardMessage.setStatus(MsgStatusEnum.success);
         NIMClient.getService(MsgService.class).saveMessageToLocalEx(forwardMessage, false, System.currentTimeMillis());
         // Posting OnSaveMsgEvent tells subscribers about the locally saved copy.
         EventBus.getDefault().post(new OnSaveMsgEvent<>(forwardMessage));
         HashMap<String, Object> localExtension = new HashMap<>();
         localExtension.put("isDeletedMsg", true);
         message.setLocalExtension(localExtension);
         MessageSendUtils.sendAndCleanHistory(message);
      } else {
         NIMClient.getService(MsgService.class).sendMessage(message, false);
      }

   }

   /**
    * Requests an RTC token for channelId from the server. The response passes through
    * TokenResultCallback to a SwTokenCallback carrying this helper, the channel and the status.
    */
   public final void consumeDiamond(int status, String channelId) {
      ViewFinder.report("SwCallHelper", "ConsumeDiamond", 5047, "swChannelId=" + channelId);
      SwTokenManager tokenManager = SwTokenManager.getInstance();
      SwTokenCallback swTokenCallback = new SwTokenCallback(this, channelId, status);
      Disposable requestTask = HttpHelper.postJsonWithLifecycle("/ZWxq5y2wpxJ9o-oFs-kiwg==/uIMe6K5ckGjlpHy5L8Yd8vX7UJhK_q8uCnMQvk_MU60=",
            new GetSwTokenReq(channelId), GetSwTokenRe.class, null, new TokenResultCallback(swTokenCallback));
      // The manager's CompositeDisposable is created on first use. A request started after that
      // composite was disposed is cancelled at once.
      if (tokenManager.disposables == null) {
         tokenManager.disposables = new CompositeDisposable();
      }
      if (tokenManager.disposables.isDisposed()) {
         requestTask.dispose();
      }
      tokenManager.disposables.add(requestTask);
   }

   /** No RTC token could be had: the call cannot connect, so it ends with an error. */
   public final void onJoinFailed() {
      // Leaving first means listeners see reset state when onCallError fires.
      this.leaveCall();
      if (this.callListener != null) {
         this.callListener.onCallError();
      }
   }

   /**
    * Releases the token manager, then leaves the RTC channel. It returns the engine's result, or
    * -101 when there is no engine.
    */
   public final int leaveRtcChannel() {
      SwTokenManager.getInstance().release();
      return this.rtcEngine != null ? this.rtcEngine.leaveChannel() : -101;
   }

   /**
    * Leaves the signalling channel when one is recorded and the RTC channel when an engine exists,
    * and always resets state. The leave request is not awaited.
    */
   public final void leaveCall() {
      if (!TextUtils.isEmpty(this.imChannelId)) {
         String imChannelId = this.imChannelId;
         NIMClient.getService(SignallingService.class).leave(imChannelId, false, null).setCallback(new ResultCallbackWrapper());
      }

      if (this.rtcEngine != null) {
         this.leaveRtcChannel();
      }

      this.resetState();
   }

   /**
    * Closes the recorded signalling channel instead of leaving it. It does not touch the RTC
    * engine, resets state, then fires onInviteCancelled with the invite.
    */
   public final void closeCall(InviteParamBuilder param) {
      if (!TextUtils.isEmpty(this.imChannelId)) {
         String imChannelId = this.imChannelId;
         NIMClient.getService(SignallingService.class).close(imChannelId, false, null).setCallback(new CloseChannelCallback(imChannelId));
      }

      this.resetState();
      this.callListener.onInviteCancelled(param);
   }

   /**
    * A cancel is acted on only if no invite is tracked or the cancel comes from the tracked
    * invite's sender. While an outgoing invite is pending, it must also come from the peer in
    * callInfo.second. For example, with an invite from A tracked, a cancel from B is ignored.
    */
   public void onInviteCanceled(CanceledInviteEvent event) {
      if (this.pendingInviteEvent == null || TextUtils.equals(event.getFromAccountId(), this.pendingInviteEvent.getFromAccountId())) {
         if (this.pendingInvite == null || TextUtils.equals((String)this.callInfo.second, event.getFromAccountId())) {
            this.resetState();
            this.callListener.onInviteCanceledByPeer(event);
         }
      }
   }

   /**
    * Sends the reject with a RefuseTalkInfo holding i_am_busy or an empty reason plus the target
    * account, and ignores the result. Local reset and onRejected follow the same sender checks as
    * onInviteCanceled. So a busy reject of caller B, while A's invite is tracked, leaves A's call
    * untouched.
    */
   public void rejectCall(InviteParamBuilder param, String fromId, String targetAccountId, boolean isBusy) {
      RefuseTalkInfo refuseTalkInfo = new RefuseTalkInfo(isBusy ? "i_am_busy" : "", targetAccountId);
      param.customInfo(JsonUtils.gson.toJson(refuseTalkInfo));
      NIMClient.getService(SignallingService.class).rejectInvite(param).setCallback(new EmptyRequestCallback());
      if (this.pendingInviteEvent == null || TextUtils.equals(fromId, this.pendingInviteEvent.getFromAccountId())) {
         if (this.pendingInvite == null || TextUtils.equals((String)this.callInfo.second, fromId)) {
            this.cancelInviteTimer();
            this.resetState();
            this.callListener.onRejected();
         }
      }
   }

   /**
    * Rebuilds the invite parameters from the event's channel id, sender and request id. It reads
    * rAccId from the invite's custom info, then rejects, passing isAgentReject as the busy flag. A
    * null event is ignored.
    */
   public final void refuseInvite(InvitedEvent invitedEvent, boolean isAgentReject) {
      if (invitedEvent == null) {
         return;
      }

      InviteParamBuilder param = new InviteParamBuilder(
         invitedEvent.getChannelBaseInfo().getChannelId(),
         invitedEvent.getFromAccountId(),
         invitedEvent.getRequestId()
      );

      InviteTalkInfo inviteTalkInfo = JsonUtils.fromJson(invitedEvent.getCustomInfo(), InviteTalkInfo.class);
      rejectCall(param, invitedEvent.getFromAccountId(), inviteTalkInfo.rAccId, isAgentReject);
   }

   /**
    * Adds the listener unless it is already present, so registering twice does not double the
    * callbacks.
    */
   public void addCallListener(InviteSignalListener listener) {
      InviteListenerGroup listenerGroup = this.callListener;
      if (!listenerGroup.listeners.contains(listener)) {
         listenerGroup.listeners.add(listener);
      }
   }

   /**
    * Starts an outgoing call. swChannelId is stored before the async create, then a signalling
    * channel of callType is created and joined. CreateChannelCallback receives the call details
    * and the joined channel id. A create failure goes to failCall with no channel to close.
    */
   public void createCallChannel(final ChannelType callType, final String myAccountId, final String myUserId, final String otherAccId, final String channelId, final String autoPopup, final MyCallCustomInfo code) {
      swChannelId = channelId;
      NIMClient.getService(SignallingService.class).create(callType, null, null).setCallback(new RequestCallback() {
         @Override
         public final void onFailed(int code) {
            Log.e("SwCallHelper", "create channel failed code = " + code);
            SwCallHelper.failCall(SwCallHelper.this, code, null);
         }

         @Override
         public final void onSuccess(Object param) {
            ChannelBaseInfo baseInfo = (ChannelBaseInfo)param;
            // A null channel info, like onException, clears state and reports a call error.
            if (baseInfo != null) {
               String joinChannelId = baseInfo.getChannelId();
               NIMClient.getService(SignallingService.class).join(joinChannelId, 0L, "", true)
                  .setCallback(new CreateChannelCallback(callType, SwCallHelper.this, code, myAccountId, myUserId, otherAccId, channelId, autoPopup, joinChannelId));
            } else {
               SwCallHelper.this.resetState();
               if (SwCallHelper.this.callListener != null) {
                  SwCallHelper.this.callListener.onCallError();
               }
            }
         }

         @Override
         public final void onException(Throwable exception) {
            Log.e("SwCallHelper", "create channel exception", exception);
            SwCallHelper.this.resetState();
            if (SwCallHelper.this.callListener != null) {
               SwCallHelper.this.callListener.onCallError();
            }
         }
      });
   }

   /**
    * Creates a renderer view on the application context and binds it as the local or remote video
    * canvas in render mode 1. The int argument goes into the canvas's uid slot. rtcEngine must
    * already be set.
    */
   public SurfaceView createVideoView(int channelType, boolean isLocal) {
      SurfaceView surfaceView = RtcEngine.CreateRendererView(app);
      if (isLocal) {
         this.rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, 1, channelType));
      } else {
         this.rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 1, channelType));
      }
      return surfaceView;
   }

   /**
    * Cancels the countdown and sets the field to null, so repeated calls do nothing.
    */
   public final void cancelInviteTimer() {
      if (this.inviteTimer != null) {
         this.inviteTimer.cancel();
         this.inviteTimer = null;
      }
   }

   /**
    * Returns every call field to idle and releases the token manager. Timers, listeners, the
    * engine and signalling channels are left alone, so callers that need those ended must cancel
    * or leave first.
    */
   public void resetState() {
      SwTokenManager.getInstance().release();
      this.callState = 0;
      this.pendingInviteEvent = null;
      this.pendingInvite = null;
      this.callInfo = null;
      this.invitedEvent = null;
      this.timedOut = false;
      this.remoteJoined = false;
      this.imChannelId = null;
      this.swChannelId = null;
   }

   /**
    * The JVM initializes Holder on the first access of instance, so the shared helper is created
    * lazily and only once.
    */
   public static final class Holder {
        public static final SwCallHelper instance = new SwCallHelper();
  }
}
