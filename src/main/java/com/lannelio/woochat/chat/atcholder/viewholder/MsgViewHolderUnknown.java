package com.lannelio.woochat.chat.atcholder.viewholder;

/**
 * A message of a type this version cannot show: a short notice in the bubble.
 */
public class MsgViewHolderUnknown extends MsgViewHolderText {
    @Override
    public void bindContentView() {
        bodyText.setText(com.spark.chat.R.string.msg_unknown_type);
    }
}
