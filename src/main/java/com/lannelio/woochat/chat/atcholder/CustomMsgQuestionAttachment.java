package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.Answer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A question card sent in chat.
 */
public class CustomMsgQuestionAttachment implements MsgAttachment {
    public String question;
    public java.util.List<Answer> answers;

    public java.util.List<Answer> getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
