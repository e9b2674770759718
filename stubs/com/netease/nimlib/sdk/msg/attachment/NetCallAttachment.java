// Stand-in for the IM SDK's NetCallAttachment: the record of a call (channel type and end status).
package com.netease.nimlib.sdk.msg.attachment;

public class NetCallAttachment implements MsgAttachment {
    private final int type;
    private final int status;

    NetCallAttachment(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":" + type + ",\"status\":" + status + "}";
    }

    public static class NetCallAttachmentBuilder {
        private int type;
        private int status;

        public NetCallAttachmentBuilder withType(int type) {
            this.type = type;
            return this;
        }

        public NetCallAttachmentBuilder withStatus(int status) {
            this.status = status;
            return this;
        }

        public NetCallAttachment build() {
            return new NetCallAttachment(type, status);
        }
    }
}
