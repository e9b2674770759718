package com.lannelio.woochat.chat.atcholder.viewholder;

import chatlist.BaseMsgViewHolder;

/**
 * Common base type shared by the chat message view holders in this package.
 */
abstract public class MsgViewHolderBase extends BaseMsgViewHolder {
}
