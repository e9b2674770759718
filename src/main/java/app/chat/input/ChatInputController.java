/*
 * Drives the chat input bar: it toggles between typed and voice input, opens the more-actions
 * pager and the gift panel, sends text and audio messages through the session proxy, and starts
 * audio or video calls after a server check. The constructor inflates the actions layout and wires
 * one shared click listener plus touch, focus and text listeners. It throws if the layout lacks
 * the indicator or pager view. Panels appear through Runnables posted on a main-thread Handler,
 * and each hide method removes its pending Runnable first, so a hide always beats a show still
 * waiting. Voice recording runs through RecordTouchListener and the AudioRecorder callbacks
 * implemented here, which share the isRecording, isCancelled and isTouchHeld flags.
 */
package app.chat.input;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.GetCanSendMsgReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.GetIsSendMsgRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.http.request.ApiRequests;
import databinding.ChatInputBinding;
import lifecycle.CallLauncher;
import app.ui.binding.PanelBinding;
import chat.ChatContext;
import app.dialog.BaseDialog;
import app.lannelio.data.ActionGuard;
import app.util.helper.ListenerRegistry;
import events.SendCheckCallback;
import permission.ChatPermissions;
import session.SessionContext;
import app.call2.AppStateHolder;
import text.AgeTextHelper;
import app.util.ToastUtil;
import app.util.ViewFinder;

public final class ChatInputController implements ChatContext, IAudioRecordCallback {
    /**
     * Set once the pager adapter and indicator are built on the first open of the more panel;
     * later opens reuse them.
     */
    public boolean actionsInitialized;
    public final List<BaseAction> actions;
    public boolean isGiftEnabled;

    public long diamondCount;
    public GiftPanel giftPanel;

    public RelativeLayout giftContainer;
    public PanelBinding actionsBinding;

    public long timestamp;

    // 语音录制
    public AudioRecorder recorder;
    public final ChatInputBinding inputBinding;
    /**
     * True from onRecordStart until stopVoiceRecording; onRecordFail only toasts, and a finger
     * move only updates the cancel tip, while it is set.
     */
    public boolean isRecording;
    // 录音时，手指上滑，取消发送
    public boolean isCancelled;
    // 触屏按住事件
    public boolean isTouchHeld = false;

    /**
     * Main-looper handler that runs every delayed show and hide task, so these Runnables always
     * touch views on the UI thread.
     */
    public Handler handler;
    /**
     * Built lazily by scheduleHidePanels and reused, so repeated calls post the same Runnable
     * instance.
     */
    public Runnable refreshTask;
    public ChatPermissions permissions;
    public UserBean userBean;

    /**
     * Delayed show tasks; each is cancelled by its matching hide method through removeCallbacks,
     * which matches on this exact instance.
     */
    public final ShowActionsTask showActionsTask;
    public final Runnable showGiftHintTask;
    public final Runnable showActionsLayerTask;
    public final Runnable showKeyboardTask;
    public SessionContext sessionContext;
    /**
     * Cleared by hideKeyboard; when it is false, showKeyboardTask moves the cursor to the end of
     * the text once and sets it back to true.
     */
    public boolean isInputFocusWanted = true;

    public ChatInputController(SessionContext sessionContext, ChatInputBinding inputBinding, ArrayList<BaseAction> actions) {
        showActionsTask = new ShowActionsTask(this);
        showGiftHintTask = () -> {
            giftPanel.binding.root.setVisibility(View.VISIBLE);
        };
        showActionsLayerTask = () -> {
            ((LinearLayout) actionsBinding.contentView).setVisibility(View.VISIBLE);
        };
        showKeyboardTask = () -> {
            EditText editText = inputBinding.bar.inputBar.inputEditText;
            editText.requestFocus();
            // After an explicit hide the cursor goes after the last character; with 12 characters
            // typed, the selection is set to 12.
            if (!isInputFocusWanted) {
                editText.setSelection(editText.getText().length());
                isInputFocusWanted = true;
            }

            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) this.sessionContext.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            this.sessionContext.proxy.onInputPanelExpand();
        };

        // One listener serves all eight buttons and tells them apart by identity against the
        // binding's views.
        View.OnClickListener buttonClickListener = v -> {
            if (v == inputBinding.bar.inputBar.keyboardButton) {
                switchToTextInput(this);
            } else if (v == inputBinding.bar.inputBar.sendButton) {
                // The text is sent exactly as typed; the button is only clickable when the
                // whitespace-stripped text is non-empty and the field has focus, as
                // updateSendButton decides.
                String text = inputBinding.bar.inputBar.inputEditText.getText().toString();
                final IMMessage message = MessageBuilder.createTextMessage(this.sessionContext.account, this.sessionContext.sessionType, text);
                this.sessionContext.proxy.sendMessage(message);
                // Clearing the field and re-running updateSendButton leaves the send button
                // unclickable again.
                inputBinding.bar.inputBar.inputEditText.setText("");
                updateSendButton(inputBinding.bar.inputBar.inputEditText);
            } else if (v == inputBinding.bar.inputBar.voiceButton) {
                // Voice mode hides the text field, send button and voice button, shows the
                // hold-to-record and keyboard buttons, and closes the keyboard and both action
                // views.
                inputBinding.bar.inputBar.inputEditText.setVisibility(View.GONE);
                inputBinding.bar.inputBar.voiceRecordButton.setVisibility(View.VISIBLE);
                inputBinding.bar.inputBar.sendButton.setVisibility(View.GONE);
                hideKeyboard();
                hideActionsView();
                hideActionsPanel();
                inputBinding.bar.inputBar.voiceButton.setVisibility(View.GONE);
                inputBinding.bar.inputBar.keyboardButton.setVisibility(View.VISIBLE);
            } else if (v == inputBinding.bar.inputBar.moreButton) {
                View contentView = (LinearLayout) actionsBinding.contentView;
                // A null or GONE content view counts as closed, so this branch opens the panel;
                // otherwise the press closes it.
                if (contentView == null || contentView.getVisibility() == View.GONE) {
                    // The pager adapter is built lazily on the first open; the page count comes
                    // from the adapter, and the indicator starts on page 0.
                    if (!actionsInitialized) {
                        EmojiPagerAdapter adapter = new EmojiPagerAdapter((ViewPager) actionsBinding.listView, actions,
                                new PanelHolderCallback(this));
                        ((ViewPager) actionsBinding.listView).setAdapter(adapter);
                        LinearLayout indicator = (LinearLayout) actionsBinding.headerView;
                        int pageCount = adapter.num;
                        ((ViewPager) actionsBinding.listView).setOnPageChangeListener(new PageIndicatorListener(indicator, pageCount));
                        PageIndicator.drawIndicators(indicator, pageCount, 0);
                        actionsInitialized = true;
                    }

                    // Other panels and the keyboard are hidden first, and the panel is posted 200
                    // ms later; if hideActionsPanel runs within that time, it removes the post.
                    hideActionsView();
                    hideKeyboard();
                    hideGiftHint();
                    handler.postDelayed(showActionsLayerTask, 200L);
                    this.sessionContext.proxy.onInputPanelExpand();
                } else {
                    hideActionsPanel();
                }
            } else if (v == inputBinding.audioCallButton) {
                startCall(CallType.AUDIO);
            } else if (v == inputBinding.videoCallButton) {
                startCall(CallType.VIDEO);
            } else if (v == inputBinding.giftButton) {
                toggleGiftPanel(this);
            } else if (v == inputBinding.bar.vipButton) {
                openVip();
            }
        };

        // The lambdas above read sessionContext and the other fields only when they run, so
        // setting the fields after the lambdas are built still works.
        this.sessionContext = sessionContext;
        this.inputBinding = inputBinding;
        this.actions = actions;
        handler = new Handler(Looper.getMainLooper());
        isGiftEnabled = true;

        permissions = new ChatPermissions(this.sessionContext.activity);
        // The activity is cast to P2PMessageActivity, so any other host activity throws
        // ClassCastException here.
        userBean = ((P2PMessageActivity) this.sessionContext.activity).userBean;
        LayoutInflater inflater = LayoutInflater.from(this.sessionContext.activity);
        ViewGroup actionsContainer = inputBinding.bar.actionsContainer;
        // The actions layout is inflated without attaching, then added by hand to the bar's
        // container.
        View actionsView = inflater.inflate(R.layout.woo_im_msg_actions_layout, actionsContainer, false);
        actionsContainer.addView(actionsView);

        // missingId names the first required view that was absent: it starts as the indicator and
        // switches to the pager only after the indicator was found.
        int missingId = R.id.actions_indicator;
        LinearLayout indicator = (LinearLayout) ViewFinder.findView(R.id.actions_indicator, actionsView);
        if (indicator != null) {
            LinearLayout actionLayout = (LinearLayout) actionsView;
            ViewPager pager = (ViewPager) ViewFinder.findView(R.id.viewPager, actionsView);
            if (pager != null) {
                // The same LinearLayout serves as both root and content view, so hiding
                // contentView hides the whole inflated layout.
                actionsBinding = new PanelBinding(actionLayout, actionLayout, indicator, pager);
                giftContainer = inputBinding.bar.inputBar.giftContainer;

                inputBinding.bar.inputBar.keyboardButton.setVisibility(View.GONE);
                inputBinding.bar.inputBar.voiceButton.setVisibility(View.VISIBLE);
                if (isGiftEnabled)
                    inputBinding.bar.inputBar.giftButton.setVisibility(View.VISIBLE);
                else
                    inputBinding.bar.inputBar.giftButton.setVisibility(View.GONE);

                // Registered under this controller's toString() key, the same key toggleGiftPanel
                // later uses for its ChatPanelCallback.
                ActionGuard.ActionGuardHolder.instance.register(this.toString(),
                        new RecordProgressListener(this));
                // Asks the server whether messages may be sent; the reply toggles the gift
                // container and hint.
                checkCanSendMsg();

                inputBinding.bar.inputBar.keyboardButton.setOnClickListener(buttonClickListener);
                inputBinding.bar.inputBar.voiceButton.setOnClickListener(buttonClickListener);
                inputBinding.bar.inputBar.sendButton.setOnClickListener(buttonClickListener);
                inputBinding.bar.inputBar.moreButton.setOnClickListener(buttonClickListener);
                inputBinding.audioCallButton.setOnClickListener(buttonClickListener);
                inputBinding.videoCallButton.setOnClickListener(buttonClickListener);
                inputBinding.giftButton.setOnClickListener(buttonClickListener);
                inputBinding.bar.vipButton.setOnClickListener(buttonClickListener);

                // Plain text with the multi-line flag, so Enter inserts a newline in the field.
                inputBinding.bar.inputBar.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                inputBinding.bar.inputBar.inputEditText.setOnTouchListener(new ActionsTouchListener(this));
                inputBinding.bar.inputBar.inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
                inputBinding.bar.inputBar.inputEditText.addTextChangedListener(new InputTextWatcher(this));
                inputBinding.bar.inputBar.voiceRecordButton.setOnTouchListener(new RecordTouchListener(this));
                // Run once at start, so an empty or unfocused field begins with a grey,
                // unclickable send button.
                this.updateSendButton(inputBinding.bar.inputBar.inputEditText);

                // Each action gets its list position as its index, counting from 0, and the
                // session it works in.
                for (int i = 0; i < this.actions.size(); i++) {
                    this.actions.get(i).setIndex(i);
                    this.actions.get(i).setContainer(this.sessionContext);
                }

                this.giftPanel = new GiftPanel(this.userBean, this.inputBinding.bar.giftPanelBinding, this.sessionContext.proxy,
                        this.sessionContext.activity, 1);
                return;
            }
            missingId = R.id.viewPager;
        }
        // Reached only when a required view is missing; the return above skips it on success.
        String resourceName = actionsView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Puts the bar in text mode: all panels close, the text field replaces the record button, and
     * the send, voice and gift controls become visible.
     */
    public static void switchToTextInput(ChatInputController chatInputController) {
        chatInputController.hideActionsView();
        chatInputController.hideActionsPanel();
        chatInputController.hideGiftHint();

        chatInputController.inputBinding.bar.inputBar.voiceRecordButton.setVisibility(View.GONE);
        chatInputController.inputBinding.bar.inputBar.inputEditText.setVisibility(View.VISIBLE);
        chatInputController.inputBinding.bar.inputBar.keyboardButton.setVisibility(View.GONE);
        chatInputController.inputBinding.bar.inputBar.sendButton.setVisibility(View.VISIBLE);
        chatInputController.inputBinding.bar.inputBar.voiceButton.setVisibility(View.VISIBLE);
        chatInputController.inputBinding.bar.inputBar.giftContainer.setVisibility(View.VISIBLE);

        // If hideKeyboard runs within these 200 ms, it removes this task and the keyboard does not
        // appear.
        chatInputController.handler.postDelayed(chatInputController.showKeyboardTask, 200L);
    }

    // 礼物面板已显示时隐藏，否则交给回调处理
    public static void toggleGiftPanel(ChatInputController controller) {
        // A null gift panel binding is treated as hidden, so the callback registration runs.
        if (controller.inputBinding.bar.giftPanelBinding != null && controller.inputBinding.bar.giftPanelBinding.giftPanelRoot.getVisibility() != View.GONE) {
            controller.hideGiftHint();
        } else {
            ActionGuard.ActionGuardHolder.instance.register(controller.toString(), new ChatPanelCallback(controller));
        }
    }

    // 触点在控件左右两侧之外或高于控件顶部40px以上时返回true
    public static boolean isTouchInside(View view, MotionEvent event) {
        // Example: a view at x 100, width 300, top y 800 gives true for raw (450, 900) or (200,
        // 750), and false for (200, 770).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    // 根据文本更换按钮状态
    public final void updateSendButton(EditText view) {
        String actual = view.getText().toString();
        if (actual != null) {
            StringBuilder stringBuilder = AgeTextHelper.newBuilder(actual);
            // The loop walks backward so that deleting a character does not shift indexes still to
            // visit; it removes spaces, newlines, tabs and carriage returns, so " a\n" becomes
            // "a".
            for (int i = stringBuilder.length(); --i >= 0; ) {
                if (32 == stringBuilder.charAt(i) || '\n' == stringBuilder.charAt(i) || '\t' == stringBuilder.charAt(i) || '\r' == stringBuilder.charAt(i)) {
                    stringBuilder.deleteCharAt(i);
                }
            }

            actual = stringBuilder.toString();
        }

        // The button stays visible but greys out and stops taking clicks when only whitespace was
        // typed or the field lacks focus; "   " with focus still disables it.
        if (TextUtils.isEmpty(actual) || !view.hasFocus()) {
            this.inputBinding.bar.inputBar.sendButton.setClickable(false);
            this.inputBinding.bar.inputBar.sendButton.setVisibility(View.VISIBLE);
            this.inputBinding.bar.inputBar.sendButton.setBackgroundResource(R.mipmap.icon_chat_send_no);
            this.inputBinding.bar.inputBar.moreButton.setVisibility(View.VISIBLE);
            return;
        }

        this.inputBinding.bar.inputBar.moreButton.setVisibility(View.VISIBLE);
        this.inputBinding.bar.inputBar.sendButton.setVisibility(View.VISIBLE);
        this.inputBinding.bar.inputBar.sendButton.setBackgroundResource(R.mipmap.icon_chat_send);
        this.inputBinding.bar.inputBar.sendButton.setClickable(true);
    }

    /**
     * The request names the chat partner by userId; the reply is routed through ListenerRegistry,
     * keyed by this controller's toString() and a fresh key object.
     */
    public final void checkCanSendMsg() {
        GetCanSendMsgReq req = new GetCanSendMsgReq();
        req.toUserId = userBean.userId;

        ListenerRegistry registry = ListenerRegistry.RegistryHolder.instance;
        String tag = this.toString();
        ListenerRegistry.Listener listener = new ListenerRegistry.Listener() {
            @Override
            public void onCanSendChanged(boolean canSendMsg) {
                // When sending is allowed, the gift container shows and the hint stays in the
                // layout but invisible; when refused, the container is gone and the hint is
                // visible.
                giftContainer.setVisibility(canSendMsg ? View.VISIBLE : View.GONE);
                inputBinding.bar.giftHintView.setVisibility(canSendMsg ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onCanSendError() {
                // A failed check is shown the same way as a refusal.
                inputBinding.bar.giftHintView.setVisibility(View.VISIBLE);
                giftContainer.setVisibility(View.GONE);
            }
        };
        // A new Object per call gives each request its own slot, so repeated checks under the same
        // tag do not overwrite each other.
        Object key = new Object();
        HashMap<Object, ListenerRegistry.Listener> tagListeners = registry.listeners.get(tag);
        // The per-tag map is created on first use and reused afterwards.
        if (tagListeners == null) {
            tagListeners = new HashMap<>();
            registry.listeners.put(tag, tagListeners);
        }
        tagListeners.put(key, listener);
        // The callback is handed the registry, tag and key that locate this listener.
        SendCheckCallback callback = new SendCheckCallback(registry, tag, key);
        ApiRequests.Instance.instance.api.post("/x3L6n_NEc4iuPsPGQilT1g==/JjIo2urIeTATFLvRu-c8U2SnhfWDY0jGwwscf-16ww4=", req,
                GetIsSendMsgRsp.class, callback);
    }

    /**
     * Returns whether the actions view, actions panel or gift panel was visible, measured before
     * anything hides, and in every case schedules all of them plus the keyboard to hide.
     */
    public final boolean isAnyPanelShowing(boolean immediate) {
        boolean someVisible = true;
        if (inputBinding.bar.actionsView == null || inputBinding.bar.actionsView.getVisibility() != View.VISIBLE) {
            View contentView = (LinearLayout) actionsBinding.contentView;
            if (contentView == null || contentView.getVisibility() != View.VISIBLE) {
                if (inputBinding.bar.giftPanelBinding.root.getVisibility() != View.VISIBLE)
                    someVisible = false;
            }
        }

        // 隐藏展开项
        this.scheduleHidePanels(immediate);
        return someVisible;
    }

    /** A payment finished: the can-send state is asked again (what waited for the payment). */
    public final void onPayFinished() {
        checkCanSendMsg();
    }

    // 跳转VIP页面
    public final void openVip() {
        // Started by an implicit action string; if no activity handles it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent("com.spark.chat.vip");
        sessionContext.activity.startActivity(intent);
    }

    /**
     * With immediate false, the hide waits one double-tap timeout; each call posts again, so two
     * quick calls run the hide twice.
     */
    public final void scheduleHidePanels(boolean immediate) {
        if (refreshTask == null) {
            refreshTask = () -> {
                hideKeyboard();
                hideActionsPanel();
                hideActionsView();
                hideGiftHint();
            };
        }
        long delay = immediate ? 0L : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(refreshTask, delay);
    }

    /**
     * Shows the text field and keyboard button and hides the record and voice buttons; unlike
     * switchToTextInput, it leaves the panels, send button and keyboard untouched.
     */
    public final void resetInputBar() {
        inputBinding.bar.inputBar.voiceRecordButton.setVisibility(View.GONE);
        inputBinding.bar.inputBar.inputEditText.setVisibility(View.VISIBLE);
        inputBinding.bar.inputBar.keyboardButton.setVisibility(View.VISIBLE);
        inputBinding.bar.inputBar.voiceButton.setVisibility(View.GONE);
    }

    // 停止录音
    public final void stopVoiceRecording(boolean cancel) {
        // Once this is cleared, a later onRecordFail shows no toast.
        this.isRecording = false;
        // setFlags(0, mask) clears only the keep-screen-on flag that was set when recording began.
        this.sessionContext.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With cancel true the recorder is told to drop the take; the button, tip and timer reset
        // afterwards whatever the outcome.
        this.recorder.completeRecord(cancel);
        this.inputBinding.bar.inputBar.voiceRecordButton.setText(R.string.record_audio);
        this.inputBinding.bar.inputBar.voiceRecordButton.setBackgroundResource(R.drawable.bg_chat_voice_press);
        this.inputBinding.recordTip.setVisibility(View.GONE);
        this.inputBinding.recordTimer.stop();
        this.inputBinding.recordTimer.setBase(SystemClock.elapsedRealtime());
    }

    // 发起通话
    public final void startCall(CallType callType) {
        // A busy app state ends the call attempt silently.
        if (AppStateHolder.AppState.instance.checkBusy()) {
            return;
        } else {
            // The server is asked whether this call type is allowed, using the partner's IM id and
            // "videoChat" or "voiceChat".
            AllowCallReq req = new AllowCallReq(this.userBean.imId, callType == CallType.VIDEO ? "videoChat" : "voiceChat");

            ApiRequests.Instance.instance.allowCall(req, this.sessionContext.activity, new HttpResponeListenerImpl() {

                @Override
                public final void onFailure(String url, int code, Throwable error) {
                    ToastUtil.show(R.string.network_is_not_available, 0);
                }

                @Override
                public final void onSuccess(String url, Object result) {
                    AllowCallRe allowCallRe;
                    // When allowed, the anchor account and id from the reply go into userBean
                    // before launch. When refused, a non-member goes to the VIP page, and a member
                    // short of balance goes to recharge; a member with enough balance gets no
                    // action.
                    if ((allowCallRe = (AllowCallRe) result).allowCall) {
                        ChatInputController.this.userBean.realAccid = allowCallRe.anchorAccid;
                        ChatInputController.this.userBean.realUserId = allowCallRe.anchorId;
                        CallLauncher.launchCall(callType, ChatInputController.this.userBean);
                    } else if (!allowCallRe.member) {
                        ChatInputController.this.openVip();
                    } else if (!allowCallRe.enough) {
                        Intent intent = new Intent("com.spark.chat.diamondrecharge");
                        ChatInputController.this.sessionContext.activity.startActivity(intent);
                    }

                }
            });
        }
    }

    // 隐藏更多操作面板
    public final void hideActionsPanel() {
        // Removing the pending show first means a panel requested less than 200 ms ago never
        // appears.
        handler.removeCallbacks(showActionsLayerTask);
        View contentView = (LinearLayout) actionsBinding.contentView;
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    // 隐藏Action界面
    public final void hideActionsView() {
        handler.removeCallbacks(showActionsTask);
        if (inputBinding.bar.actionsView != null) {
            inputBinding.bar.actionsView.setVisibility(View.GONE);
        }
    }

    // 隐藏礼物面板
    public final void hideGiftHint() {
        handler.removeCallbacks(showGiftHintTask);
        giftPanel.binding.root.setVisibility(View.GONE);
    }

    // 隐藏键盘
    public final void hideKeyboard() {
        // Marks focus as lost, so the next showKeyboardTask moves the cursor to the end; any
        // queued keyboard show is cancelled before the hide.
        this.isInputFocusWanted = false;
        handler.removeCallbacks(showKeyboardTask);
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) this.sessionContext.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputBinding.bar.inputBar.inputEditText.getWindowToken(), 0);

        // With focus cleared, updateSendButton treats the field as unfocused on its next run and
        // greys the send button.
        this.inputBinding.bar.inputBar.inputEditText.clearFocus();
    }

    @Override
    public final void onRecordReady() {

    }

    @Override
    public final void onRecordStart(File audioFile, RecordType recordType) {
        // The recording flag is set even if the finger is already up; the UI switches to recording
        // mode only while the finger is still held.
        this.isRecording = true;
        if (this.isTouchHeld) {
            this.inputBinding.bar.inputBar.voiceRecordButton.setText(R.string.record_audio_end);
            this.inputBinding.bar.inputBar.voiceRecordButton.setBackgroundResource(R.drawable.bg_chat_voice_pressed);
            this.updateRecordTip(false);
            this.inputBinding.recordTip.setVisibility(View.VISIBLE);
            // Rebasing the chronometer to now makes it count from zero.
            this.inputBinding.recordTimer.setBase(SystemClock.elapsedRealtime());
            this.inputBinding.recordTimer.start();
        }
    }

    @Override
    public final void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // The recorded file and its length go straight into an audio message for the current
        // session.
        final IMMessage message = MessageBuilder.createAudioMessage(this.sessionContext.account, this.sessionContext.sessionType, audioFile, audioLength);
        this.sessionContext.proxy.sendMessage(message);
    }

    @Override
    public final void onRecordFail() {
        // Only a failure during an active recording shows the error toast.
        if (this.isRecording) {
            ToastUtil.show(R.string.recording_error, 0);
        }
    }

    @Override
    public final void onRecordCancel() {
    }

    @Override
    public final void onRecordReachedMaxTime(int maxTime) {
        // 去除提示
        this.inputBinding.recordTip.setVisibility(View.GONE);
        this.inputBinding.recordTimer.stop();
        // Stopped and rebased to now, as in stopVoiceRecording.
        this.inputBinding.recordTimer.setBase(SystemClock.elapsedRealtime());

        // The dialog's onShow dismisses the window right away, and its onDismiss dismisses it and
        // ends the recording with handleEndRecord(true, maxTime).
        BaseDialog baseDialog = new BaseDialog(this.sessionContext.activity);
        baseDialog.contentView.setText(this.sessionContext.activity.getString(R.string.recording_max_time));
        baseDialog.cancelView.setText(this.sessionContext.activity.getString(R.string.cancel));
        baseDialog.confirmView.setText(this.sessionContext.activity.getString(R.string.switch_confirm));
        baseDialog.listener = new BaseDialog.Listener() {

            @Override
            public final void onShow(PopupWindow window) {
                window.dismiss();
            }

            @Override
            public final void onDismiss(PopupWindow window) {
                window.dismiss();
                ChatInputController.this.recorder.handleEndRecord(true, maxTime);
            }
        };
        baseDialog.show();
    }

    /**
     * true shows the cancel-tip string over the cancel-record background; false shows the plain
     * cancel string, and setBackgroundResource(0) removes the background.
     */
    public final void updateRecordTip(boolean cancelTip) {
        if (cancelTip) {
            this.inputBinding.recordCancelText.setText(R.string.recording_cancel_tip);
            this.inputBinding.recordCancelArea.setBackgroundResource(R.drawable.woo_im_cancel_record);
        } else {
            this.inputBinding.recordCancelText.setText(R.string.recording_cancel);
            this.inputBinding.recordCancelArea.setBackgroundResource(0);
        }
    }
}
