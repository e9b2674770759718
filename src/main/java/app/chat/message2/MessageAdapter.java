/*
 * Binds each chat message to one shared row layout. For every row, convert checks that the
 * layout's views exist and picks a MsgViewHolderBase subclass, from the message type or, through
 * ViewHolderRegistry, from its attachment class. It keeps one holder instance per adapter
 * position. The holder supplies the content view, bubble background and visibility flags. The
 * adapter itself handles the avatar, online dot, time header, send status and left or right
 * alignment, and it rebuilds the click handlers for the bubble, failure icon and avatar on each
 * bind.
 */
package app.chat.message2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderText;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderUnknown;
import com.lannelio.woodata.entities.UserBean;

import app.imageload.ImageLoader;
import session.SessionContext;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
    public SessionContext callback;
    /**
     * Not set by the constructor; the resend and avatar click listeners read it on each click, so
     * it has to be assigned before those views are tapped.
     */
    public MessageEventListener eventListener;
    public int photoDiamonds;
    /**
     * Together with a received direction and the holder's isShowHead, decides whether the left
     * avatar and online dot are shown.
     */
    public boolean showAvatars = true;
    /**
     * The other party of the chat: its smallIcon, busy and online fields drive the left avatar,
     * and it is handed to each holder as sheUserBean.
     */
    public UserBean user;
    public boolean vip;
    /**
     * Raw map from boxed adapter position to the holder last used at that position; an entry is
     * reused while the message there still maps to the same holder class.
     */
    public final HashMap viewHolders = new HashMap();

    /**
     * A listener whose resendMessage does nothing; assigning it keeps resend clicks from reaching
     * any handler.
     */
    public static class DefaultMessageEventListener implements MessageEventListener {
        @Override
        public void resendMessage(IMMessage message) {
        }
    }

    /**
     * Receives the messages the user asks to resend through the failure icon; ResendClickListener
     * decides which ones get through.
     */
    public interface MessageEventListener {
        void resendMessage(IMMessage message);
    }

    /**
     * Rows are recycled, so a view that one message shows has to be hidden again explicitly when
     * the next message bound to that row does not need it.
     */
    @Override
    public final void convert(BaseViewHolder holder, IMMessage message) {
        View itemView = holder.itemView;
        int id;
        // Binds the item layout's views; the first missing one ends in the exception below
        missingView:
        {
            // id is assigned before each lookup so that, when a break leaves the block, it still
            // holds the view that was not found for the exception message.
            id = R.id.iv_online_status;
            ImageView onlineStatus = (ImageView) ViewFinder.findChildViewById(id, itemView);
            if (onlineStatus == null) {
                break missingView;
            }
            id = R.id.iv_portrait_left;
            ImageView portraitLeftImage = (ImageView) ViewFinder.findChildViewById(id, itemView);
            if (portraitLeftImage == null) {
                break missingView;
            }
            id = R.id.iv_portrait_right;
            // Only checked for presence; the right portrait image is not otherwise used here.
            if ((ImageView) ViewFinder.findChildViewById(id, itemView) == null) {
                break missingView;
            }
            id = R.id.message_item_content;
            FrameLayout content = (FrameLayout) ViewFinder.findChildViewById(id, itemView);
            if (content == null) {
                break missingView;
            }
            id = R.id.msg_body_layout;
            // Only checked for presence as well.
            if ((FrameLayout) ViewFinder.findChildViewById(id, itemView) == null) {
                break missingView;
            }
            id = R.id.msg_container_with_reply_tip;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(id, itemView);
            if (container == null) {
                break missingView;
            }
            id = R.id.msg_item_alert;
            ImageView alert = (ImageView) ViewFinder.findChildViewById(id, itemView);
            if (alert == null) {
                break missingView;
            }
            id = R.id.msg_item_body;
            LinearLayout body = (LinearLayout) ViewFinder.findChildViewById(id, itemView);
            if (body == null) {
                break missingView;
            }
            id = R.id.msg_item_progress;
            ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(id, itemView);
            if (progress == null) {
                break missingView;
            }
            id = R.id.msg_item_time;
            TextView time = (TextView) ViewFinder.findChildViewById(id, itemView);
            if (time == null) {
                break missingView;
            }
            id = R.id.msg_portrait_left;
            RelativeLayout portraitLeft = (RelativeLayout) ViewFinder.findChildViewById(id, itemView);
            if (portraitLeft == null) {
                break missingView;
            }
            id = R.id.msg_portrait_right;
            RelativeLayout portraitRight = (RelativeLayout) ViewFinder.findChildViewById(id, itemView);
            if (portraitRight == null) {
                break missingView;
            }
            id = R.id.tv_warn_hint;
            TextView warnHint = (TextView) ViewFinder.findChildViewById(id, itemView);
            if (warnHint == null) {
                break missingView;
            }
            // The item view itself must be a RelativeLayout; root and itemView are the same
            // object, so hiding root hides the whole row.
            RelativeLayout root = (RelativeLayout) itemView;
            int adapterPosition = holder.getAdapterPosition();

            // Text and tip messages have fixed holders; others are looked up by attachment type,
            // walking up superclasses and attachment interfaces
            Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderUnknown.class;
            MsgTypeEnum msgType = message.getMsgType();
            if (msgType == MsgTypeEnum.text) {
                holderClass = MsgViewHolderText.class;
            } else if (msgType != MsgTypeEnum.tip) {
                Class<? extends MsgViewHolderBase> found = null;
                if (message.getAttachment() != null) {
                    Class<?> attachmentClass = message.getAttachment().getClass();
                    // Example: for an unregistered subclass of ImageAttachment, the exact class
                    // misses, then its superclass ImageAttachment matches and yields
                    // MsgViewHolderPicture. When the superclass is not a MsgAttachment, only the
                    // first MsgAttachment interface is tried, and the walk ends with found null
                    // once nothing is left.
                    while (found == null && attachmentClass != null) {
                        found = ViewHolderRegistry.viewHolderClasses.get(attachmentClass);
                        if (found == null) {
                            Class<?> next = attachmentClass.getSuperclass();
                            if (next == null || !MsgAttachment.class.isAssignableFrom(next)) {
                                next = null;
                                for (Class<?> anInterface : attachmentClass.getInterfaces()) {
                                    if (MsgAttachment.class.isAssignableFrom(anInterface)) {
                                        next = anInterface;
                                        break;
                                    }
                                }
                            }
                            attachmentClass = next;
                        }
                    }
                }
                // No registered class anywhere in the hierarchy, or no attachment at all, keeps
                // MsgViewHolderUnknown.
                if (found != null) {
                    holderClass = found;
                }
            }

            MsgViewHolderBase viewHolder;
            try {
                // Example: position 4 first bound a text row and later holds an image message; the
                // cached MsgViewHolderText fails the exact class check and a new
                // MsgViewHolderPicture replaces it. A matching class reuses the old instance, so
                // fields it set earlier persist.
                if (this.viewHolders.containsKey(adapterPosition)) {
                    viewHolder = (MsgViewHolderBase) this.viewHolders.get(adapterPosition);
                    if (viewHolder.getClass() != holderClass) {
                        // newInstance needs an accessible no-argument constructor; otherwise the
                        // catches below fall back to an empty holder.
                        viewHolder = holderClass.newInstance();
                        this.viewHolders.put(adapterPosition, viewHolder);
                    }
                } else {
                    viewHolder = holderClass.newInstance();
                    this.viewHolders.put(adapterPosition, viewHolder);
                }
                viewHolder.message = message;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                viewHolder = new EmptyMessageViewHolder();
            } catch (InstantiationException e) {
                e.printStackTrace();
                viewHolder = new EmptyMessageViewHolder();
            }
            // These fields are reassigned on every bind, reused holders included, so the holder
            // sees the adapter's current user, VIP flag and diamond count before its inflate and
            // bind steps run.
            viewHolder.context = getContext();
            viewHolder.adapter = this;
            viewHolder.sheUserBean = this.user;
            viewHolder.view = holder.itemView;
            viewHolder.photoDiamonds = this.photoDiamonds;
            viewHolder.isVip = this.vip;
            boolean receivedMessage = viewHolder.isReceivedMessage();
            portraitLeft.setVisibility(receivedMessage && this.showAvatars && viewHolder.isShowHead()
                    ? View.VISIBLE : View.GONE);
            portraitRight.setVisibility(View.GONE);
            if (receivedMessage && this.showAvatars && viewHolder.isShowHead()) {
                // icon_placeholder is passed for both drawable arguments.
                ImageLoader.load(getContext(), this.user.smallIcon, portraitLeftImage, 0, 0,
                        R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                UserBean user = this.user;
                // Busy wins over online: a user with both flags set gets the busy dot, and with
                // neither flag set the dot is hidden.
                if (user.busy) {
                    onlineStatus.setBackgroundResource(R.drawable.point_p2p_busy);
                    onlineStatus.setVisibility(View.VISIBLE);
                } else if (user.online) {
                    onlineStatus.setBackgroundResource(R.drawable.point_p2p_online);
                    onlineStatus.setVisibility(View.VISIBLE);
                } else {
                    onlineStatus.setVisibility(View.GONE);
                }
            }
            content.removeAllViews();
            // The content view is attached before inflateContentView and bindContentView, so
            // lookups through the holder's findViewById, which searches the whole item view, can
            // reach it.
            content.addView(viewHolder.getContentView());
            viewHolder.inflateContentView();
            viewHolder.bindContentView();
            time.setText(ViewFinder.formatTime(message.getTime(), false));
            // Show the time only when more than five minutes passed since the previous message
            if (holder.getAdapterPosition() > 0) {
                IMMessage previous = getItem(holder.getAdapterPosition() - 1);
                if (message.getTime() - previous.getTime() > 300000L) {
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setVisibility(View.GONE);
                }
            } else {
                time.setVisibility(View.VISIBLE);
            }
            container.setOnClickListener(new ItemClickListener(viewHolder));
            // The status must be non-null, because both the getValue comparison and the switch
            // below dereference it.
            MsgStatusEnum status = message.getStatus();
            // Drafts and holders that ask for a hidden row are collapsed to zero size as well as
            // hidden, so they take no space in the list.
            if (status.getValue() == MsgStatusEnum.draft.getValue()) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                root.setVisibility(View.GONE);
            } else if (viewHolder.getItemViewVisibility() == View.VISIBLE) {
                // Full-width, wrap-height params and VISIBLE restore a row that an earlier bind
                // collapsed.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                root.setVisibility(View.GONE);
            }
            // fail shows the alert icon, sending shows the progress bar, and any other status
            // hides both.
            switch (status) {
                case fail:
                    progress.setVisibility(View.GONE);
                    alert.setVisibility(View.VISIBLE);
                    break;
                case sending:
                    progress.setVisibility(View.VISIBLE);
                    alert.setVisibility(View.GONE);
                    break;
                default:
                    progress.setVisibility(View.GONE);
                    alert.setVisibility(View.GONE);
                    break;
            }
            // Attached whatever the status, but the alert is visible, and so clickable, only for
            // failed sends.
            alert.setOnClickListener(new ResendClickListener(this, message));
            portraitLeft.setOnClickListener(new AvatarClickListener(this, message));
            // Received messages put the bubble first in the row, sent ones last
            int index = receivedMessage ? 0 : 2;
            // The container is moved only when it is not already at the wanted index; re-adding it
            // at index 2 needs body to hold at least two other children, or addView throws.
            if (body.getChildAt(index) != container) {
                body.removeView(container);
                body.addView(container, index);
            }
            // Hidden unless the sent message's branch below shows it.
            warnHint.setVisibility(View.GONE);
            // Middle items are centred on a transparent background, received bubbles go to the
            // start and sent ones to the end. When a holder neither shows a bubble nor is a middle
            // item, gravity and background stay as an earlier bind left them.
            if (viewHolder.isShowBubble() || viewHolder.isMiddleItem()) {
                if (viewHolder.isMiddleItem()) {
                    // body's layout params must be FrameLayout.LayoutParams, or this cast throws
                    // ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) body.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    body.setLayoutParams(layoutParams);
                    container.setBackgroundResource(R.color.transparent);
                } else if (receivedMessage) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) body.getLayoutParams();
                    layoutParams.gravity = Gravity.START;
                    body.setLayoutParams(layoutParams);
                    container.setBackgroundResource(viewHolder.leftBackground());
                } else {
                    // A sent message may carry a warning under the local extension key
                    // warnHintStr; the value must be a String, and null or empty text keeps the
                    // hint hidden.
                    Map<String, Object> localExtension = message.getLocalExtension();
                    if (localExtension != null) {
                        String hint = (String) localExtension.get("warnHintStr");
                        if (!TextUtils.isEmpty(hint)) {
                            warnHint.setText(hint);
                            warnHint.setVisibility(View.VISIBLE);
                        } else {
                            warnHint.setVisibility(View.GONE);
                        }
                    } else {
                        warnHint.setVisibility(View.GONE);
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) body.getLayoutParams();
                    layoutParams.gravity = Gravity.END;
                    body.setLayoutParams(layoutParams);
                    container.setBackgroundResource(viewHolder.rightBackground());
                }
            }
            return;
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Binds every row to the woo_msg_item layout over the given list; eventListener is left unset
     * here and has to be assigned separately.
     */
    public MessageAdapter(ArrayList arrayList, SessionContext sessionContext, UserBean userBean) {
        super(R.layout.woo_msg_item, arrayList);
        this.callback = sessionContext;
        this.user = userBean;
    }
}
