/*
 * Runs the message list of one chat session. It loads history in requests of 20 into a
 * RecyclerView adapter, keeps rows in step with SDK events, and switches the bottom bar between
 * the normal input, a question-and-answer panel and an answered state. The constructor creates the
 * adapter over the shared messages list and starts the first query through MessageQueryHelper. It
 * creates the main-thread handler before registerObservers subscribes, because observer callbacks
 * post row updates to that handler. Loaded batches and status events both end in updateQaView,
 * which reads only the last adapter row.
 */
package app.chat.input;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.spark.chat.R;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woodata.entities.Answer;
import com.lannelio.woodata.entities.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.call2.DeleteMsgObserver;
import app.chat.message2.MessageAdapter;
import app.ui.binding.AppConfig;
import app.util.Logger;
import app.util.ToastUtil;
import databinding.ChatInputBinding;
import app.util.ViewFinder;
import u7.ForegroundClassRegistry;
import app.chat.input.SessionChangeObserver;
import session.SessionContext;

public final class MessageListPanelEx {

    public final UserBean user;
    public final ChatInputBinding binding;
    public MessageAdapter adapter;
    public SessionContext session;
    // 组件
    public MessageQueryHelper queryHelper;
    /**
     * This list is handed to the adapter at construction. indexOfUuid, addOrUpdateMessage, the
     * attachment observer and resends look rows up in it, while each history load rebuilds the
     * adapter from a copy of it through setList.
     */
    public ArrayList<IMMessage> messages;
    // 状态
    public boolean loading;
    /**
     * Tap lock shared with AnswerClickListener. A tap sets it; guard rejection, a finished send
     * and each question redraw in updateQaView clear it.
     */
    public boolean answering = false;
    public LinearLayoutManager layoutManager;

    public MessageListPanelEx(SessionContext sessionContext, ChatInputBinding binding, IMMessage anchor, UserBean user) {
        this.session = sessionContext;
        this.binding = binding;
        this.user = user;
        layoutManager = new LinearLayoutManager(sessionContext.context);
        layoutManager.setStackFromEnd(true);
        binding.messageList.setLayoutManager(layoutManager);
        binding.messageList.requestDisallowInterceptTouchEvent(true);
        binding.messageList.addOnScrollListener(new FaceScrollListener(this));
        binding.messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.refreshLayout.setOnLoadMoreListener(new GiftLoadMoreListener(this));
        binding.messageList.addOnScrollListener(new ScrollLoadMoreListener(this));
        // The list must exist before the helper is built, because getAnchorMessage reads its size
        // during the first query.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages, sessionContext, user);
        adapter.eventListener = new ResendListener();
        queryHelper = new MessageQueryHelper(anchor, false);
        // With no anchor, the helper's constructor has already queried and set loading, so this
        // QUERY_OLD call returns at once. With an anchor, the list is still empty, so
        // getAnchorMessage returns the anchor and this call also requests messages older than it.
        if (queryHelper.useExHistory) {
            queryHelper.pullHistory();
        } else {
            queryHelper.queryHistory(QueryDirectionEnum.QUERY_OLD);
        }
        // adapter设置
        binding.messageList.setAdapter(adapter);
        // Created before registerObservers so the observers registered next have a handler to post
        // row updates to.
        handler = new Handler(Looper.getMainLooper());
        this.registerObservers(true);
        Logger.log(TAG, "init() method, sessionId" + sessionContext.sessionId + ",time="
                + ViewFinder.now());
    }

    private static final String TAG = "MessageListPanelEx";

    public static final MessageTimeComparator timeComparator = new MessageTimeComparator();

    /**
     * Pages history in requests of 20. anchorMessage holds the direction of the pending request.
     * That direction decides which end of the list getAnchorMessage uses and whether loadCallback
     * puts the batch before or after the existing rows.
     */
    public final class MessageQueryHelper {

        public final boolean useExHistory;
        public final MessageListPanelEx fragment = MessageListPanelEx.this;
        public QueryDirectionEnum anchorMessage = null;
        /**
         * Stays true until the first successful batch that is not null. That batch gets duplicate
         * removal, the anchor appended, and a scroll to the bottom.
         */
        public boolean firstLoad = true;
        public final IMMessage anchor;
        public final RequestCallbackWrapper<List<IMMessage>> loadCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                Logger.log(TAG, "onResult method(): sessionId:" + session.sessionId + ", code:" + code + ", messages:" + (messages == null ? null : messages.size()) + ",exception:" + (exception == null ? null : exception.getMessage() == null || TextUtils.isEmpty(exception.getMessage()) ? "null" : exception.getMessage()) + ",time=" + ViewFinder.now());
                // Cleared before the result is checked, so a failed request also lets the next
                // queryHistory run.
                loading = false;
                if (code != ResponseCode.RES_SUCCESS || exception != null) {
                    if (anchorMessage == QueryDirectionEnum.QUERY_OLD) {
                        // 都查询不到旧消息
                        binding.refreshLayout.finishLoadMore();
                    } else if (anchorMessage == QueryDirectionEnum.QUERY_NEW) {
                        // 都查询不最新消息
                        binding.refreshLayout.finishLoadMore();
                    }
                    return;
                }
                // A successful result with a null list changes nothing: firstLoad stays true and
                // finishLoadMore is not called.
                if (messages != null) {
                    Logger.log(TAG, ",onMessageLoaded UI start, sessionId:" + session.sessionId + ", time =" + ViewFinder.now());
                    // 过滤消息
                    Iterator<IMMessage> iterator = messages.iterator();
                    while (iterator.hasNext()) {
                        IMMessage message = iterator.next();
                        if (!isValidMessage(message)) {
                            iterator.remove();
                        }
                    }
                    // 刷新 消息
                    binding.refreshLayout.finishLoadMore();
                    // 查询的消息数量小于约定数 ,上表示翻上限
                    boolean first;
                    if (messages.size() < 20) {
                        first = true;
                    } else {
                        first = false;
                    }
                    // 需要反转的处理
                    if (useExHistory) {
                        // 从后向前的顺序，要反转加入adapter
                        Collections.reverse(messages);
                    }
                    // 移除列表中已有的相同消息
                    if (firstLoad) {
                        // For each loaded message, the first row of the panel list that isTheSame
                        // matches is removed from the adapter at that same index. This keeps a
                        // message that arrived through an observer before the first batch from
                        // appearing twice.
                        if (MessageListPanelEx.this.messages.size() > 0) {
                            for (IMMessage msg : messages) {
                                int index = 0;
                                for (IMMessage localMsg : MessageListPanelEx.this.messages) {
                                    if (localMsg.isTheSame(msg)) {
                                        adapter.removeAt(index);
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                    // Added after any reversal, so the anchor becomes the last entry of the first
                    // batch.
                    if (firstLoad && anchor != null) {
                        messages.add(anchor);
                    }
                    // Example: with the panel list [m5, m6], a QUERY_OLD batch [m1..m4] gives [m1,
                    // m2, m3, m4, m5, m6], while a QUERY_NEW batch [m7, m8] gives [m5, m6, m7,
                    // m8].
                    ArrayList<IMMessage> msgList = new ArrayList(MessageListPanelEx.this.messages);
                    boolean newMessages = (anchorMessage == QueryDirectionEnum.QUERY_NEW) ? true : false;
                    if (newMessages) {
                        msgList.addAll(messages);
                    } else {
                        msgList.addAll(0, messages);
                    }
                    adapter.setList(msgList);
                    if (firstLoad) {
                        scrollToBottom();
                    }


                    // 群组消息，刷新已读回执
                    if (session.sessionType == SessionTypeEnum.Team) {
                        NIMSDK.getTeamService().refreshTeamMessageReceipt(messages);
                    }
                    firstLoad = false;

                    Logger.log(TAG, ",onMessageLoaded UI end, sessionId:" + session.sessionId + ", time =" + ViewFinder.now());

                    updateQaView();
                }
            }
        };

        /**
         * There are three start paths. userApiHistory true calls pullHistory. No anchor requests a
         * QUERY_OLD page from a placeholder message. With an anchor, a QUERY_NEW page is requested
         * from it and handled by MessageHistoryCallback instead of loadCallback, and loading stays
         * false.
         */
        public MessageQueryHelper(IMMessage anchor, boolean userApiHistory) {
            anchorMessage = null;
            firstLoad = true;
            this.anchor = anchor;
            this.useExHistory = userApiHistory;
            if (userApiHistory) {
                pullHistory();
            } else if (anchor == null) {
                // 游标锚点
                queryHistory(QueryDirectionEnum.QUERY_OLD);
                // Set only after queryHistory, which would otherwise return without querying;
                // loadCallback clears it.
                loading = true;
            } else {
                // 游标锚点
                anchorMessage = QueryDirectionEnum.QUERY_NEW;
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(getAnchorMessage(), anchorMessage, 20, true)
                        .setCallback(new MessageHistoryCallback(this));
            }
        }

        /**
         * With an empty list, returns the anchor, or a placeholder message for this session built
         * with time 0 when there is no anchor. Otherwise it returns the last row for QUERY_NEW and
         * the first row for any other direction: with 30 rows, QUERY_NEW picks index 29 and
         * QUERY_OLD index 0.
         */
        public final IMMessage getAnchorMessage() {
            if (messages.size() == 0) {
                return anchor != null ? anchor : MessageBuilder.createEmptyMessage(session.sessionId, session.sessionType, 0);
            }
            int index = anchorMessage == QueryDirectionEnum.QUERY_NEW ? messages.size() - 1 : 0;
            return messages.get(index);
        }

        /**
         * The direction is stored before the request so getAnchorMessage and loadCallback both see
         * it. This method never sets loading itself.
         */
        public final void queryHistory(QueryDirectionEnum direction) {
            if (loading) {
                return;
            }
            anchorMessage = direction;
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(getAnchorMessage(), direction, 20, true)
                    .setCallback(loadCallback);
            Logger.log(TAG, ",queryMessageListEx, sessionId:" + session.sessionId + ",time=" + ViewFinder.now());
        }

        /**
         * Always requests older messages, and neither checks nor sets loading.
         */
        public final void pullHistory() {
            Logger.log(TAG, ",pullMessageHistoryExType, sessionId:" + session.sessionId + ",time=" + ViewFinder.now());
            anchorMessage = QueryDirectionEnum.QUERY_OLD;
            NIMClient.getService(MsgService.class).pullMessageHistoryExType(getAnchorMessage(), 0, 20, QueryDirectionEnum.QUERY_OLD, null, true, true)
                    .setCallback(loadCallback);
        }
    }


    /**
     * Marks the message's existing row as sending, removes it from history and the adapter, and
     * appends it again at the bottom. The send through session.proxy happens even when no row has
     * that UUID.
     */
    public final class ResendListener extends MessageAdapter.DefaultMessageEventListener {
        public final MessageListPanelEx fragment = MessageListPanelEx.this;

        @Override
        public final void resendMessage(IMMessage message) {

            int index = indexOfUuid(message.getUuid());
            if (index >= 0 && index < messages.size()) {
                IMMessage item = messages.get(index);
                item.setStatus(MsgStatusEnum.sending);
                deleteMessage(item, true);
                appendMessage(item);
            }
            session.proxy.sendMessage(message);
        }
    }

    /**
     * Deletes the message from SDK history, then removes the first adapter row that isTheSame
     * matches. The loop leaves index at that row, or at the data size when nothing matches;
     * removal happens only when index is below getItemCount().
     */
    public final void deleteMessage(IMMessage message, boolean isDelImMessageCache) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message, !isDelImMessageCache);
        ArrayList<IMMessage> actList = new ArrayList<>();
        for (IMMessage item : messages) {
            if (!item.getUuid().equals(message.getUuid())) {
                actList.add(item);
            }
        }
        if (message != null) {
            int index = 0;
            for (IMMessage item : adapter.getData()) {
                if (item.isTheSame(message)) {
                    break;
                }
                index++;
            }
            if (index < adapter.getItemCount()) {
                adapter.removeAt(index);
            }
        }
    }

    /**
     * Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value, so the last row, at
     * getItemCount() - 1, is brought into view without a fixed offset.
     */
    public final void scrollToBottom() {
        binding.messageList.scrollToPosition(adapter.getItemCount());
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * Linear search that returns the first row with this UUID, or -1. TextUtils.equals also lets a
     * null UUID match a row whose UUID is null.
     */
    public final int indexOfUuid(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A message is kept only when its local extension does not hold isDeletedMsg = true, its
     * session type matches this session's, and its session id is non-null and equal to this
     * session's id.
     */
    public final boolean isValidMessage(IMMessage message) {
        Map<String, Object> localExt = message.getLocalExtension();
        boolean isDeletedMsg = localExt != null && localExt.containsKey("isDeletedMsg") && (Boolean) localExt.get("isDeletedMsg");
        if (isDeletedMsg) {
            return false;
        }

        if (message.getSessionType() != session.sessionType) {
            return false;
        }
        return message.getSessionId() != null
                && message.getSessionId().equals(session.sessionId);
    }

    /**
     * ******************************** 观察者 ********************************
     */

    public final Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isValidMessage(message)) {
                Logger.debug(TAG, String.format("content: %s, callbackExt: %s", message
                        .getContent(), message.getCallbackExtension()));

                addOrUpdateMessage(message);

            }
        }
    };

    public Handler handler;

    /**
     * A known UUID replaces its row in place. An unknown UUID is inserted only if the message is
     * outgoing and the list is empty or the message is newer than the first row. It goes after the
     * last row whose time is not greater than its own.
     */
    public final void addOrUpdateMessage(IMMessage message) {
        int index = indexOfUuid(message.getUuid());
        if (index < 0) {
            if (message.getDirect() != MsgDirectionEnum.Out) {
                /* skip*/
            } else {
                IMMessage last = messages.size() == 0 ? null : messages.get(0);
                boolean needAdd = last == null || message.getTime() > last.getTime();
                if (needAdd) {
                    int insertIndex = 0;
                    // 按时间顺序找到插入位置
                    insertIndex = -1;
                    // Example: with times [10, 20, 30], a message at 25 leaves insertIndex at 1,
                    // so it is inserted at 2, giving [10, 20, 25, 30]. A message with an equal
                    // time goes after the existing rows with that time.
                    for (int i = 0; i < messages.size(); i++) {
                        IMMessage item = messages.get(i);
                        if (message.getTime() < item.getTime()) {
                            break;
                        }
                        insertIndex = i;
                    }
                    messages.add(insertIndex + 1, message);

                    handler.post(new NotifyItemRunnable(this, insertIndex + 1));
                }
            }
        } else {
            if (index >= 0 && index < messages.size()) {
                messages.set(index, message);
                List<IMMessage> list = new ArrayList(1);
                list.add(message);
                handler.post(new NotifyItemRunnable(this, index));
            }
        }
        // Runs on every path, including skipped incoming messages, so a status change on the last
        // row, such as an answer reaching success or fail, redraws the bottom bar.
        updateQaView();
    }

    public final Observer<AttachmentProgress> attachmentObserver = new
            Observer<AttachmentProgress>() {
                @Override
                public void onEvent(AttachmentProgress progress) {

                    int index = indexOfUuid(progress.getUuid());
                    if (index >= 0 && index < messages.size()) {
                        IMMessage message = messages.get(index);
                        long transferred = progress.getTransferred();
                        long total = progress.getTotal();
                        handler.post(new NotifyItemRunnable(MessageListPanelEx.this, index));
                    }
                }
            };

    public final DeleteMsgObserver deleteMsgObserver = new DeleteMsgObserver(this, 1);

    public final MessageDeleteObserver deleteBatchObserver = new MessageDeleteObserver
            (this);
    public final SessionDeleteObserver deleteSessionObserver = new
            SessionDeleteObserver(this);

    public final SessionChangeObserver sessionChangeObserver = new SessionChangeObserver() {
        @Override
        public final void onChanged(List<String> list) {
            SessionContext sessionContext = session;
            if (sessionContext.sessionType == SessionTypeEnum.P2P) {
                // In P2P sessions the list redraws only when the change names this session's id or
                // the current user's id; every other session type redraws on any change.
                if (list.contains(sessionContext.sessionId) || list.contains(AppConfig.currentUserId)) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * registerObservers adds this object to ForegroundClassRegistry.classes and removes it again,
     * so its identity is what matters.
     */
    public final ListenerToken sessionListenerToken = new ListenerToken();
    /**
     * Starts at -1; updateQaView shows the reply-success toast only when this is 0 and the last
     * row is a successful answer.
     */
    public int replyState = -1;
    /** The VIP state the screen last handed over (MessageFragment.setStatus). */
    public int sessionMode;

    /** Redraws every row (a translated message, a changed list). */
    public final void reloadMessages() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Pass true to subscribe the SDK observers, the session change observer and the foreground
     * token; pass false to undo each of them.
     */
    public final void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeMsgStatus(msgStatusObserver, register);
        service.observeAttachmentProgress(attachmentObserver, register);
        service.observeDeleteMsgSelf(deleteMsgObserver, register);
        service.observeDeleteMsgSelfBatch(deleteBatchObserver, register);
        service.observeDeleteSessionHistoryMsgs(deleteSessionObserver, register);
        AppConfig.getBranchHelper().observe(sessionChangeObserver, register);
        
        if (ForegroundClassRegistry.instance == null) {
            ForegroundClassRegistry.instance = new ForegroundClassRegistry();
        }
        ForegroundClassRegistry foobar = ForegroundClassRegistry.instance;
        ListenerToken listener = sessionListenerToken;
        if (register) {
            foobar.classes.add(listener);
        } else {
            foobar.classes.remove(listener);
        }  
    }

    /**
     * An empty adapter returns early and leaves every bottom-bar view as it was.
     */
    public final void updateQaView() {
        if (adapter.getData().size() <= 0) {
            return;
        }

        IMMessage messages = adapter.getItem(adapter.getData().size() - 1);

        if (messages.getAttachment() instanceof CustomMsgQuestionAttachment) {
            binding.qaLayout.setVisibility(View.VISIBLE);
            CustomMsgQuestionAttachment atta = (CustomMsgQuestionAttachment) messages.getAttachment();
            binding.qaQuestion.setText(atta.getQuestion());
            List<Answer> answerList = atta.getAnswers();

            // Clearing the container first keeps repeated calls from stacking answer buttons.
            // Resetting answering makes the new question tappable again.
            binding.qaAnswerContainer.removeAllViews();
            answering = false;

            if (answerList != null) {
                for (int i = 0; i < answerList.size(); i++) {
                    View answerView = LayoutInflater.from(session.context).inflate(R.layout.nim_message_item_qa_answer, null);
                    TextView qaTextView = answerView.findViewById(R.id.tv_qa_answer);
                    final Answer answer = answerList.get(i);
                    qaTextView.setText(answer.answer);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.bottomMargin = session.context.getResources().getDimensionPixelSize(R.dimen.dp_size_12);
                    binding.qaAnswerContainer.addView(qaTextView, params);
                    // Each listener keeps the question message, so the answer is sent to that
                    // message's session.
                    answerView.setOnClickListener(new AnswerClickListener(this, answer, messages));
                }
            }

            binding.bottomBar.inputPanel.setVisibility(View.GONE);
            binding.bottomBar.answeredView.setVisibility(View.INVISIBLE);
        } else if (messages.getAttachment() instanceof AnswerCustomMsgAttachment && messages.getStatus().getValue() == MsgStatusEnum.success.getValue()) {
            binding.qaLayout.setVisibility(View.GONE);
            binding.bottomBar.inputPanel.setVisibility(View.GONE);
            binding.bottomBar.answeredView.setVisibility(View.VISIBLE);
            if (replyState == 0) {
                ToastUtil.show(R.string.reply_success, Toast.LENGTH_SHORT);
            }
        } else if (messages.getAttachment() instanceof AnswerCustomMsgAttachment && messages.getStatus().getValue() == MsgStatusEnum.fail
                .getValue()) {
            binding.qaLayout.setVisibility(View.GONE);
            binding.bottomBar.inputPanel.setVisibility(View.GONE);
            binding.bottomBar.answeredView.setVisibility(View.INVISIBLE);
        } else {
            binding.bottomBar.inputPanel.setVisibility(View.VISIBLE);
            binding.bottomBar.answeredView.setVisibility(View.INVISIBLE);
            binding.qaLayout.setVisibility(
                    View.GONE);
        }
    }

    /**
     * Rows from another session are ignored; otherwise the message is added at the end of the
     * adapter and the list scrolls to it.
     */
    public final void appendMessage(IMMessage message) {
        if (!(session.sessionId.equals(message.getSessionId()))) {
            return;
        }
        List<IMMessage> list = new ArrayList(1);
        list.add(message);

        adapter.addData(message);
        scrollToBottom();
    }
}
