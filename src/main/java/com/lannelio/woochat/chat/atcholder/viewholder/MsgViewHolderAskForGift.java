/*
 * Renders a chat item listing the gifts the other user asked for, as a three-column grid in which
 * each cell has a send button. getContentView inflates the layout, checks that each required child
 * exists and builds the binding. inflateContentView then fills in the title and wires up the grid.
 * A send tap goes to GiftManager. On success, a custom gift message is built and sent to the peer
 * in a P2P session. On failure, code 9 opens the diamond recharge screen and any other code shows
 * a network toast.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import databinding.AskForGiftBinding;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.ui.AskGiftAdapter;
import app.lannelio.data.GiftManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woodata.entities.AskGift;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.SendGiftRe;

import app.util.ResourceStrings;
import app.util.ToastUtil;

import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import adapter.listener.ItemChildClickAdapter;

public class MsgViewHolderAskForGift extends MsgViewHolderBase {
    /**
     * Null until getContentView succeeds; inflateContentView dereferences it, so getContentView
     * must run first.
     */
    public AskForGiftBinding binding;

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean isShowHead() {
        return false;
    }

    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_ask_for_gift, null, false);
        // id tracks the lookup in progress so the exception names the first missing view; if the
        // recycler is absent, id is rv_ask_gifts when the throw runs.
        int id = R.id.ll_ask_for_gift;
        LinearLayout llAskForGift = (LinearLayout) ViewFinder.findChildView(R.id.ll_ask_for_gift, rootView);
        if (llAskForGift != null) {
            id = R.id.rv_ask_gifts;
            RecyclerView askGiftsRecycler = (RecyclerView) ViewFinder.findChildView(R.id.rv_ask_gifts, rootView);
            if (askGiftsRecycler != null) {
                id = R.id.tv_ask_for_title;
                TextView mTitleText = (TextView) ViewFinder.findChildView(R.id.tv_ask_for_title, rootView);
                if (mTitleText != null) {
                    FrameLayout root = (FrameLayout) rootView;
                    binding = new AskForGiftBinding(root, askGiftsRecycler, mTitleText);
                    return root;
                }

            }

        }
        // Reached only when one of the three lookups returned null.
        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + str);
    }


    @Override
    public void bindContentView() {
    }

    @Override
    public void inflateContentView() {
        //set title
        String format = ResourceStrings.getString(R.string.ask_for_title);
        // The nickname is substituted into the format and the result is parsed as HTML, so markup
        // in the string resource styles the title.
        binding.titleText.setText(Html.fromHtml(String.format(format, sheUserBean.nickname)));
        CustomAskForGiftAttachment askForGiftAttachment = (CustomAskForGiftAttachment) message.getAttachment();
        List<AskGift> data = askForGiftAttachment.getGiftList();
        // A null gift list is replaced with an empty one, so the grid shows nothing instead of
        // getting a null list.
        if (data == null) {
            data = new ArrayList<>();
        }
        AskGiftAdapter askGiftsAdapter = new AskGiftAdapter(data);
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        binding.askGiftsRecycler.setLayoutManager(grid);
        binding.askGiftsRecycler.setAdapter(askGiftsAdapter);
        // The send button id must be registered here or its taps never reach the child-click
        // listener below.
        askGiftsAdapter.addChildClickViewIds(R.id.tv_send_ask_gift);
        askGiftsAdapter.setOnItemChildClickListener(new ItemChildClickAdapter() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is checked again because the listener receives every registered child id.
                if (view.getId() == R.id.tv_send_ask_gift) {
                    AskGift item = askGiftsAdapter.getItem(position);
                    sendGift(item);
                }
            }
        });
    }

    private void goDiamonds() {
        // Implicit intent by action string; it resolves to whichever activity declares that
        // action.
        Intent intent = new Intent("com.spark.chat.diamondrecharge");
        context.startActivity(intent);
    }

    private void layoutDirection() {
        isReceivedMessage();
    }

    private void sendGift(AskGift giftBean) {
        // A position with no item sends nothing.
        if (giftBean == null) {
            return;
        }
        // The request targets the peer's string user id and the chosen gift's id.
        SendGiftReq request = new SendGiftReq(sheUserBean.userStringId, giftBean.giftId);
        GiftManager.GiftManagerHolder.INSTANCE.sendGift(context.toString(), request, new GiftManager.GiftSendCallback() {
            @Override
            public void onSendSuccess(SendGiftRe response) {

                CustomMsgSendGiftAttachment attachment = new CustomMsgSendGiftAttachment(
                        response.iconUrl,
                        response.userGiftName,
                        Long.valueOf(response.giftId),
                        Integer.valueOf(response.diamond),
                        response.userGiftDesc,
                        Long.valueOf(response.integral),
                        response.anchorGiftName,
                        response.anchorGiftDesc,
                        response.dynamicEffects);
                // The message is addressed to the peer's IM id and goes through the adapter's
                // callback proxy, so it is sent within this conversation.
                IMMessage chatMessage = MessageBuilder.createCustomMessage(sheUserBean.imId, SessionTypeEnum.P2P, attachment);
                adapter.callback.proxy.sendMessage(chatMessage);

            }

            @Override
            public void onSendFail(int code, Throwable throwable) {
                if (code == 9) {
                    // 跳转到钻石充值界面
                    goDiamonds();
                } else {
                    // Every failure code other than 9 shows the net_broken toast with duration 0.
                    ToastUtil.show(R.string.net_broken, 0);
                }
            }
        });

    }
}
