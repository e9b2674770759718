package com.lannelio.woochat.chat.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.GiftRe;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.input.DiamondCountCallback;
import app.chat.input.DiamondRechargeClickListener;
import app.chat.input.GiftBannerCallback;
import app.chat.input.GiftPageChangeListener;
import app.chat.input.GiftSelectListener;
import app.chat.input.GiftSendClickListener;
import app.gift.ui.GiftAdapter;
import app.gift.ui.GiftIndicatorAdapter;
import app.http.request.HttpHelper;
import databinding.GiftPanelBinding;

/**
 * The gift panel of the chat input bar (type 1) and of the video call screen (type 2): the
 * server's gifts in pages of 8 with a dot per page, the diamond balance, recharge and send.
 * A sent gift goes to the backend, which takes its diamonds, and then to the peer as a gift
 * message through the listener.
 */
public final class GiftPanel {
    /** Made up: no file names the gift list's path. */
    public static final String GIFT_LIST = "/gift/list";
    public static final String DIAMOND = "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=";

    /** What the panel asks of its screen. */
    public interface Listener {
        void showLoading();

        void hideLoading();

        boolean sendMessage(IMMessage message);
    }

    public final UserBean user;
    public final GiftPanelBinding binding;
    public final Listener listener;
    /** The screen the panel is on (starts the recharge screen, tags the send request). */
    public final Activity fragment;
    public final int type;
    public List<GiftRe> giftList;
    /** The page dots. */
    public final GiftIndicatorAdapter giftAdapter = new GiftIndicatorAdapter();
    public GiftRe selectedGift;
    /** The diamond balance shown. */
    public long pageIndex;

    public GiftPanel(UserBean user, ViewGroup container, Listener listener, Activity activity, int type) {
        this(user, GiftPanelBinding.inflate(LayoutInflater.from(activity), container, true), listener, activity, type);
    }

    public GiftPanel(UserBean user, GiftPanelBinding binding, Listener listener, Activity activity, int type) {
        this.user = user;
        this.binding = binding;
        this.listener = listener;
        this.fragment = activity;
        this.type = type;
        Map<Integer, GiftAdapter> pages = new HashMap<>();
        GiftSelectListener selectListener = new GiftSelectListener(this, pages);
        binding.giftBanner.setAdapter((banner, itemView, model, position) -> {
            GiftAdapter adapter = new GiftAdapter();
            adapter.setList((List<GiftRe>) model);
            adapter.setOnItemClickListener((a, view, p) -> selectListener.onPositionChanged(a, p));
            pages.put(position, adapter);
            RecyclerView list = (RecyclerView) itemView;
            list.setLayoutManager(new GridLayoutManager(activity, 4));
            list.setAdapter(adapter);
        });
        binding.giftBanner.setOnPageChangeListener(new GiftPageChangeListener(this));
        binding.giftIndicator.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.giftIndicator.setAdapter(giftAdapter);
        binding.rechargeButton.setOnClickListener(new DiamondRechargeClickListener(this));
        binding.sendButton.setOnClickListener(new GiftSendClickListener(this));
        HttpHelper.postForList(GIFT_LIST, new Object(), GiftRe.class, new GiftBannerCallback(this));
        HttpHelper.post(DIAMOND, new Object(), DiamondRe.class, new DiamondCountCallback(this));
    }

    /** Shows the panel. */
    public void show() {
        binding.giftPanelRoot.setVisibility(android.view.View.VISIBLE);
    }
}
