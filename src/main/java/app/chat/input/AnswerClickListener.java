/*
 * Sends the answer a user taps in the question panel as a custom chat message.
 * MessageListPanelEx.updateQaView creates one listener per answer, giving it the panel, the chosen
 * Answer and the question message. The panel's answering flag acts as a lock: repeat taps do
 * nothing until the current attempt ends. The message is sent only after ActionGuard passes the
 * action, and both the pass and the reject callbacks clear the flag.
 */
package app.chat.input;

import android.view.View;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woodata.entities.Answer;

import java.util.Map;

import app.chat.message2.MessageAdapter;
import app.lannelio.data.ActionGuard;
import app.util.Logger;
import u7.ChatMessageSender;

public final class AnswerClickListener implements View.OnClickListener {
    public final MessageListPanelEx panel;
    public final Answer answer;
    public final IMMessage answerMessage;

    public AnswerClickListener(MessageListPanelEx panel, Answer answer, IMMessage answerMessage) {
        this.panel = panel;
        this.answer = answer;
        this.answerMessage = answerMessage;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the asynchronous guard check, so a second tap while the check is
        // pending returns here instead of sending twice.
        if (panel.answering) {
            return;
        }
        panel.answering = true;

        ActionGuard.ActionGuardHolder.instance.check(
                (panel.session.context.toString()),
                new ActionGuard.ActionCallback() {
                    @Override
                    public final void onReject() {
                        panel.answering = false;
                    }

                    @Override
                    public final void onPass(int i) {
                        panel.binding.qaLayout.setVisibility(View.GONE);
                        AnswerCustomMsgAttachment atta = new AnswerCustomMsgAttachment(answer.answer,
                                answer.ids);

                        Logger.info("message sessionId:",
                                answerMessage.getSessionId());
                        // The reply goes as a P2P message to the question message's session, with
                        // the answer text and ids in the attachment. The qaAnswer = "1" entry is
                        // added on top of whatever addUserExtensions placed in the remote
                        // extension.
                        IMMessage imm =
                                MessageBuilder.createCustomMessage(answerMessage.getSessionId(),
                                        SessionTypeEnum.P2P, atta);
                        ChatMessageSender.addUserExtensions(imm);
                        Map<String, Object> remoteExt = imm.getRemoteExtension();
                        remoteExt.put("qaAnswer", "1");
                        imm.setRemoteExtension(remoteExt);
                        // adapter is declared as MessageAdapter, so this test fails only when
                        // adapter is null; then nothing is sent, but the flag is still cleared.
                        if (panel.adapter instanceof MessageAdapter) {
                            panel.adapter.callback.proxy.sendMessage(imm);
                        }
                        panel.answering = false;
                    }
                });
    }
}
