package com.lannelio.woodata.entities.response;

/**
 * The trade warning shown in chat: whether to show it, its words and for how many milliseconds.
 */
public class TransactionReminderRsp {
    public boolean showFlag;
    public String tradeWarningWords;
    public long showTime;
}
