// Stand-in for the IM SDK's MsgAttachmentParser: turns a custom attachment's JSON back into the
// attachment (the stand-in runs it when a custom message is delivered).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
