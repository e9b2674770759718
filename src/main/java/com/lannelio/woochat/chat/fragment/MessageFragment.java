/*
 * Drives a one-to-one chat screen: it reads the peer account, session type and user from its
 * arguments, then builds or rebinds a message list panel and an input controller that share one
 * SessionContext. Incoming messages arrive through an SDK observer that is registered in
 * onActivityCreated and removed in onDestroy. EventBus events, received between registration in
 * onCreate and unregistration in onDestroy, replace, mark or append list rows, start calls and
 * drive the private-photo unlock flow. Outgoing messages go through MessageSendUtils, which calls
 * back here to show loading, add sent rows or redraw failed ones. onResume and onPause set and
 * clear the SDK's current chatting account.
 */
package com.lannelio.woochat.chat.fragment;

import app.chat.message2.MessageAdapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.http.request.HttpHelper;

import u7.AudioControlManager;

import j8.BaseActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.spark.chat.R;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.AVChatAction;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.CustomMsgBuyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.ImageAction;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.BuyPrivatePhotoReq;
import com.lannelio.woodata.entities.request.PrivatePhotoConfigReq;
import com.lannelio.woodata.entities.response.BuyPrivatePhotoRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.PrivatePhotoConfigRsp;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;
import com.lannelio.woodata.event.LocationUpdateEvent;
import com.lannelio.woodata.event.OnSaveMsgEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.event.UnLockPhotoEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.ui.ScanImageActivity;

import lifecycle.CallLauncher;

import databinding.ChatInputBinding;

import app.dialog.LoadingDialog;

import app.chat.message.ImMessageHolder;

import app.ui.binding.AppConfig;

import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lannelio.data.ActionGuard;
import app.util.helper.ListenerRegistry;
import app.lannelio.data.GiftManager;

import module.SessionCallback;
import session.SessionContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import chat.ChatHelper;
import popup.PromptConfig;

import app.chat.input.BaseMsgBoxFragment;
import app.chat.input.ChatInputController;
import app.chat.input.DiamondBalanceCallback;
import app.chat.input.MessageListPanelEx;
import session.PayFinishAction;
import app.chat.input.PrivatePhotoConfigListener;
import app.chat.input.ReloadTask;

import app.call2.AppStateHolder;

import app.util.Logger;
import app.util.Logger;
import app.util.ToastUtil;

/**
 * Serves both as the SessionCallback handed to SessionContext and as the SendCallback handed to
 * MessageSendUtils, so the list, input and sending parts report back through the overrides below.
 */
public final class MessageFragment extends BaseMsgBoxFragment<ChatInputBinding> implements SessionCallback, MessageSendUtils.SendCallback {

    public static final int NO_POSITION = 0;

    /**
     * Input controller, built on the first onActivityCreated and afterwards only given the new
     * SessionContext; the order of its actions list is what onActivityResult uses to route
     * results.
     */
    public ChatInputController msgSendLayout;

    /**
     * Message list panel; the first onActivityCreated creates it, and later calls clear its rows
     * and reload history from the anchor.
     */
    public MessageListPanelEx messageListPanel;

    /**
     * Peer account id from the "account" argument, used as the chatting account, as the target of
     * built messages and in the photo purchase request.
     */
    public String account;

    public SessionTypeEnum sessionType;

    /**
     * Set in onDestroy before the animators are cancelled, so the incoming-call animation stops
     * restarting itself.
     */
    public boolean destroyed2 = false;
    public UserBean user;
    /**
     * Stays null until the config request's listener fills it; while null, unLockPhoto always
     * shows the confirmation dialog.
     */
    public PrivatePhotoConfigRsp privatePhotoConfig;

    public SessionCustomization sessionCustomization;
    public PromptConfig unlockPhotoDialog;
    public MessageSendUtils messageSendUtils;
    /**
     * Main-thread handler for the gift loop and the reminder hide; onDestroy removes all of its
     * pending callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public AnimatorSet tipAnimator;
    public AnimatorSet giftLightAnimator;
    public AnimatorSet incomingCallAnimator;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        long startTime = System.currentTimeMillis();
        Logger.log("MessageFragment", " onActivityCreated time=" + ViewFinder.now());

        // Expects arguments with the keys account, type, anchor, userBean and customization;
        // userBean must be non-null because its userStringId is read for the photo config request
        // below.
        Bundle arguments = getArguments();
        account = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        user = (UserBean) arguments.getSerializable("userBean");
        sessionCustomization =
                (SessionCustomization) arguments.getSerializable("customization");

        SessionContext sessionContext = new SessionContext(getActivity(), account, sessionType, this);
        MessageListPanelEx panel = messageListPanel;
        // A panel kept from an earlier call is rebound instead of recreated: its old rows are
        // cleared and redrawn before the new query helper loads history, so messages from a
        // previous session are not mixed with the new ones.
        if (panel == null) {
            messageListPanel = new MessageListPanelEx(sessionContext, binding, anchor, user);
        } else {
            panel.session = sessionContext;
            MessageAdapter adapter = panel.adapter;
            if (adapter != null) {
                adapter.getData().clear();
                panel.adapter.notifyDataSetChanged();
            }
            MessageListPanelEx.MessageQueryHelper loader = panel.new MessageQueryHelper(anchor, false);
            panel.queryHelper = loader;
            // Picks one of the helper's two history sources; the other path queries older messages
            // starting from the anchor.
            if (loader.useExHistory) {
                loader.pullHistory();
            } else {
                loader.queryHistory(QueryDirectionEnum.QUERY_OLD);
            }
            Logger.log("MessageListPanelEx",
                    "reload() method, sessionId:" + account + ",time=" + ViewFinder.now());
        }

        if (msgSendLayout == null) {
            // Image and face actions always come first, so they sit at positions 0 and 1 and their
            // request codes carry the index values 1 and 2.
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            actions.add(new FaceAction());
            P2PMessageActivity p2PMessageActivity = (P2PMessageActivity) getActivity();
            // The host must be a P2PMessageActivity or the cast throws; a peer whose type is "3"
            // gets no video call action, while every other type, null included, gets one.
            if (!"3".equals(p2PMessageActivity.userBean.type)) {
                AVChatAction avChatAction = new AVChatAction(CallType.VIDEO, p2PMessageActivity.userBean);
                actions.add(avChatAction);
            }
            String country = p2PMessageActivity.userBean.country;
            // Customization actions are appended after the built-in ones, so their positions move
            // down by one when the video action is left out.
            if (sessionCustomization != null) {
                ArrayList<BaseAction> customActions = sessionCustomization.actions;
                if (customActions != null) {
                    actions.addAll(customActions);
                }
            }
            msgSendLayout = new ChatInputController(sessionContext, binding, actions);
        } else {
            msgSendLayout.sessionContext = sessionContext;
        }
        new ChatHelper(getActivity());

        // The true flag subscribes the observer; onDestroy passes false with the same observer to
        // remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);

        // Requests the private photo configuration for the peer, passing this fragment as
        // lifecycle owner and to the listener.
        HttpHelper.postJsonWithLifecycle("/WGmq9Vu1s_lCuLgGgjWEEw==/df6_twED3GtGRk7bdtf_Up5THEF7h0qYo_IP9xm2jpZ6qYzJxn5wxNXPHn6nxZkT",
                new PrivatePhotoConfigReq(user.userStringId), PrivatePhotoConfigRsp.class, this,
                new PrivatePhotoConfigListener(this));

        // Created last and tied to the view lifecycle; sendMessage and onCheckFreeChat call
        // through it.
        messageSendUtils = new MessageSendUtils(getViewLifecycleOwner(), this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatInputController layout = msgSendLayout;
        // Only successful results are routed; cancelled results never reach an action.
        if (resultCode == Activity.RESULT_OK) {
            // 请求码第 8-15 位为 action 序号加一，低 8 位为 action 自己的请求码
            int actionIndex = requestCode << 16 >> 24;
            // The left shift by 16 drops bits 16 to 31 and the arithmetic right shift by 24 keeps
            // bits 8 to 15; 0x0203 gives 2, so action 1 receives inner code 3. Zero means the
            // request did not come from an action.
            if (actionIndex != 0) {
                actionIndex--;
                // Bit 15 set makes the value sign-extended, e.g. 0x8001 gives -128 and then -129,
                // which lands here with indexes past the list and is logged instead of throwing.
                if (actionIndex < 0 || actionIndex >= layout.actions.size()) {
                    Logger.log("MsgSendLayout", "request code out of actions' range");
                } else {
                    BaseAction action = layout.actions.get(actionIndex);
                    if (action != null) {
                        // Only the low 8 bits are passed on, so each action sees its own code in
                        // the range 0 to 255.
                        action.onActivityResult(requestCode & 0xff, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe methods below receive events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle instanceState) {
        binding = ChatInputBinding.inflate(inflater, container, false);
        // Starts the self-repeating pulse on the audio call button; it needs the binding, so it
        // runs after inflation.
        startIncomingCallAnimation();
        giftLightAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_chat_gift_light);
        giftLightAnimator.setInterpolator(new LinearInterpolator());
        giftLightAnimator.setTarget(binding.ivGiftLight);
        giftLightAnimator.start();
        // GiftAnimationLoop is posted once, one second later, on the fragment handler, so
        // onDestroy's removeCallbacksAndMessages also drops it if it is still pending.
        handler.postDelayed(new GiftAnimationLoop(MessageFragment.this), 1000);
        TransactionReminderRsp trade = KeyValueData.getInstance().getTransactionReminder();
        // The reminder appears only when a stored reminder has showFlag set, and is hidden again
        // after showTime milliseconds.
        if (trade != null && trade.showFlag) {
            binding.tvTransactionReminder.setText(trade.tradeWarningWords);
            binding.tvTransactionReminder.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvTransactionReminder.setVisibility(View.GONE);
                }
            }, trade.showTime);
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Must come before the cancel calls: cancelling ends the set and fires onAnimationEnd,
        // which would otherwise start a new incoming-call animation.
        destroyed2 = true;
        if (tipAnimator != null) {
            tipAnimator.cancel();
        }
        if (giftLightAnimator != null) {
            giftLightAnimator.cancel();
        }
        if (incomingCallAnimator != null) {
            incomingCallAnimator.cancel();
        }
        // A null token removes every pending callback and message, including the gift loop and the
        // reminder hide.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ActionGuard actionGuard = ActionGuard.ActionGuardHolder.INSTANCE;
        // Registries are keyed by toString() of the fragment and of the controller; the controller
        // key is the one onMessageEvent uses with ActionGuard.
        actionGuard.clearFor(this.toString());
        GiftManager.GiftManagerHolder.INSTANCE.clearCallbacks(this.toString());
        if (msgSendLayout != null) {
            actionGuard.clearFor(msgSendLayout.toString());
            ListenerRegistry registry = ListenerRegistry.RegistryHolder.instance;
            String key = msgSendLayout.toString();
            // An empty key is skipped; otherwise the key's listener map is emptied and then its
            // entry removed.
            if (!TextUtils.isEmpty(key)) {
                HashMap<Object, ListenerRegistry.Listener> callbacks = registry.listeners.get(key);
                if (callbacks != null) {
                    callbacks.clear();
                }
                registry.listeners.remove(key);
            }
            GiftManager.GiftManagerHolder.INSTANCE.clearCallbacks(msgSendLayout.toString());
        }

        // Stops the panel's own observers, which relies on onActivityCreated having created the
        // panel.
        messageListPanel.registerObservers(false);

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);

        // Drops the controller's pending handler work and releases its audio recorder when one
        // exists.
        if (msgSendLayout != null) {
            Handler layoutHandler = msgSendLayout.handler;
            if (layoutHandler != null) {
                layoutHandler.removeCallbacksAndMessages(null);
            }
            AudioRecorder recorder = msgSendLayout.recorder;
            if (recorder != null) {
                recorder.destroyAudioRecorder();
            }
        }
        Logger.log("MessageFragment", "onDestroy,time=" + ViewFinder.now());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mirrors onResume: both AppStateHolder and the SDK are told that no chat is open.
        AppStateHolder appState = AppStateHolder.AppState.instance;
        appState.channelId = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        appState.sessionType = SessionTypeEnum.None;
        NIMClient.getService(MsgService.class).setChattingAccount(
                MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
        // A recording that exists is stopped when the screen leaves the foreground, with true
        // passed to the controller.
        if (msgSendLayout.recorder != null) {
            msgSendLayout.stopVoiceRecording(true);
        }
        FragmentActivity panelActivity = messageListPanel.session.activity;
        // Any playing audio message is stopped as well.
        AudioControlManager.getInstance().stopAudio();
        Logger.log("MessageFragment", "onPause,time=" + ViewFinder.now());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MessageListPanelEx panel = messageListPanel;
        // Reads the earphone flag from the per-account preferences file named "UIKit." plus the
        // account, defaulting to false when unset.
        boolean earphoneMode = AppConfig.appContext.getSharedPreferences("UIKit." + AppConfig.account, 0)
                .getBoolean("KEY_EARPHONE_MODE", false);
        FragmentActivity panelActivity = panel.session.activity;
        AudioControlManager.getInstance().setEarphoneMode(earphoneMode);
        AppStateHolder appState = AppStateHolder.AppState.instance;
        // Marks this peer as the open chat in AppStateHolder and in the SDK; onPause clears both.
        appState.channelId = account;
        appState.sessionType = sessionType;
        NIMClient.getService(MsgService.class).setChattingAccount(
                account,
                sessionType);
        // While this screen is shown, the volume keys adjust the voice call stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        // Refreshes the diamond balance on every resume once the controller exists, handing the
        // result to DiamondBalanceCallback.
        if (null != msgSendLayout) {
            HttpHelper.post("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=",
                    new Object(), DiamondRe.class, new DiamondBalanceCallback(msgSendLayout));
        }
        Logger.log("MessageFragment", "onResume,time=" + ViewFinder.now());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTranslateEvent(ImMessageHolder messageEvent) {
        // Events without a message are ignored.
        if (messageEvent.message == null) {
            return;
        }

        int position = 0;
        // Only the first row with the same uuid is replaced; position counts rows in adapter data
        // order.
        for (IMMessage imMessage : messageListPanel.adapter.getData()) {
            if (imMessage.getUuid().equals(messageEvent.message.getUuid())) {
                messageListPanel.adapter.setData(position, messageEvent.message);
                break;
            }
            position++;
        }

        MessageListPanelEx panel = messageListPanel;
        // The list reload runs 200 ms later on the panel's handler, whether or not a row matched.
        panel.handler.postDelayed(new ReloadTask(panel), 200L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCallEvent(CallVoiceEvent event) {
        msgSendLayout.startCall(CallType.AUDIO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(CallVideoEvent event) {
        msgSendLayout.startCall(CallType.VIDEO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishEvent messageEvent) {
        Logger.log("MessageFragment", "onMessageEvent start,time=" + ViewFinder.now());
        ChatInputController layout = msgSendLayout;
        // The pay-finish work runs through ActionGuard under the controller's toString() key,
        // which onDestroy clears, and onPayFinished is then called directly as well.
        ActionGuard.ActionGuardHolder.INSTANCE.execute(layout.toString(), new PayFinishAction(layout));
        layout.onPayFinished();
        Logger.log("MessageFragment", "onMessageEvent end,time=" + ViewFinder.now());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveMsgEvent(OnSaveMsgEvent<IMMessage> event) {
        // Appends the event's message to the list panel.
        messageListPanel.appendMessage(event.t);
    }

    /**
     * 显示“发送”加载提示
     */
    @Override
    public final void showLoading() {
        // Uses the send string as the loading title; nothing happens when the host is not a
        // BaseActivity.
        String tips = getResources().getString(R.string.send);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            LoadingDialog loadingDialog = baseActivity.loadingDialog;
            // The text is always stored on the dialog, but written to its title only when the
            // dialog view exists and the text is not empty.
            loadingDialog.message = tips;
            if (loadingDialog.binding != null && !TextUtils.isEmpty(tips)) {
                loadingDialog.binding.titleText.setText(tips);
            }
            // Removing any queued 10001 first means repeated calls leave a single pending show,
            // 200 ms after the last call.
            baseActivity.handler.removeMessages(10001);
            baseActivity.handler.sendEmptyMessageDelayed(10001, 200L);
        }
    }

    @Override
    public final void hideLoading() {
        notifyHostActivity();
    }

    @Override
    public final void onMessageSent(IMMessage message) {
        // Adds the sent message to the list or refreshes its existing row.
        messageListPanel.addOrUpdateMessage(message);
    }

    @Override
    public final void collapseInputPanel() {
        msgSendLayout.isAnyPanelShowing(false);
    }

    @Override
    public final void onInputPanelExpand() {
    }

    @Override
    public final boolean sendMessage(final IMMessage message) {
        // Sending goes through MessageSendUtils, and its result is returned unchanged.
        return messageSendUtils.sendOrTip(message);
    }

    @Override
    public final void onMessageFailed(IMMessage message) {
        MessageListPanelEx panel = messageListPanel;
        // Redraws just the failed row when its index falls within the adapter; otherwise, for
        // example -1 when the uuid is not found, the whole list is redrawn.
        int index = panel.indexOfUuid(message.getUuid());
        if (index >= 0 && index < panel.adapter.getItemCount()) {
            panel.adapter.notifyItemChanged(index);
        } else {
            panel.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setStatus(int sessionType) {
        MessageListPanelEx panel = messageListPanel;
        // The parameter shadows the field of the same name; a value of 1 turns adapter.vip on, any
        // other value turns it off, and every row is redrawn.
        panel.sessionMode = sessionType;
        MessageAdapter adapter = panel.adapter;
        adapter.vip = sessionType == 1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefreshList() {
        MessageListPanelEx panel = messageListPanel;
        // Same delayed reload as after a translate event: a ReloadTask 200 ms later on the panel's
        // handler.
        panel.handler.postDelayed(new ReloadTask(panel), 200L);
    }

    @Override
    public final void onCheckFreeChat(IMMessage message) {
        messageSendUtils.checkFreeChatLimit(message, true);
    }

    public final void buyPrivatePhoto(final IMMessage message) {
        // The message must carry a CustomMsgStrategyPictureAttachment whose photo id is a decimal
        // long; otherwise the cast or Long.parseLong throws before any request is sent.
        final CustomMsgStrategyPictureAttachment customMsgStrategyPictureAttachment = (CustomMsgStrategyPictureAttachment) message.getAttachment();
        String photoId = customMsgStrategyPictureAttachment.getPhotoId();
        BuyPrivatePhotoReq privatePhotoReq = new BuyPrivatePhotoReq(Long.parseLong(photoId), account, message.getUuid());
        // Posts the purchase for this peer and message uuid, passing this fragment as lifecycle
        // owner.
        HttpHelper.postJsonWithLifecycle("/x3L6n_NEc4iuPsPGQilT1g==/MJPaTOZPc5vwh9GbkK-T5y9keFTc36LZIR3AdfbjqCc=", privatePhotoReq,
                BuyPrivatePhotoRe.class, this, new HttpResponeListenerImpl<BuyPrivatePhotoRe>() {
            @Override
            public void onSuccess(String url, BuyPrivatePhotoRe result) {
                Map<String, Object> localExtension = message.getLocalExtension();
                // A message without a local extension gets a new map, so the URL and cost can
                // always be stored.
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("privatePhotoUrl", result.privatePhotoUrl);
                localExtension.put("buydiamonds", result.consumedStone);
                message.setLocalExtension(localExtension);
                // Persists the updated extension so the unlocked URL stays with the stored
                // message.
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                MessageListPanelEx panel = messageListPanel;
                MessageAdapter adapter = panel.adapter;
                if (adapter != null) {
                    int index = 0;
                    // The loop does not stop at the first match, so every row with this uuid is
                    // redrawn.
                    for (IMMessage item : adapter.getData()) {
                        if (message.getUuid().equals(item.getUuid())) {
                            panel.adapter.notifyItemChanged(index);
                        }
                        index++;
                    }
                }
                // A receipt carrying the original uuid, score gained and stones spent is sent
                // through sendMessage, so it passes the same MessageSendUtils path as other
                // outgoing messages.
                CustomMsgBuyPictureAttachment attachment = new CustomMsgBuyPictureAttachment(message.getUuid(), result.increasedScore, result.consumedStone);
                IMMessage imMessage = MessageBuilder.createCustomMessage(account, sessionType, attachment);
                sendMessage(imMessage);
                ToastUtil.show(R.string.you_unlock_photo_suc, 0);
                ArrayList<String> urls = new ArrayList<>();
                urls.add(result.privatePhotoUrl);
                // Opens the unlocked image at index 0 of a one-item list.
                ScanImageActivity.start(getContext(), urls, 0);
            }

            @Override
            public void onFailure(String url, int code, Throwable tr) {
                // Code 9 opens the recharge screen through an implicit intent action; any other
                // failure shows a toast.
                if (code == 9) {
                    Intent intent = new Intent("com.spark.chat.diamondrecharge");
                    msgSendLayout.sessionContext.activity.startActivity(intent);
                } else {
                    ToastUtil.show(R.string.you_unlock_photo_fail, 0);
                }
            }
        });
    }

    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (CallLauncher.isEmpty(messages)) {
                return;
            }
            MessageListPanelEx panel = messageListPanel;
            // Measured before new rows are added. With 10 rows and row 9 fully visible, 9 >= 9 is
            // true; with an empty list RecyclerView reports -1, and -1 >= -1 is also true.
            int lastVisiblePosition = ((LinearLayoutManager) panel.binding.messageList.getLayoutManager())
                    .findLastCompletelyVisibleItemPosition();
            // 收到消息前列表是否已滚动到底部
            boolean atBottom = lastVisiblePosition >= panel.adapter.getItemCount() - 1;
            boolean added = false;
            ArrayList<IMMessage> addedMessages = new ArrayList<>(messages.size());
            for (IMMessage message : messages) {
                // Call-related custom messages are set to draft status before listing: the NERTC
                // kind only when it asks for delayed display, the preview kind always.
                if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()
                        && message.getAttachment() instanceof CustomNERTCMsgAttachment) {
                    if (((CustomNERTCMsgAttachment) message.getAttachment()).isNeedDelayShow()) {
                        message.setStatus(MsgStatusEnum.draft);
                    }
                } else if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()
                        && message.getAttachment() instanceof CustomPreviewNERTCMsgAttachment) {
                    message.setStatus(MsgStatusEnum.draft);
                }
                // Only messages the panel accepts enter its list; the same check gates the scroll
                // below.
                if (panel.isValidMessage(message)) {
                    panel.messages.add(message);
                    addedMessages.add(message);
                    added = true;
                }
            }
            if (added) {
                ArrayList<IMMessage> items = panel.messages;
                if (items.size() != 0) {
                    // After each accepted batch the rows are re-sorted with timeComparator, then
                    // the whole list and the QA view are refreshed.
                    Collections.sort(items, MessageListPanelEx.timeComparator);
                }
                panel.adapter.notifyDataSetChanged();
                panel.updateQaView();
            }
            // Scrolls only when the batch's last message belongs in this list and the user was
            // already at the bottom, so reading older messages is not interrupted.
            if (panel.isValidMessage(messages.get(messages.size() - 1)) && atBottom) {
                panel.scrollToBottom();
            }
        }
    };

    public final void startIncomingCallAnimation() {
        // Each run loads a new AnimatorSet and stores it in the field, so onDestroy cancels the
        // latest one.
        incomingCallAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_incoming_call);
        incomingCallAnimator.setTarget(binding.audioCallButton);
        incomingCallAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from onAnimationEnd makes the animation loop; the destroyed2 check is
                // what ends it.
                if (!MessageFragment.this.destroyed2) {
                    startIncomingCallAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        incomingCallAnimator.start();
    }

    public final void showUnlockPhotoDialog(final IMMessage message) {
        // Each call makes a new dialog and replaces the field; the listener is set after showing,
        // and confirming calls buyPrivatePhoto with this message.
        unlockPhotoDialog = new PromptConfig(getContext());
        unlockPhotoDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        unlockPhotoDialog.listener = new PromptConfig.Listener() {
            public void onConfirm() { buyPrivatePhoto(message); }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockPhoto(UnLockPhotoEvent<IMMessage> event) {
        final IMMessage message = event.msg;
        // The dialog appears when no config has arrived, when the config says always prompt, or
        // when the stored dialog count is 0; only a non-zero count with prompting off buys at
        // once.
        if (privatePhotoConfig == null) {
            showUnlockPhotoDialog(message);
        } else if (privatePhotoConfig.alwaysPrompt) {
            showUnlockPhotoDialog(message);
        } else {
            int showBuyPhotoDialogNum = KeyValueData.getInstance().getShowBuyPhotoDialogNum();
            if (showBuyPhotoDialogNum == 0) {
                showUnlockPhotoDialog(message);
            } else {
                buyPrivatePhoto(message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(IMMessage message) {
        // Ignored until the panel exists.
        if (messageListPanel == null) {
            return;
        }
        int index = 0;
        // Marks the first row with this uuid as read and redraws it; with no match the list is
        // unchanged.
        for (IMMessage message1 : messageListPanel.adapter.getData()) {
            if (message1.getUuid().equals(message.getUuid())) {
                message1.setStatus(MsgStatusEnum.read);
                messageListPanel.adapter.notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(LocationUpdateEvent<IMMessage> message) {
        int index = 0;
        IMMessage update = message.t;
        // Replaces the first row whose uuid matches the event's message; unlike the handler above,
        // this one has no null check on the panel.
        for (IMMessage message1 : messageListPanel.adapter.getData()) {
            if (message1.getUuid().equals(update.getUuid())) {
                messageListPanel.adapter.setData(index, update);
                return;
            }
            index++;
        }
    }

}
