// Stand-in for the IM SDK's NIMAntiSpamOption (the stand-in runs no content check).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
}
