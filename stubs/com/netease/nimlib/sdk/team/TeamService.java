// Stand-in for the IM SDK's TeamService (the stand-in has no teams).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface TeamService {
    void refreshTeamMessageReceipt(List<IMMessage> messages);
}
