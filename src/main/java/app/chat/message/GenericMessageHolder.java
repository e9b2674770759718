/*
 * Holds either an IM message cast to the type parameter or a name/value string pair; each
 * constructor fills only its own fields.
 */
package app.chat.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class GenericMessageHolder<T> {
    public T message;
    public String name;
    public String value;

    public GenericMessageHolder(IMMessage iMMessage) {
        this.message = (T) iMMessage;
    }

    public GenericMessageHolder(String str, String str2) {
        this.name = str;
        this.value = str2;
    }
}
