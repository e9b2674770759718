/*
 * Shows a two-column grid of popular users below a header strip of banner users, and drives chat,
 * greeting, video-call and batch-greeting actions for them. onViewCreated binds the view-model
 * LiveData observers, the adapters and the click handlers, then posts the first banner request.
 * Results come back through that LiveData or through the listener classes in this package. The
 * page and country fields decide which slice is requested and which responses are applied.
 * EventBus events for greetings and blocks change the shared list, so the subscription is added in
 * onViewCreated and removed in onDestroy.
 */
package app.prevalent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spark.chat.R;
import com.spark.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.SayHiEvent;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseViewModelFragment;
import u7.ChatMessageSender;
import app.dialog.LoadingDialog;
import app.dialog.PayPromptDialog;
import app.dialog.SayHiDialog;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import app.http.request.ApiRequests;
import com.lannelio.woodata.entities.request.AllowCallReq;
import app.http.request.HttpHelper;
import app.ui.binding.AppConfig;
import app.ui.binding.HeaderListBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.RefreshListBinding;
import app.lannelio.data.ActionGuard;
import adapter.HotHeadAdapter;
import adapter.PrevalantReportAdapter;
import adapter.listener.ItemChildClickAdapter;
import adapter.listener.ItemChildClickListener;
import refresh.RefreshListener;
import app.util.ViewFinder;
import app.util.Logger;
import app.util.ToastUtil;
import j8.BaseActivity;
import footer.LoadMoreFooter;

public final class PrevalentFragment extends BaseViewModelFragment<PrevalentViewModel, RefreshListBinding> implements RefreshListener, ItemChildClickListener {

    /**
     * Grid adapter for the popular list. The banner header is attached to it as a header view, and
     * the click handlers, observers and event methods all read or mutate its data.
     */
    public PrevalantReportAdapter userAdapter;

    /**
     * Kept as fields so these exact observer instances are the ones registered on the view-model
     * LiveData under the view lifecycle owner.
     */
    public Observer<PopularListWrapBean> listObserver;

    public Observer<ErrorData> errorObserver;

    public UrlDataObserver urlObserver;

    /**
     * Adapter for the horizontal banner strip. Its selected flag is true when batch greeting is
     * not allowed, and BatchSayHiListener reads its data for the batch ids.
     */
    public HotHeadAdapter hotAdapter;
    //请求分页用的参数
    public int page = 1;

    /**
     * Country filter sent with each list request. The list observer drops any response whose
     * request country differs from this value. It is saved and restored across recreation.
     */
    public String country = "";

    public HeaderListBinding hotHeaderBinding;

    /**
     * Main-thread handler whose pending callbacks and messages are all cleared in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prevalent, container, false);
        // missingId always holds the id of the view being looked up, so the exception below names
        // the first required view that is absent.
        int missingId = R.id.rv_popular;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_popular, view);
        if (recyclerView != null) {
            missingId = R.id.srl_popular;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(R.id.srl_popular, view);
            if (refreshLayout != null) {
                RefreshListBinding refreshListBinding = new RefreshListBinding((LinearLayout) view, recyclerView, refreshLayout);
                // Stored in the base class's binding field, which onViewCreated and every observer
                // read afterwards.
                binding = refreshListBinding;
                return refreshListBinding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because a recreated view calls this again, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Both the pull-to-refresh and load-more gestures start disabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        listObserver = new Observer<PopularListWrapBean>() {
            @Override
            public void onChanged(@Nullable PopularListWrapBean popularListWrapBean) {
                // The page advances only when a non-empty slice arrives, so an empty reply makes
                // the next load-more ask for the same page again. Example: page 1 returns 20 users
                // and page becomes 2; page 2 returns none and page stays 2.
                if (popularListWrapBean.list != null && popularListWrapBean.list.size() > 0) {
                    page++;
                }
                // A refresh replaces the list and stops the refresh indicator. Any other request
                // type appends and stops the load-more indicator. Either way the rows change only
                // if the reply's country matches the current one, so a stale reply for an earlier
                // country is ignored.
                if (popularListWrapBean.requestType.equalsIgnoreCase("refresh")){
                    if (popularListWrapBean.prevalentReq.country.equals(country)) {
                        userAdapter.setList(popularListWrapBean.list);
                    }
                    binding.refreshLayout.finishRefresh();
                }else {
                    if (popularListWrapBean.prevalentReq.country.equals(country)) {
                        userAdapter.addData((popularListWrapBean.list));
                    }
                    binding.refreshLayout.finishLoadMore();
                }

            }
        };
        errorObserver = new Observer<ErrorData>() {
            @Override
            public void onChanged(@Nullable ErrorData errorData) {
                // An error does not say which request failed, so both indicators are stopped.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        };
        urlObserver = new UrlDataObserver();
        viewModel.listLiveData.observe(getViewLifecycleOwner(), listObserver);
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), errorObserver);
        viewModel.urlLiveData.observe(getViewLifecycleOwner(), urlObserver);
        // A successful single greeting. The position in the reply picks the row, a SayHiEvent lets
        // getHiEvent mark matching rows as greeted, and a text greeting goes through the
        // translating sender with the user's country.
        viewModel.helloData.observe(getViewLifecycleOwner(), new Observer<HelloRe>() {
            @Override
            public void onChanged(HelloRe helloRe) {
                ToastUtil.showRes(R.string.nice_to_meet_you, 0);
                // getItemOrNull guards against the list having changed between the tap and the
                // reply.
                if (userAdapter.getItemOrNull(helloRe.position) != null) {
                    UserBean item = (UserBean) userAdapter.getItem(helloRe.position);
                    EventBus.getDefault().post(new SayHiEvent(item.userStringId));
                    IMMessage im = MessageBuilder.createTextMessage(item.imId, SessionTypeEnum.P2P, getString(R.string.hi));
                    ChatMessageSender.translateMessage(im, item.country, new GreetCallback());
                }
            }
        });
        viewModel.sayHiErrorData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Code 14 opens a recharge prompt wired to VipDialogListener. Code 27 marks the
                // row at the position carried in data as already greeted. Any other code shows a
                // generic failure toast.
                if (errorData.code == 14){
                    PayPromptDialog payPromptDialog = new PayPromptDialog(getActivity());
                    payPromptDialog.setTitle(getString(R.string.five_say_hello_to_recharge));
                    String buyNow = getString(R.string.buy_now);
                    TextView buyView = payPromptDialog.confirmView;
                    if (buyView != null) {
                        buyView.setText(buyNow);
                    }
                    payPromptDialog.callback = new VipDialogListener(PrevalentFragment.this);
                    payPromptDialog.showPopup();
                }else if (errorData.code == 27){
                    // For code 27, data is cast to Integer, so it must hold the row position.
                    if (userAdapter.getItemOrNull((Integer) errorData.data) != null){
                        ((UserBean) userAdapter.getItem((Integer) errorData.data)).hi = true;
                        userAdapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtil.showText(getString(R.string.sayhi_failed));
                }
            }
        });

        binding.refreshLayout.setRefreshHeader(new MaterialHeader(getActivity(), null));
        binding.refreshLayout.setRefreshFooter(new LoadMoreFooter(getActivity()));
        //刷新监听
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
        // Two columns for the popular grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        userAdapter = new PrevalantReportAdapter(0);
        hotHeaderBinding = inflateHotHeader();
        userAdapter.addHeaderView(hotHeaderBinding.rootView, -1, LinearLayout.VERTICAL);
        LinearLayoutManager horizontal = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        hotHeaderBinding.recyclerView.setLayoutManager(horizontal);
        hotAdapter = new HotHeadAdapter();
        hotHeaderBinding.recyclerView.setAdapter(hotAdapter);
        // The header stays hidden until banner data arrives, and a banner error hides it again.
        hotHeaderBinding.rootView.setVisibility(View.GONE);
        binding.recyclerView.setAdapter(userAdapter);

        // Only these three child views are routed to the child-click handler below.
        userAdapter.addChildClickViewIds(R.id.iv_blue_chat_with_somebody, R.id.iv_pink_greet_somebody, R.id.iv_video_call);
        userAdapter.setOnItemClickListener((a, v, p) -> onPositionChanged(a, p));
        ItemChildClickAdapter childClicks = new ItemChildClickAdapter() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
                if (v.getId() == R.id.iv_blue_chat_with_somebody) {
                    AppConfig.openP2PChat(getActivity(), (UserBean) userAdapter.getItem(position), null);
                } else if (v.getId() == R.id.iv_pink_greet_somebody){
                    // The guard check is keyed by this fragment's toString, the same key cancelled
                    // in onDestroyView, so a pending check does not outlive the view.
                    ActionGuard.ActionGuardHolder.instance.check(PrevalentFragment.this.toString(), new ActionGuard.ActionCallback() {
                        @Override
                        public void onFailed() {
                            ToastUtil.showText(getString(R.string.get_vip_failed));
                        }

                        @Override
                        public void onResult(int newMemberFlag) {
                            // The tapped position goes to HelloRequestListener along with the view
                            // model, so the reply handling can find the same row again.
                            OnlyUserStringId id = new OnlyUserStringId(((UserBean) userAdapter.getItem(position)).userStringId);
                            HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", id,
                                    HelloRe.class, new HelloRequestListener(viewModel, position));
                        }
                    });

                } else if (v.getId() == R.id.iv_video_call){
                    DiamondEnoughReq req = new DiamondEnoughReq();
                    req.type = "videoChat";
                    req.stringId = ((UserBean) userAdapter.getItem(position)).userStringId;
                    UserBean userBean = (UserBean) userAdapter.getItem(position);
                    String tips = getResources().getString(R.string.str_loading);
                    FragmentActivity activity = getActivity();
                    // Only a BaseActivity host gets the loading text. Its handler then has any
                    // pending message 10001 removed and one re-queued with a 200 ms delay, so
                    // rapid taps leave a single queued message.
                    if  (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        LoadingDialog dialog = baseActivity.loadingDialog;
                        dialog.message = tips;
                        if (dialog.binding != null && !TextUtils.isEmpty(tips)) {
                            dialog.binding.titleText.setText(tips);
                        }
                        baseActivity.handler.removeMessages(10001);
                        baseActivity.handler.sendEmptyMessageDelayed(10001, 200L);
                    }
                    AllowCallReq allowCallReq = new AllowCallReq(userBean.imId, "videoChat");
                    // The fragment is passed to the request as its owner. AllowCallListener
                    // decides between starting the call, the VIP page and the diamond page.
                    ApiRequests.Instance.instance.allowCall(allowCallReq, PrevalentFragment.this, new AllowCallListener(PrevalentFragment.this, userBean));


                }
            }
        };
        userAdapter.setOnItemChildClickListener((a, v, p) -> childClicks.onItemChildClick(a, v, p));
        viewModel.bannerData.observe(getViewLifecycleOwner(), new Observer<GetRandomUser4Banner>() {
            @Override
            public void onChanged(GetRandomUser4Banner banner) {
                hotHeaderBinding.rootView.setVisibility(View.VISIBLE);
                // selected is the inverse of allowBatchHi. When it is set, the header click shows
                // the once-a-day toast instead of opening the dialog.
                hotAdapter.selected = !banner.allowBatchHi;
                hotAdapter.setList(banner.users);
                hotHeaderBinding.headerBinding.label.setText(R.string.str_greeting);
                hotHeaderBinding.headerBinding.icon.setVisibility(View.VISIBLE);
                // Starts the header icon pulse each time banner data arrives.
                startAnime();
            }
        });
        viewModel.bannerErrorData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                hotHeaderBinding.rootView.setVisibility(View.GONE);
            }
        });
        //banner中的点击事件
        hotHeaderBinding.headerBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When batch greeting is allowed, the dialog gets BatchSayHiListener as its
                // confirm handler but is shown only after the action guard answers, through
                // DialogResultListener.
                if (hotAdapter.selected) {
                    ToastUtil.showRes(R.string.hint_each_day_say_hi_once, 0);
                } else {
                    SayHiDialog sayHiDialog = new SayHiDialog(getActivity());
                    sayHiDialog.listener = new BatchSayHiListener(PrevalentFragment.this, sayHiDialog);
                    ActionGuard.ActionGuardHolder.instance.check(PrevalentFragment.this.toString(), new DialogResultListener(sayHiDialog));
                }
            }
        });
        //跳转页面
        hotAdapter.setOnItemClickListener((adapter, v, position) -> {
                UserBean item = hotAdapter.getItem(position);
                ItInfoActivity.start(getActivity(), item.userStringId);
        });
        // After a successful batch greeting, the banner is requested again to get fresh users and
        // allowBatchHi. A greeting then goes to every banner user who has an IM id. The loop uses
        // the list still in the adapter, because the new banner reply arrives later. s is the
        // dialog text; when it is null the default greeting string is sent.
        viewModel.batchSayHiData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/i3ptUyrOc2c8rzeCLCwFjveLIkI_Z2TzuBWSsWSgPOc=",
                        new Object(), GetRandomUser4Banner.class, new BannerRequestListener(viewModel));
                //for循环发打招呼消息
                for (UserBean userBean : hotAdapter.getData()) {
                    if (userBean != null && !TextUtils.isEmpty(userBean.imId)) {
                        String message = getString(R.string.hi);
                        if (null != s) {
                            message = s;
                        }
                        IMMessage im = MessageBuilder.createTextMessage(userBean.imId, SessionTypeEnum.P2P, message);
                        ChatMessageSender.translateMessage(im, userBean.country, new SayHiCallback());
                    }
                }
                ToastUtil.showRes(R.string.str_say_hello_success, 0);
            }
        });
        viewModel.batchSayHiErrorData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String errorData) {
                // The error text itself is not shown, only a generic failure toast.
                ToastUtil.showText(getString(R.string.sayhi_failed));
            }
        });
        //请求Banner
        HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/i3ptUyrOc2c8rzeCLCwFjveLIkI_Z2TzuBWSsWSgPOc=",
                new Object(), GetRandomUser4Banner.class, new BannerRequestListener(viewModel));
    }

    //手动绑定头部布局，缺少控件时抛出异常
    private HeaderListBinding inflateHotHeader() {
        // Inflated with no parent because the view becomes an adapter header. The image and name
        // views are looked up inside the head row, while the banner list is looked up in the root.
        // missingHeadId moves to the next required id after each view is found, so the exception
        // names the first one missing.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.header_hot, null, false);
        int missingId = R.id.ll_head_hot;
        View headView = ViewFinder.findChildViewById(R.id.ll_head_hot, rootView);
        if (headView != null) {
            int missingHeadId = R.id.iv_hot_head_head;
            ImageView headImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_hot_head_head, headView);
            if (headImage != null) {
                missingHeadId = R.id.iv_hot_say;
                ImageView sayImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_hot_say, headView);
                if (sayImage != null) {
                    LinearLayout headLayout = (LinearLayout) headView;
                    TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tv_hot_head_name, headView);
                    if (nameView != null) {
                        IconTextBinding headerBinding = new IconTextBinding(headImage, sayImage, headLayout, nameView);
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView_hot, rootView);
                        if (recyclerView != null) {
                            return new HeaderListBinding((LinearLayout) rootView, headerBinding, recyclerView);
                        }
                        missingId = R.id.recyclerView_hot;
                        String resourceName = rootView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    missingHeadId = R.id.tv_hot_head_name;
                }
            }
            String resourceName = headView.getResources().getResourceName(missingHeadId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent event) {
        if (userAdapter != null && userAdapter.getItemCount() > 0) {
            for (int i = 0; i < userAdapter.getData().size(); i++) {
                if (((UserBean) userAdapter.getItem(i)).userStringId.equals(event.userStringId)) {
                    ((UserBean) userAdapter.getItem(i)).hi = true;
                    userAdapter.notifyDataSetChanged();
                }
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent event) {
        if (userAdapter != null && userAdapter.getData() != null && userAdapter.getData().size() > 0) {
            Iterator<UserBean> iterator = userAdapter.getData().iterator();
            while (iterator.hasNext()){
                UserBean next = iterator.next();
                String id = next.userStringId;
                if (id.equals(event.userStringId)) {
                    iterator.remove();
                }
            }
            userAdapter.notifyDataSetChanged();
        }
    }

    private void startAnime(){
        AnimatorSet animatorSet = new AnimatorSet();
        if (animatorSet.isRunning()) {
            return;
        }
        // Each 2-second cycle scales the header icon between full and 70% size twice. X and Y play
        // together, and a repeat count of -1 makes them repeat forever.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(hotHeaderBinding.headerBinding.icon, "scaleX", 1f, 0.7f, 1f, 0.7f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(hotHeaderBinding.headerBinding.icon, "scaleY", 1f, 0.7f, 1f, 0.7f, 1f);
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }


    @Override
    public void onLoadMore() {
        // Asks for 20 users of the current page, the counter the list observer advanced after the
        // last non-empty slice.
        viewModel.loadPopularList(page, 20, country, "loadmore");
    }

    @Override
    public void onPositionChanged(@NonNull BaseQuickAdapter adapter, int position) {
        UserBean item = (UserBean) userAdapter.getItem(position);
        ItInfoActivity.start(getActivity(), item.userStringId);

    }

    @Override
    public void onRefresh() {

        // Resetting to 1 means that after a non-empty first page, the observer's increment makes
        // the next load-more ask for page 2.
        page = 1;
        viewModel.loadPopularList(page, 20, country, "refresh");
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only when the fragment is recreated from saved state. The country is restored and
        // an automatic refresh reloads the list for it.
        if (savedInstanceState != null){
            country = savedInstanceState.getString("country");
            if (binding != null && binding.refreshLayout != null){
                binding.refreshLayout.autoRefresh();
            }

        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onActivityCreated reads back.
        outState.putString("country", country);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("---", "onResume");
        ((BaseActivity) getActivity()).setStatusBarDarkFont(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("---", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("---", "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending action guard check made with this fragment's key, so its callbacks
        // never reach a destroyed view.
        ActionGuard.ActionGuardHolder.instance.cancel(toString());
    }

    @Override
    public void onDestroy() {
        // Stops event delivery and drops all messages still queued on the fragment's handler
        // before the base class tears down.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
