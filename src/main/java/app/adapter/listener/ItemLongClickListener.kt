/*
 * On a long press of a conversation row, asks for confirmation before deleting that row's recent
 * contact. The adapter's long-click listener is not called. It must be a MsgBoxListener, whose
 * owner supplies the item, context and strings, and a RecentContactDeleter built from them becomes
 * the dialog's listener.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.input.MsgBoxListener
import app.chat.input.RecentContactDeleter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.spark.chat.R
import com.lannelio.woochat.entities.MsgBoxBean
import app.dialog.BaseDialog

class ItemLongClickListener(val mAdapter: BaseQuickAdapter<*, *>, val mViewHolder: BaseViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = mViewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            // Returning false leaves the press unconsumed when the row has no bound position.
            return false
        }
        val childPos = position - if (mAdapter.hasHeaderLayout()) 1 else 0
        val listener = mAdapter.getOnItemLongClickListener()
        if (listener != null) {
            // Precondition: any other listener type makes this cast throw.
            val msgBoxListener = listener as MsgBoxListener
            // The item is read from the owner's adapter, not from mAdapter, at the header-adjusted
            // index.
            val data = msgBoxListener.owner.adapter.getItem(childPos) as MsgBoxBean
            val recentContact = data.recentContact

            val nimMsgService = NIMClient.getService(MsgService::class.java)
            // Without a recent contact, the id and session type stay null and are passed on as
            // null.
            val nimContactId = recentContact?.contactId
            val nimSessionType = recentContact?.sessionType

            val dialog = BaseDialog(msgBoxListener.owner.requireContext())
            val content = msgBoxListener.owner.getString(R.string.main_msg_list_delete_chatting)
            dialog.contentView.text = content
            val confirm = msgBoxListener.owner.getString(R.string.switch_confirm)
            dialog.confirmView.text = confirm
            val cancel = msgBoxListener.owner.getString(R.string.switch_cancel)
            dialog.cancelView.text = cancel
            dialog.listener = RecentContactDeleter(
                msgBoxListener.owner,
                nimMsgService, recentContact, nimContactId, nimSessionType, childPos
            )
            dialog.show()
            // True consumes the long press once the dialog is shown.
            return true
        }
        return false
    }
}
