// Stand-in message store of the IM SDK (not an SDK class): serves MsgService and MsgServiceObserve
// in process. Every account keeps its own copy of a message (sender: Out, recipient: In), so one
// process that logs in as two users in turn sees each side's history, recent contacts and unread
// counts. The recipient's copy is reported to observeReceiveMessage when the recipient is the
// logged-in account, else when it next logs in; custom attachments reach it through the
// registered parser.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MsgStore implements MsgService, MsgServiceObserve {
    public static final MsgStore INSTANCE = new MsgStore();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Set<String> hiddenRecents = new HashSet<>();
    private final Map<String, List<IMMessage>> offline = new HashMap<>();
    private MsgAttachmentParser parser;
    private String chattingAccount;

    private static String key(String owner, String sessionId) {
        return owner + "|" + sessionId;
    }

    /** The messages of the logged-in account in sessionId, oldest first (null: every session). */
    private List<Msg> session(String sessionId) {
        String me = NimStore.account();
        List<Msg> list = new ArrayList<>();
        for (Msg m : messages) {
            if (m.owner.equals(me) && (sessionId == null || m.sessionId.equals(sessionId))) {
                list.add(m);
            }
        }
        return list;
    }

    private int indexOf(String owner, String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).owner.equals(owner) && messages.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private void store(Msg msg, String owner) {
        msg.owner = owner;
        messages.add(msg);
        hiddenRecents.remove(key(owner, msg.sessionId));
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Msg msg = (Msg) message;
        String me = NimStore.account();
        if (me == null) {
            msg.status = MsgStatusEnum.fail;
            NimStore.notify("msgStatus", msg);
            return NimStore.result(ResponseCode.RES_UNLOGIN, null);
        }
        Msg copy = null;
        synchronized (this) {
            if (indexOf(me, msg.uuid) < 0) {
                msg.fromAccount = me;
                msg.time = System.currentTimeMillis();
                store(msg, me);
            }
            msg.status = MsgStatusEnum.success;
            String to = msg.sessionId;
            if (indexOf(to, msg.uuid) < 0) {
                MsgAttachment attachment = msg.attachment;
                if (msg.type == MsgTypeEnum.custom && parser != null && attachment != null) {
                    attachment = parser.parse(attachment.toJson(false));
                }
                copy = new Msg(me, msg.sessionType, msg.type, attachment);
                copy.uuid = msg.uuid;
                copy.fromAccount = me;
                copy.content = msg.content;
                copy.time = msg.time;
                copy.direct = MsgDirectionEnum.In;
                copy.status = MsgStatusEnum.success;
                if (attachment instanceof FileAttachment) { // the SDK preloads a received file; here it is local already
                    copy.attachStatus = AttachStatusEnum.transferred;
                }
                copy.remoteExtension = msg.remoteExtension == null ? null : new HashMap<>(msg.remoteExtension);
                copy.pushContent = msg.pushContent;
                store(copy, to);
                if (!to.equals(me)) {
                    List<IMMessage> waiting = offline.get(to);
                    if (waiting == null) {
                        offline.put(to, waiting = new ArrayList<>());
                    }
                    waiting.add(copy);
                }
                if (!(to.equals(me) && me.equals(chattingAccount))) {
                    Integer n = unread.get(key(to, me));
                    unread.put(key(to, me), n == null ? 1 : n + 1);
                }
            }
        }
        NimStore.notify("msgStatus", msg);
        // The sender's conversation with the recipient changed.
        NimStore.notify("recentContact", Collections.singletonList((RecentContact) new Recent(msg, 0)));
        if (copy != null && copy.owner.equals(me)) {
            NimStore.notify("receiveMessage", Collections.singletonList((IMMessage) copy));
        }
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    /** Messages that reached account while it was offline are reported when it logs in. */
    public void deliverPending(String account) {
        List<IMMessage> list;
        synchronized (this) {
            list = offline.remove(account);
        }
        if (list != null) {
            NimStore.notify("receiveMessage", list);
        }
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        Msg msg = (Msg) message;
        String me = NimStore.account();
        if (me == null) {
            return NimStore.result(ResponseCode.RES_UNLOGIN, null);
        }
        synchronized (this) {
            msg.time = time;
            if (msg.fromAccount == null) {
                msg.fromAccount = me;
            }
            if (indexOf(me, msg.uuid) < 0) {
                store(msg, me);
            }
        }
        if (notify) {
            NimStore.notify("receiveMessage", Collections.singletonList(message));
        }
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        int i = indexOf(NimStore.account(), message.getUuid());
        if (i >= 0) {
            ((Msg) message).owner = messages.get(i).owner;
            messages.set(i, (Msg) message);
        }
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = NimStore.account();
        if (me == null) {
            return NimStore.result(ResponseCode.RES_UNLOGIN, null);
        }
        // Only the logged-in account is online in process, so only a notification to it arrives.
        if (me.equals(notification.getSessionId())) {
            CustomNotification received = new CustomNotification();
            received.setSessionId(me);
            received.setContent(notification.getContent());
            NimStore.notify("customNotification", received);
        }
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Attachments are local files here, so a download has nothing to fetch. */
    @Override
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        ((Msg) message).attachStatus = AttachStatusEnum.transferred;
        NimStore.notify("attachmentProgress", new AttachmentProgress(message.getUuid(), 1, 1));
        NimStore.notify("msgStatus", message);
        return NimStore.result(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<Msg> list = session(anchor.getSessionId());
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        int at = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uuid.equals(anchor.getUuid())) {
                at = i;
            }
        }
        List<IMMessage> result = new ArrayList<>();
        long time = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        for (int i = 0; i < list.size(); i++) {
            Msg m = list.get(i);
            boolean side = at >= 0 ? (old ? i < at : i > at) : (old ? m.time < time : m.time > time);
            if (side) {
                result.add(m);
            }
        }
        int size = Math.max(0, Math.min(limit, result.size()));
        result = new ArrayList<>(old ? result.subList(result.size() - size, result.size()) : result.subList(0, size));
        if (!asc) {
            Collections.reverse(result);
        }
        return NimStore.later(ResponseCode.RES_SUCCESS, result);
    }

    /** The server's history is the local one here. */
    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] msgTypes, boolean persist, boolean persistClear) {
        return queryMessageListEx(anchor, direction, limit, true);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (Msg m : session(null)) {
            if (uuids.contains(m.uuid)) {
                result.add(m);
            }
        }
        return result;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        String me = NimStore.account();
        if (me == null) {
            return NimStore.result(ResponseCode.RES_UNLOGIN, null);
        }
        Map<String, Msg> last = new LinkedHashMap<>();
        for (Msg m : session(null)) {
            if (!hiddenRecents.contains(key(me, m.sessionId))) {
                last.remove(m.sessionId);
                last.put(m.sessionId, m);
            }
        }
        List<RecentContact> result = new ArrayList<>();
        for (Msg m : last.values()) {
            Integer n = unread.get(key(me, m.sessionId));
            result.add(0, new Recent(m, n == null ? 0 : n));
        }
        return NimStore.result(ResponseCode.RES_SUCCESS, result.subList(0, Math.min(limit, result.size())));
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        String k = key(NimStore.account(), recent.getContactId());
        hiddenRecents.add(k);
        unread.remove(k);
    }

    /**
     * While an account's conversation is open, its messages are read at once. As the SDK does, a
     * cleared unread count is told to the recent-contact observers with the conversation.
     */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        List<Msg> read = null;
        synchronized (this) {
            chattingAccount = account;
            if (unread.remove(key(NimStore.account(), account)) != null) {
                read = session(account);
            }
        }
        if (read != null && !read.isEmpty()) {
            NimStore.notify("recentContact", Collections.singletonList((RecentContact) new Recent(read.get(read.size() - 1), 0)));
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        deleteChattingHistory(Collections.singletonList(message), ignore);
    }

    @Override
    public synchronized void deleteChattingHistory(List<IMMessage> list, boolean ignore) {
        for (IMMessage message : list) {
            int i = indexOf(NimStore.account(), message.getUuid());
            if (i >= 0) {
                messages.remove(i);
            }
        }
    }

    @Override
    public synchronized void deleteRangeHistory(String account, SessionTypeEnum sessionType, long startTime, long endTime) {
        for (Msg m : session(account)) {
            if (m.time >= startTime && m.time <= endTime) {
                messages.remove(m);
            }
        }
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean ignore) {
        messages.removeAll(session(account));
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimStore.observe("recentContact", observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimStore.observe("receiveMessage", observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimStore.observe("msgStatus", observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        NimStore.observe("attachmentProgress", observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimStore.observe("customNotification", observer, register);
    }

    /** Deletions made on another device: the stand-in has one device, so these never fire. */
    @Override
    public void observeDeleteMsgSelf(Observer<IMMessage> observer, boolean register) {
        NimStore.observe("deleteMsgSelf", observer, register);
    }

    @Override
    public void observeDeleteMsgSelfBatch(Observer<List<IMMessage>> observer, boolean register) {
        NimStore.observe("deleteMsgSelfBatch", observer, register);
    }

    @Override
    public void observeDeleteSessionHistoryMsgs(Observer<List<SessionMsgDeleteOption>> observer, boolean register) {
        NimStore.observe("deleteSessionHistory", observer, register);
    }

    /** A message; owner is the account whose copy it is. */
    static final class Msg implements IMMessage {
        String uuid = UUID.randomUUID().toString();
        String owner;
        String sessionId;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum type;
        final MsgAttachment attachment;
        String fromAccount;
        String content;
        long time;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        MsgStatusEnum status = MsgStatusEnum.sending;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        Map<String, Object> remoteExtension;
        Map<String, Object> localExtension;
        String pushContent;

        Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.type = type;
            this.attachment = attachment;
            this.time = System.currentTimeMillis(); // a new message carries its creation time, as the SDK's builder gives it
        }

        public String getUuid() {
            return uuid;
        }

        public boolean isTheSame(IMMessage message) {
            return message != null && uuid.equals(message.getUuid());
        }

        public String getSessionId() {
            return sessionId;
        }

        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        public String getFromAccount() {
            return fromAccount;
        }

        public String getFromNick() {
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(fromAccount);
            return info == null ? null : info.getName();
        }

        public MsgTypeEnum getMsgType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getTime() {
            return time;
        }

        public MsgDirectionEnum getDirect() {
            return direct;
        }

        public MsgStatusEnum getStatus() {
            return status;
        }

        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        public MsgAttachment getAttachment() {
            return attachment;
        }

        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        public Map<String, Object> getLocalExtension() {
            return localExtension;
        }

        public void setLocalExtension(Map<String, Object> localExtension) {
            this.localExtension = localExtension;
        }

        public String getPushContent() {
            return pushContent;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        /** Set by a server callback, which the stand-in does not have. */
        public String getCallbackExtension() {
            return null;
        }

        /** The stand-in runs no content check. */
        public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        }
    }

    /** A snapshot of a conversation of the logged-in account. */
    static final class Recent implements RecentContact {
        private final Msg last;
        private final int unreadCount;

        Recent(Msg last, int unreadCount) {
            this.last = last;
            this.unreadCount = unreadCount;
        }

        public String getContactId() {
            return last.sessionId;
        }

        public SessionTypeEnum getSessionType() {
            return last.sessionType;
        }

        public String getRecentMessageId() {
            return last.uuid;
        }

        public MsgTypeEnum getMsgType() {
            return last.type;
        }

        public String getContent() {
            return last.content;
        }

        public MsgAttachment getAttachment() {
            return last.attachment;
        }

        public long getTime() {
            return last.time;
        }

        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
