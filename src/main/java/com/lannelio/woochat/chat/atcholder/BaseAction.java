package com.lannelio.woochat.chat.atcholder;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import session.SessionContext;

/**
 * One entry of the chat's more-actions grid: its icon and title, its position in the list and the
 * session it acts on. A request code it starts carries its position plus one in bits 8-15, so the
 * chat screen hands the result back to it.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient SessionContext container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    public SessionContext getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** The action's own code (low 8 bits) with its position plus one above it. */
    public int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
