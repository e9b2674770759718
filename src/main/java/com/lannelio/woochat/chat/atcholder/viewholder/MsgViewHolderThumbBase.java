package com.lannelio.woochat.chat.atcholder.viewholder;

import com.lannelio.woochat.chat.views.MsgThumbImageView;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.spark.chat.R;

/**
 * A message shown as a thumbnail (picture, video): the local file if there is one, else the
 * placeholder.
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    public MsgThumbImageView thumbnail;

    /** The file whose image stands for the message, from the attachment's local path. */
    public abstract String thumbFromSourceFile(String path);

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.msg_item_thumb);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath() == null ? null : thumbFromSourceFile(attachment.getPath());
        thumbnail.loadResourceImage(path, null, 200, 200, 0);
    }
}
