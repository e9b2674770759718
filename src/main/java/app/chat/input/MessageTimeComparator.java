/*
 * Orders IMMessages by time, oldest first. The long difference becomes -1, 0 or 1 rather than a
 * truncated int; for example, 1000 against 4000 gives -1.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        IMMessage o1t = (IMMessage) o1;
        IMMessage o2t = (IMMessage) o2;
        long c = o1t.getTime() - o2t.getTime();
        return c == 0 ? 0 : c < 0 ? -1 : 1;
    }
}
