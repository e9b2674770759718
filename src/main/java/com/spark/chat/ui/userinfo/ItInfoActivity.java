package com.spark.chat.ui.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.UserBean;
import com.spark.chat.R;
import com.spark.chat.ui.report.ReportActivity;

import adapter.OtherPhotosAdapter;
import adapter.OtherVideosAdapter;
import app.dialog.DiamondBackDialog;
import app.imageload.ImageLoader;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.GiftManager;
import app.ui.binding.AppConfig;
import app.util.ToastUtil;
import j1.BaseBinding;
import j8.BaseViewModelActivity;
import userinfo.callbacks.DiamondDialogCallback;
import userinfo.callbacks.ItInfoErrorObserver;
import userinfo.callbacks.ItInfoHelloObserver;
import userinfo.callbacks.ItInfoCallCostCallback;
import userinfo.callbacks.ItInfoImageClickCallback;
import userinfo.callbacks.ItInfoImagesObserver;
import userinfo.callbacks.ItInfoLoadingObserver;
import userinfo.callbacks.ItInfoNoopErrorObserver;
import userinfo.callbacks.ItInfoNoopUrlObserver;
import userinfo.callbacks.ItInfoPriceObserver;
import userinfo.callbacks.ItInfoSayHiErrorObserver;
import userinfo.callbacks.ItInfoScoreObserver;
import userinfo.callbacks.ItInfoStartObserver;
import userinfo.callbacks.ItInfoTouchListener;
import userinfo.callbacks.ItInfoVideoClickCallback;
import userinfo.callbacks.ItInfoVideosObserver;
import userinfo.callbacks.ScoreTagAdapter;
import userinfo.callbacks.SpacingItemDecoration;

/**
 * Another user's profile page, for the user whose string id comes in "userStringId": name, photos,
 * videos, score and its tags, call prices, video and voice calls, say hi, follow, block, report and chat.
 */
public class ItInfoActivity extends BaseViewModelActivity<ItInfoViewModel, ItInfoActivity.Binding> {
    public UserBean user;
    public String userStringId;
    public final OtherPhotosAdapter photosAdapter = new OtherPhotosAdapter();
    public final OtherVideosAdapter videosAdapter = new OtherVideosAdapter();
    public final ScoreTagAdapter scoreTagAdapter = new ScoreTagAdapter();

    public static void start(Context context, String userStringId) {
        Intent intent = new Intent(context, ItInfoActivity.class);
        intent.putExtra("userStringId", userStringId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks for a diamond recharge when the balance is short of a call. */
    public static void showRechargeDialog(ItInfoActivity activity) {
        DiamondBackDialog dialog = new DiamondBackDialog(activity);
        dialog.listener = new DiamondDialogCallback(activity);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_it_info);
        binding = new Binding(this);
        userStringId = getIntent().getStringExtra("userStringId");
        binding.imagesContainer.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imagesContainer.addItemDecoration(new SpacingItemDecoration(8));
        binding.imagesContainer.setAdapter(photosAdapter);
        binding.videosContainer.setLayoutManager(new GridLayoutManager(this, 3));
        binding.videosContainer.setAdapter(videosAdapter);
        binding.scoreTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.scoreTags.setAdapter(scoreTagAdapter);
        photosAdapter.setOnItemClickListener((a, v, position) ->
                ActionGuard.Holder.INSTANCE.request(toString(), new ItInfoImageClickCallback(this, position)));
        videosAdapter.setOnItemClickListener((a, v, position) ->
                ActionGuard.Holder.INSTANCE.request(toString(), new ItInfoVideoClickCallback(this, position)));
        binding.contentHolder.getView().setOnTouchListener(new ItInfoTouchListener(this));

        viewModel.dataStart.observe(this, new ItInfoLoadingObserver(this));
        viewModel.dataError.observe(this, new ItInfoErrorObserver(this));
        viewModel.data.observe(this, o -> showUser((UserBean) o));
        viewModel.photosStart.observe(this, new ItInfoNoopUrlObserver());
        viewModel.otherImages.observe(this, new ItInfoImagesObserver(this));
        viewModel.otherImagesError.observe(this, new ItInfoNoopErrorObserver());
        viewModel.otherVideos.observe(this, new ItInfoVideosObserver(this));
        viewModel.otherVideosError.observe(this, new ItInfoNoopErrorObserver());
        viewModel.score.observe(this, new ItInfoScoreObserver(this));
        viewModel.scoreError.observe(this, new ItInfoNoopErrorObserver());
        viewModel.prices.observe(this, new ItInfoPriceObserver(this));
        viewModel.hello.observe(this, new ItInfoHelloObserver(this));
        viewModel.helloError.observe(this, new ItInfoSayHiErrorObserver(this));
        viewModel.relation.observe(this, u -> {
            dismissLoading();
            showRelation(u);
        });
        viewModel.relationError.observe(this, new ItInfoErrorObserver(this));

        binding.helloButton.setOnClickListener(v -> viewModel.sayHi(user));
        binding.followButton.setOnClickListener(v -> {
            new ItInfoStartObserver(this).onChanged(null);
            viewModel.changeRelation(user, false);
        });
        binding.blockButton.setOnClickListener(v -> {
            new ItInfoStartObserver(this).onChanged(null);
            viewModel.changeRelation(user, true);
        });
        binding.reportButton.setOnClickListener(v -> startActivity(new Intent(this, ReportActivity.class)
                .putExtra("userStringId", userStringId)));
        binding.chatButton.setOnClickListener(v -> AppConfig.openP2PChat(this, user, null));
        // The call buttons check the diamonds through GiftManager; ItInfoCallCostCallback starts the call
        // (lifecycle.CallLauncher.startCall) or asks for a recharge.
        binding.videoCallButton.setOnClickListener(v -> GiftManager.GiftManagerHolder.INSTANCE.checkDiamond(toString(),
                "videoChat", userStringId, new ItInfoCallCostCallback(this)));
        binding.voiceCallButton.setOnClickListener(v -> GiftManager.GiftManagerHolder.INSTANCE.checkDiamond(toString(),
                "voiceChat", userStringId, new ItInfoCallCostCallback(this)));
        viewModel.load(userStringId);
    }

    public void showUser(UserBean u) {
        user = u;
        binding.loadingHolder.layout.setVisibility(View.GONE);
        binding.contentHolder.getView().setVisibility(View.VISIBLE);
        binding.nameText.setText(u.nickname);
        ImageLoader.load(this, u.icon, binding.iconView);
        binding.helloButton.setVisibility(u.hi ? View.GONE : View.VISIBLE);
        binding.helloDoneView.setVisibility(u.hi ? View.VISIBLE : View.GONE);
        showRelation(u);
    }

    public void showRelation(UserBean u) {
        binding.followButton.setText(u.followed ? R.string.it_info_unfollow : R.string.it_info_follow);
    }

    /** The page's views. */
    public static final class Binding implements BaseBinding {
        public final Holder loadingHolder;
        public final Holder contentHolder;
        public final TextView nameText;
        public final android.widget.ImageView iconView;
        public final View helloButton;
        public final View helloDoneView;
        public final RecyclerView imagesContainer;
        public final View imagesTitle;
        public final View imagesMore;
        public final RecyclerView videosContainer;
        public final View videosTitle;
        public final View videosMore;
        public final TextView voiceCallCost;
        public final TextView videoCallCost;
        public final RatingBar ratingBar;
        public final TextView scoreText;
        public final View scoreLayout;
        public final RecyclerView scoreTags;
        public final View tipView;
        public final TextView followButton;
        public final View blockButton;
        public final View reportButton;
        public final View chatButton;
        public final View videoCallButton;
        public final View voiceCallButton;

        public Binding(Activity a) {
            loadingHolder = new Holder(a.findViewById(R.id.it_info_loading));
            contentHolder = new Holder(a.findViewById(R.id.it_info_content));
            nameText = a.findViewById(R.id.tv_it_info_name);
            iconView = a.findViewById(R.id.iv_it_info_icon);
            helloButton = a.findViewById(R.id.btn_it_info_hello);
            helloDoneView = a.findViewById(R.id.tv_it_info_hello_done);
            imagesContainer = a.findViewById(R.id.rv_it_info_photos);
            imagesTitle = a.findViewById(R.id.tv_it_info_photos);
            imagesMore = a.findViewById(R.id.tv_it_info_photos_more);
            videosContainer = a.findViewById(R.id.rv_it_info_videos);
            videosTitle = a.findViewById(R.id.tv_it_info_videos);
            videosMore = a.findViewById(R.id.tv_it_info_videos_more);
            voiceCallCost = a.findViewById(R.id.tv_it_info_voice_cost);
            videoCallCost = a.findViewById(R.id.tv_it_info_video_cost);
            ratingBar = a.findViewById(R.id.rb_it_info_score);
            scoreText = a.findViewById(R.id.tv_it_info_score);
            scoreLayout = a.findViewById(R.id.ll_it_info_score);
            scoreTags = a.findViewById(R.id.rv_it_info_score_tags);
            tipView = a.findViewById(R.id.tv_it_info_tip);
            followButton = a.findViewById(R.id.btn_it_info_follow);
            blockButton = a.findViewById(R.id.btn_it_info_block);
            reportButton = a.findViewById(R.id.btn_it_info_report);
            chatButton = a.findViewById(R.id.btn_it_info_chat);
            videoCallButton = a.findViewById(R.id.btn_it_info_video_call);
            voiceCallButton = a.findViewById(R.id.btn_it_info_voice_call);
        }

        public View getRoot() {
            return contentHolder.layout;
        }
    }

    /** An included part of the page, reached by its root. */
    public static final class Holder {
        public final View layout;

        public Holder(View layout) {
            this.layout = layout;
        }

        public View getView() {
            return layout;
        }
    }
}
