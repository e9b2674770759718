/*
 * Abstract base for the holders here, adding no members to app.chat.message2.MsgViewHolderBase.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;


abstract public class MsgViewHolderBase extends app.chat.message2.MsgViewHolderBase {
}
