package com.lannelio.woochat.chat.atcholder;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;
import com.spark.chat.R;

import org.greenrobot.eventbus.EventBus;

/** The chat's call action: the open chat starts the call of its type (MessageFragment's call events). */
public class AVChatAction extends BaseAction {
    public final CallType callType;
    public final UserBean user;

    public AVChatAction(CallType callType, UserBean user) {
        super(callType == CallType.AUDIO ? R.drawable.ic_voice_call : R.drawable.woo_im_action_video,
                callType == CallType.AUDIO ? R.string.it_info_voice_call : R.string.input_panel_video_call);
        this.callType = callType;
        this.user = user;
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(callType == CallType.AUDIO ? new CallVoiceEvent() : new CallVideoEvent());
    }
}
