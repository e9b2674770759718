// Stand-in for the IM SDK's AttachStatusEnum: transfer state of a message's attachment.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
