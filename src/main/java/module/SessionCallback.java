package module;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat's list and input bar ask of the screen holding them.
 */
public interface SessionCallback extends GiftPanel.Listener {
    boolean sendMessage(IMMessage message);

    void onInputPanelExpand();

    void collapseInputPanel();

    void setStatus(int status);
}
