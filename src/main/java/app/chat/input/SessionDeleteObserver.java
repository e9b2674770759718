/*
 * Handles session-wide history deletions. For each option that names the panel's own session and
 * type, it deletes local history from time 0 up to the option's time. It also removes adapter rows
 * with earlier timestamps. Options for other sessions are ignored.
 */
package app.chat.input;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

import app.chat.message2.MessageAdapter;

public final class SessionDeleteObserver implements Observer, Serializable {
    public final MessageListPanelEx fragment;

    public SessionDeleteObserver(MessageListPanelEx messageListPanelEx) {
        this.fragment = messageListPanelEx;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(Object obj) {
        List<SessionMsgDeleteOption> list = (List<SessionMsgDeleteOption>)obj;
        this.fragment.getClass();
        for (SessionMsgDeleteOption sessionMsgDeleteOption : list) {
            String sessionId = sessionMsgDeleteOption.getSessionId();
            SessionTypeEnum sessionType = sessionMsgDeleteOption.getSessionType();
            long time = sessionMsgDeleteOption.getTime();
            if (this.fragment.session.sessionId.equals(sessionId) && this.fragment.session.sessionType == sessionType) {
                NIMClient.getService(MsgService.class).deleteRangeHistory(sessionId, sessionType, 0L, time);
                MessageAdapter messageAdapter = this.fragment.adapter;
                messageAdapter.getClass();
                // Only a positive cut-off time leads to row removal; 0 or a negative time leaves
                // the adapter as it is.
                if (time > 0 && 0 < time) {
                    List<IMMessage> msgList = messageAdapter.getData();
                    if (msgList != null && !msgList.isEmpty()) {
                        // Walks backwards from the end, so previousIndex gives the position of the
                        // row previous() returns. Removing a row never shifts the rows not yet
                        // visited, so each notifyItemRemoved position stays correct.
                        ListIterator<IMMessage> listIterator = msgList.listIterator(msgList.size());
                        while (listIterator.hasPrevious()) {
                            try {
                                int previousIndex = listIterator.previousIndex();
                                long time2 = listIterator.previous().getTime();
                                // Strictly earlier than the cut-off and positive; for example, a
                                // cut-off of 1000 removes times 1 to 999 but keeps 1000 and 0.
                                if (time2 < time && time2 > 0) {
                                    listIterator.remove();
                                    messageAdapter.notifyItemRemoved(previousIndex);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
