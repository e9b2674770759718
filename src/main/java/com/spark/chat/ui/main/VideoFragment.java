/*
 * Shows a vertically paged feed of videos in a ViewPager2 inside a pull-to-refresh layout and
 * plays the video on the selected page. It also handles greeting, chat, profile and video-call
 * taps on each item. The view model supplies pages through onDataChanged: page 1 replaces the
 * list, later pages append to it, and playVideo asks for another page when the position nears the
 * end. sessionId, which playVideo sets, ties the playing video to ChatSessionManager for pause,
 * resume and release. Removing an item, by a videoId from messageCountState or by a BlockEvent
 * that BlockEventObserver posts from messageTextState, first fake-drags the pager forward and then
 * deletes the item 200 ms later on handler.
 */
package com.spark.chat.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spark.chat.R;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.VideoAdapter;
import app.base.BaseListFragment;
import lifecycle.CallLauncher;
import u7.ChatMessageSender;
import app.AppConstants;
import app.ui.binding.AppConfig;
import databinding.FragmentVideoBinding;
import app.dialog.DiamondBackDialog;
import app.dialog.PayPromptDialog;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.GiftManager;
import app.http.request.ApiRequests;
import app.http.request.HttpHelper;
import adapter.listener.ItemChildClickAdapter;
import session.ChatSessionManager;
import app.util.Logger;
import app.util.ToastUtil;
import app.util.ViewFinder;

/***
 * @功能描述 视频Fragment
 */

public final class VideoFragment extends BaseListFragment<VideoViewModel, FragmentVideoBinding, VideoBean> implements ItemChildClickAdapter {

    /**
     * Main-thread handler for the delayed item removals; onDestroyView removes all its pending
     * callbacks, so none of them runs after the view is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until onViewCreated creates it; the click, data and play paths expect it to be set.
     */
    public VideoAdapter adapter;

    /**
     * Key from adapter.playerKeys of the last video that playVideo started. It is null until a
     * video starts, and it is passed to ChatSessionManager on pause and resume.
     */
    public String sessionId;

    /**
     * True until the first page-1 result arrives, so the initial load does not post
     * SelectCountryTask, while later refreshes that return items do.
     */
    public boolean firstLoad = true;

    public static final int INITIAL_PAGE_NUM = 0;

    /**
     * Registered on the pager in onViewCreated; only page selection acts, and the other overrides
     * just pass through to super.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Plays 200 ms after selection through playVideoWhenResumed, so a page selected while
            // the fragment isn't resumed starts on the next ON_RESUME instead.
            binding.refreshLayout.postDelayed(() -> {
                playVideoWhenResumed(VideoFragment.this, position);
            }, 200L);
        }
    };

    /**
     * Removes every item whose videoId equals i. For each match it releases the chat session if
     * one was started, queues a RemoveItemTask for that index 200 ms ahead, and meanwhile drags
     * the pager toward the next page, so the view has left the item before it goes. User input is
     * disabled around the fake drag so a touch cannot interfere with it.
     */
    public static void deleteVideo(VideoFragment videoFragment, int i) {
        Log.d(videoFragment.tag, "deleteVideo: videoId:" + i);
        for (int i2 = 0; i2 < videoFragment.adapter.getData().size(); i2++) {
            if (videoFragment.adapter.getData().get(i2).videoId == i) {
                if (videoFragment.sessionId != null) {
                    ChatSessionManager.release();
                }
                videoFragment.handler.postDelayed(new RemoveItemTask(videoFragment, i2), 200L);
                videoFragment.binding.viewPager.setUserInputEnabled(false);
                videoFragment.binding.viewPager.beginFakeDrag();
                // A negative offset drags toward the next page. With screenHeight 1920 the offset
                // is (-1920 * 2) / 3 = -1280 pixels, two thirds of the screen height.
                videoFragment.binding.viewPager.fakeDragBy(-AppConstants.screenHeight * 2 / 3);
                videoFragment.binding.viewPager.endFakeDrag();
                videoFragment.binding.viewPager.setUserInputEnabled(true);
            }
        }
    }

    /**
     * Plays position i at once if the fragment is resumed. Otherwise it adds a lifecycle observer
     * that plays i on the next ON_RESUME and then removes itself, so each deferred request plays
     * only once.
     */
    public static void playVideoWhenResumed(VideoFragment videoFragment, final int i) {
        Logger.debug(videoFragment.tag, "VideoFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED:" + videoFragment.getLifecycle().getCurrentState());
        if (videoFragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            videoFragment.playVideo(i);
        } else {
            videoFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        videoFragment.playVideo(i);
                        videoFragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * EventBus delivers BlockEvents here on the main thread while the fragment is registered,
     * between onViewCreated and onDestroyView. Every item whose user has the event's userStringId
     * goes through the same drag-then-delete sequence as deleteVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent blockEvent) {
        if (adapter != null) {
            if (adapter.getData().size() > 0) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).user.userStringId.equals(blockEvent.userStringId)) {
                        if (sessionId != null) {
                            ChatSessionManager.release();
                        }
                        final VideoBean removed = adapter.getData().get(i);
                        handler.postDelayed(new java.lang.Runnable() {
                            @Override 
                            public final void run() {
                                // Removes the captured item wherever it sits after the delay,
                                // so a list changed in between still loses the right item.
                                int i2 = adapter.getData().indexOf(removed);
                                // indexOf gives -1 when the item has already left the list, and
                                // then nothing is removed.
                                if (i2 >= 0) {
                                    adapter.getData().remove(i2);
                                    // notifyItemRemoved with the same index lets the pager animate
                                    // the single removal instead of rebinding every page.
                                    adapter.notifyItemRemoved(i2);
                                }
                            }
                        }, 200L);
                        binding.viewPager.setUserInputEnabled(false);
                        binding.viewPager.beginFakeDrag();
                        binding.viewPager.fakeDragBy(-AppConstants.screenHeight * 2 / 3);
                        binding.viewPager.endFakeDrag();
                        binding.viewPager.setUserInputEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the binding by hand. i records the ID being looked up, so the exception names the
        // first required view that is missing, e.g. vp2_video when the refresh layout is found but
        // the pager is not.
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);
        int i = R.id.srl_refresh;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(R.id.srl_refresh, inflate);
        if (smartRefreshLayout != null) {
            i = R.id.vp2_video;
            ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(R.id.vp2_video, inflate);
            if (viewPager2 != null) {
                FragmentVideoBinding fragmentVideoBinding = new FragmentVideoBinding((LinearLayout) inflate, smartRefreshLayout, viewPager2);
                binding = fragmentVideoBinding;
                return fragmentVideoBinding.root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the chat session whether or not sessionId was ever set.
        ChatSessionManager.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onViewCreated, so unregistered here together with the view.
        EventBus.getDefault().unregister(this);
        // ActionGuard and GiftManager entries are keyed by this fragment's toString(), the same
        // key onItemChildClick passes to ActionGuard.check.
        ActionGuard.ActionGuardHolder.INSTANCE.unregister(toString());
        GiftManager.GiftManagerHolder.INSTANCE.clearCallbacks(toString());
        // A null token removes every pending callback and message, including the delayed item
        // removals.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, final View view, final int i) {
        final VideoBean videoBean = adapter.getItem(i);
        int id = view.getId();
        if (id == R.id.iv_chat) {
            AppConfig.openP2PChat(getActivity(), videoBean.user, null);
        } else if (id == R.id.iv_hand) {
            // The greeting request is sent only when ActionGuard grants the check; a denial shows
            // a toast and sends nothing.
            ActionGuard.ActionGuardHolder.INSTANCE.check(toString(), new ActionGuard.ActionCallback() {
                @Override
                public void onDenied() {
                    ToastUtil.showText(VideoFragment.this.getString(R.string.get_vip_failed));
                }

                @Override
                public void onGranted(int code) {
                    VideoViewModel videoViewModel = VideoFragment.this.viewModel;
                    OnlyUserStringId onlyUserStringId = new OnlyUserStringId(videoBean.user.userStringId);
                    SayHiCallback sayHiCallback = new SayHiCallback(videoViewModel, videoBean, i);
                    HttpHelper.request("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", onlyUserStringId, HelloRe.class, sayHiCallback);
                }
            });
        } else if (id == R.id.iv_head) {
            ItInfoActivity.start(getActivity(), videoBean.user.userStringId);
        } else if (id == R.id.llt_video_call) {
            // The call target is the item tapped, kept from the click, so a list change while
            // the request is in flight does not move the call to another user.
            AllowCallReq allowCallReq = new AllowCallReq(adapter.getItem(i).user.imId, "videoChat");
            final int i2 = i;
            // The reply leads to one outcome: a permitted call, the VIP screen for non-members, or
            // a recharge dialog for members without enough diamonds. When the user is a member
            // with enough diamonds but the call is still refused, nothing happens.
            ApiRequests.Instance.instance.allowCall(allowCallReq, this, new HttpResponeListenerImpl() {
                @Override
                public void onFailure(String str, int i, Throwable th) {
                    ToastUtil.show(R.string.network_is_not_available, 0);
                }

                @Override
                public void onSuccess(String str, Object obj) {
                    AllowCallRe allowCallRe = (AllowCallRe) obj;
                    if (allowCallRe.allowCall) {
                        CallType callType = CallType.VIDEO;
                        VideoFragment.this.getActivity();
                        UserBean userBean2 = videoBean.user;
                        String str2 = allowCallRe.anchorAccid;
                        long j = allowCallRe.anchorId;
                        // The anchor account and ID from the reply are written onto the tapped
                        // user before startCall receives that user.
                        userBean2.realAccid = str2;
                        userBean2.realUserId = j;
                        CallLauncher.startCall(callType, userBean2);
                    } else if (!allowCallRe.member) {
                        VipActivity.start(getActivity());
                    } else if (!allowCallRe.enough) {
                        DiamondBackDialog diamondBackDialog = new DiamondBackDialog(getActivity());
                        String content = getString(R.string.diamond_not_enough_to_recharge);
                        TextView contentView = diamondBackDialog.titleView;
                        if (contentView != null) {
                            // The prompt text is HTML, so it is parsed with Html.fromHtml before
                            // it is shown; the null checks cover a dialog whose views are absent.
                            contentView.setText(Html.fromHtml(content));
                        }
                        String confirm = getString(R.string.buy_now);
                        TextView confirmView = diamondBackDialog.confirmView;
                        if (confirmView != null) {
                            confirmView.setText(confirm);
                        }
                        diamondBackDialog.listener = new DiamondOpenCallback(VideoFragment.this);
                        diamondBackDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void onDataChanged(PageRe obj) {
        PageRe pageRe = obj;
        if (pageRe.getPageReq().pageNum == 1) {
            adapter.setList((List) pageRe.getResponse());
            binding.refreshLayout.finishRefresh();
            // firstLoad is cleared only after this check, so the very first page-1 result never
            // posts the task.
            if (!firstLoad && ((java.util.List) pageRe.getResponse()).size() > 0) {
                binding.refreshLayout.postDelayed(new SelectCountryTask(this), 200L);
            }
            firstLoad = false;
        } else {
            adapter.addData((Collection) pageRe.getResponse());
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("---", "onPause");
        if (sessionId != null) {
            // Pauses by sessionId, the same key that onResume uses.
            ChatSessionManager.pause(sessionId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("---", "onResume");
        // Resumes only a session that playVideo started; before any video plays, sessionId is null
        // and nothing is resumed.
        String str = sessionId;
        if (str != null) {
            ChatSessionManager.resume(str);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("---", "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
        SmartRefreshLayout smartRefreshLayout = binding.refreshLayout;
        smartRefreshLayout.setOnRefreshListener(layout -> onRefresh());
        smartRefreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
        adapter = new VideoAdapter();
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Only these four child IDs reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_hand, R.id.iv_chat, R.id.llt_video_call, R.id.iv_head);
        VideoAdapter videoAdapter = adapter;
        videoAdapter.setOnItemChildClickListener((a, v, p) -> onItemChildClick(a, v, p));
        videoAdapter.actionListener = new VideoListActionHandler(this);
        viewModel.request.pageNum = 1;
        viewModel.loadData();
        // After the user is marked greeted, the "sayHi" payload lets the adapter update only that
        // part of the item at sayHiBack.position. A hi text message then goes to the user's IM
        // account through translateMessage, which is passed userBean.country.
        viewModel.sayHiState.observe(getViewLifecycleOwner(), new Observer<SayHiBack>() {
            @Override
            public void onChanged(SayHiBack sayHiBack) {
                ToastUtil.show(R.string.nice_to_meet_you, 0);
                // The VideoBean in the event is marked and greeted, so a list that shifted while
                // the request was in flight does not move the greeting to another user.
                sayHiBack.videoBean.user.hi = true;
                adapter.notifyItemChanged(sayHiBack.position, "sayHi");
                UserBean userBean = sayHiBack.videoBean.user;
                ChatMessageSender.translateMessage(MessageBuilder.createTextMessage(userBean.imId, SessionTypeEnum.P2P, getString(R.string.hi)), userBean.country, new EmptyRequestCallback());
            }
        });
        viewModel.errorData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Any load error ends the refresh spinner; a pending load-more is not finished
                // here.
                binding.refreshLayout.finishRefresh();
            }
        });
        viewModel.errorCodeState.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Codes 14 and 27 have their own handling; every other code shows the
                // greeting-failed toast.
                if (errorData.code == 14) {
                    // Code 14 opens a payment prompt whose confirmation goes to VipOpenCallback;
                    // the return skips the code checks below.
                    PayPromptDialog payPromptDialog = new PayPromptDialog(getActivity());
                    payPromptDialog.setTitle(getString(R.string.five_say_hello_to_recharge));
                    String confirm = getString(R.string.buy_now);
                    TextView confirmView = payPromptDialog.confirmView;
                    if (confirmView != null) {
                        confirmView.setText(confirm);
                    }
                    payPromptDialog.callback = new VipOpenCallback(VideoFragment.this);
                    payPromptDialog.showPopup();
                    return;
                }
                int i = errorData.code;
                if (i == 27) {
                    // A position out of the current list's range finds no item and is skipped.
                    if (adapter.getItemOrNull(((Integer) errorData.data).intValue()) != null) {
                        // Code 27 carries an item position in errorData.data as an Integer. That
                        // item's user is marked greeted and the whole list rebinds.
                        adapter.getItem(((Integer) errorData.data).intValue()).user.hi = true;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(R.string.sayhi_failed, 0);
                }
            }
        });
        viewModel.urlInfoState.observe(this, new UrlDataObserver());
        // Each string from messageTextState becomes a BlockEvent on EventBus, which getReportEvent
        // on this fragment receives.
        viewModel.messageTextState.observe(this, new BlockEventObserver());
        viewModel.errorInfoState.observe(this, new BlockErrorObserver());
        viewModel.urlDataState.observe(this, new OtherUrlDataObserver());
        // Each Integer is taken as a videoId, and deleteVideo removes the matching items.
        viewModel.messageCountState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                Log.d(VideoFragment.this.tag, "dislikeLiveData: onChanged:" + num);
                VideoFragment.deleteVideo(VideoFragment.this, num.intValue());
            }
        });
        viewModel.errorDetailState.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                Log.d(VideoFragment.this.tag, "dislikeErrorLiveData: onChanged:");
            }
        });
    }

    /**
     * The player is looked up through the view holder at layout position i. If that holder isn't
     * laid out yet, or lacks the player view, nothing plays and sessionId keeps its previous
     * value.
     */
    public final void playVideo(int i) {
        WooVideoPlayer wooVideoPlayer;
        Logger.info("playVideo", "----");
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if (recyclerView == null) {
            wooVideoPlayer = null;
        } else {
            BaseViewHolder baseViewHolderNullable = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
            wooVideoPlayer = (WooVideoPlayer) (baseViewHolderNullable == null ? null : baseViewHolderNullable.getViewOrNull(R.id.wvp_player));
        }
        if (wooVideoPlayer != null) {
            // sessionId comes from playerKeys at the same position, so pause, resume and release
            // act on the video now playing.
            sessionId = adapter.playerKeys.get(i);
            wooVideoPlayer.startPlayLogic();
        }
        // 距离列表末尾不足 6 条时预加载下一页
        if (adapter.getItemCount() - i <= 6) {
            // Example: with 20 items, position 14 gives 20 - 14 = 6 and loads more, while position
            // 13 gives 7 and does not. This check runs even when no player was found.
            viewModel.loadData();
        }
    }

    /** The video list's report, dislike and user-info actions: they act on this fragment. */
    public static final class VideoListActionHandler implements VideoAdapter.VideoActionListener {

        /**
         * The fragment the handler acts on, passed in by onViewCreated.
         */
        public final VideoFragment owner;

        public VideoListActionHandler(VideoFragment owner) {
            this.owner = owner;
        }
    }
}
