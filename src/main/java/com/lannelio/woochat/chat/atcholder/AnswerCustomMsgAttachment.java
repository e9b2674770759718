package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * An answer to a question card.
 */
public class AnswerCustomMsgAttachment implements MsgAttachment {
    public String answer;
    public String ids;

    public AnswerCustomMsgAttachment(String answer, String ids) {
        this.answer = answer;
        this.ids = ids;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
