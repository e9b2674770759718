package com.spark.chat.ui.main;

import android.text.TextUtils;

import app.ui.binding.AppConfig;
import app.chat.input.MsgBoxCallback;
import reminder.ReminderManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.spark.chat.R;
import com.spark.chat.app.WooApplication;
import com.spark.chat.nim.main.reminder.ReminderItem;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.lannelio.woochat.entities.MsgBoxBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MsgBoxHelper implements MsgBoxCallback {

    public final MsgBoxFragment fragment;

    public MsgBoxHelper(MsgBoxFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void clearAll() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public String getRecentText(RecentContact recent) {
        // 获取最后一条回话记录ID
        String recentMessageId = recent.getRecentMessageId();
        // 查询回话记录
        ArrayList<String> linkedHashSet = new ArrayList<>(1);
        linkedHashSet.add(recentMessageId);
        List<IMMessage> queryMessageListByUuidBlock = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(linkedHashSet);
        if (queryMessageListByUuidBlock != null && !queryMessageListByUuidBlock.isEmpty()) {
            IMMessage message = queryMessageListByUuidBlock.get(0);
            String tip = null;
            // 取出类型生成展示文本
            switch (message.getMsgType()) {
                case text:
                case tip:
                    tip = message.getContent();
                    break;
                case image:
                    tip = WooApplication.instance.getResources().getString(R.string.picture_message);
                    break;
                case video:
                    tip = WooApplication.instance.getResources().getString(R.string.video_message);
                    break;
                case audio:
                    tip = WooApplication.instance.getResources().getString(R.string.audio_message);
                    break;
                case notification:
                    tip = "";
                    break;
                default:
                    MsgAttachment attachment = message.getAttachment();
                    if (attachment instanceof CustomMsgQuestionAttachment) {
                        tip = ((CustomMsgQuestionAttachment) attachment).getQuestion();
                    } else if (attachment instanceof AnswerCustomMsgAttachment) {
                        tip = ((AnswerCustomMsgAttachment) attachment).getAnswer();
                    } else if (attachment instanceof CustomMsgSendGiftAttachment) {
                        tip = WooApplication.instance.getResources().getString(R.string.gift_message);
                    } else if (attachment instanceof CustomNERTCMsgAttachment) {
                        if (((CustomNERTCMsgAttachment) attachment).getCallType() == 1) {
                            tip = WooApplication.instance.getResources().getString(R.string.voice_chat);
                        } else {
                            tip = WooApplication.instance.getResources().getString(R.string.video_chat);
                        }
                    } else if (attachment instanceof NetCallAttachment) {
                        if (((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()) {
                            tip = WooApplication.instance.getResources().getString(R.string.voice_chat);
                        } else {
                            tip = WooApplication.instance.getResources().getString(R.string.video_chat);
                        }
                    } else {
                        tip = WooApplication.instance.getResources().getString(R.string.unknown_message);
                    }
                    break;
            }
            // 当前文本非空
            if (!TextUtils.isEmpty(tip)) {
                return tip;
            }
            // 读取附带文本
            Map<String, Object> ext = message.getRemoteExtension();
            if (ext != null && !ext.isEmpty()) {
                return (String) ext.get("content");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void addMsgBox(MsgBoxBean bean) {
        switch (bean.recentContact.getSessionType()) {
            case P2P:
                AppConfig.openP2PChat(fragment.getActivity(), bean.userBean, null);
                break;
            default:
                break;
        }
    }

    @Override
    public String getAttachmentText(MsgAttachment attachment) {
        String attachmentStr = null;
        if (attachment instanceof CustomMsgQuestionAttachment) {
            attachmentStr = ((CustomMsgQuestionAttachment) attachment).getQuestion();//问题
        } else if (attachment instanceof AnswerCustomMsgAttachment) {
            attachmentStr = ((AnswerCustomMsgAttachment) attachment).getAnswer();//答案
        } else if (attachment instanceof CustomAskForGiftAttachment) {//申请礼物
            attachmentStr = WooApplication.instance.getResources().getString(R.string.ask_for_gift);
        } else if (attachment instanceof CustomMsgSendGiftAttachment) {//送礼物
            attachmentStr = WooApplication.instance.getResources().getString(R.string.gift_message);
        } else if (attachment instanceof CustomNERTCMsgAttachment) {
            if (((CustomNERTCMsgAttachment) attachment).getCallType() == 1) {//网络通话音频
                attachmentStr = WooApplication.instance.getResources().getString(R.string.voice_chat);
            } else {//网络通话视频
                attachmentStr = WooApplication.instance.getResources().getString(R.string.video_chat);
            }
        } else if (attachment instanceof NetCallAttachment) {//网络通话音频
            if (((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()) {
                attachmentStr = WooApplication.instance.getResources().getString(R.string.voice_chat);
            } else {//网络通话视频
                attachmentStr = WooApplication.instance.getResources().getString(R.string.video_chat);
            }
        } else if (attachment instanceof CustomPreviewNERTCMsgAttachment) {
            attachmentStr = WooApplication.instance.getResources().getString(R.string.video_chat);
        }
        return attachmentStr;
    }

    @Override
    public void onTabChanged(int unread) {
        ReminderManager instance = ReminderManager.getInstance();
        ReminderItem item = instance.items.get(0);
        if (item != null) {
            item.getUnread();
            item.setUnread(unread);
            item.setIndicator(false);
            for (ReminderManager.ReminderListener callback : instance.listeners) {
                callback.onUnreadCountChange(item);
            }
        }
    }
}
