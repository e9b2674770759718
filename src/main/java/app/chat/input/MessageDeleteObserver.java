/*
 * Handles a batch of deleted messages for the list panel. It removes them from local history
 * through MsgService, then finds the adapter rows whose uuid matches any message in the batch and
 * removes those rows. Uuids are gathered into sets, so repeated messages in the batch match the
 * same rows only once.
 */
package app.chat.input;

import app.chat.message2.MessageAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.util.ViewFinder;

public final class MessageDeleteObserver implements Observer, Serializable {
    public final MessageListPanelEx fragment;

    public MessageDeleteObserver(MessageListPanelEx messageListPanelEx) {
        this.fragment = messageListPanelEx;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(Object obj) {
        MessageListPanelEx messageListPanelEx = this.fragment;
        List<IMMessage> list = (List<IMMessage>)obj;
        messageListPanelEx.getClass();
        NIMClient.getService(MsgService.class).deleteChattingHistory(list, true);
        ArrayList<IMMessage> arrayList = new ArrayList<IMMessage>();
        HashSet<String> hashSet = ViewFinder.toUuidSet(messageListPanelEx.messages);
        for (IMMessage iMMessage : list) {
            if (!hashSet.contains(iMMessage.getUuid())) {
                arrayList.add(iMMessage);
            }
        }
        MessageAdapter adapter = messageListPanelEx.adapter;
        adapter.getClass();
        // An empty batch leaves the adapter untouched.
        if (list != null && !list.isEmpty()) {
            int i = 0;
            ArrayList arrayList2 = new ArrayList(list.size());
            HashSet<String> hashSet2 = ViewFinder.toUuidSet(list);
            // i tracks the adapter position, so the positions collected come out in ascending
            // order.
            Iterator it = adapter.getData().iterator();
            while (it.hasNext()) {
                if (hashSet2.contains(((IMMessage) it.next()).getUuid())) {
                    arrayList2.add(Integer.valueOf(i));
                }
                i++;
            }
            if (!arrayList2.isEmpty()) {
                // Positions are removed from last to first, so each removal leaves the positions
                // still waiting unshifted; for example, matches at 2 and 5 remove row 5 first,
                // then row 2.
                for (int size = arrayList2.size() - 1; size >= 0; size--) {
                    int intValue = ((Integer) arrayList2.get(size)).intValue();
                    IMMessage message = adapter.getData().get(intValue);
                    adapter.removeAt(intValue);
                }
            }
        }
    }
}
