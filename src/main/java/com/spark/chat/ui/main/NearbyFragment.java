/*
 * Shows a list of nearby users and lets the user say hi, open a chat, start a video call or open a
 * profile from each row. loadNearbyUsers shows the loading view and posts the fetch through
 * NearbyLoadListener into the view model; onDataChanged and handleError then hide the loading view
 * and show the list, a retry header or an error holder. Say-hi taps go through ActionGuard, then
 * through NearbyListener into the view model, whose helloResult and helloError are observed in
 * initView. A successful hi posts a SayHiEvent that getHiEvent, on this or any other registered
 * subscriber, uses to flag matching rows. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.spark.chat.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.spark.chat.R;
import com.spark.chat.ui.setting.GetNearbyViewModel;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.NearbyRequest;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.event.SayHiEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import j8.BaseActivity;
import adapter.MsgBoxAdapter;
import app.base.BaseDataFragment;
import app.ui.binding.AppConfig;
import app.ui.binding.LayoutBinding;
import app.ui.binding.PagerBinding;
import lifecycle.CallLauncher;
import u7.ChatMessageSender;
import app.dialog.LoadingDialog;
import app.dialog.PayPromptDialog;
import app.lannelio.data.ActionGuard;
import billing.ViewHolderBinding;
import app.http.request.ApiRequests;
import app.http.request.HttpHelper;
import j3.PagerHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.util.ToastUtil;
import viewmodel.NearbyLoadListener;
import app.setting.ui.NearbyListener;
import app.util.ViewFinder;

import java.util.List;

public final class NearbyFragment extends BaseDataFragment<GetNearbyViewModel, PagerBinding, Object> {
    /**
     * Created in initView, so it is null before then; getHiEvent checks for that because events
     * can arrive at any time while registered.
     */
    public MsgBoxAdapter adapter;
    public static final int NONE = 0;

    @Override
    public void initView() {
        // 注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.viewModel.helloResult.observe(getViewLifecycleOwner(), data -> {
            ToastUtil.show(R.string.nice_to_meet_you, 0);
            // The position was captured when the row was tapped, and getItemOrNull returns null if
            // it is now out of range, for example after a reload replaced the list with a shorter
            // one.
            if (((this.adapter.getItemOrNull(data.position) != null) )) {
                NearbyBean nearby = (NearbyBean) this.adapter.getItem(data.position);
                // This fragment is itself a subscriber, so its own row gets its hi flag set
                // through getHiEvent.
                EventBus.getDefault().post(new SayHiEvent(nearby.userStringId));
                IMMessage message = MessageBuilder.createTextMessage(nearby.imId, SessionTypeEnum.P2P, getString(R.string.hi));
                // Passes the recipient's country along with the message; MessageSendCallback
                // ignores the outcome, so a failed send shows nothing.
                ChatMessageSender.translateMessage(message, nearby.country, new MessageSendCallback());
            }
        });
        this.viewModel.helloError.observe(getViewLifecycleOwner(), errorData -> {
            // Code 14 opens a prompt whose confirm button leads to the VIP screen through
            // RechargeDialogListener, while code 27 carries the row position in errorData.data.
            if (errorData.code == 14) {
                PayPromptDialog dialog = new PayPromptDialog(getActivity());
                dialog.setTitle(getString(R.string.five_say_hello_to_recharge));
                String confirmText = getString(R.string.buy_now);
                TextView confirmTextView = dialog.confirmView;
                // The confirm view may not exist yet, in which case the button keeps its default
                // text.
                if (confirmTextView != null) {
                    confirmTextView.setText(confirmText);
                }
                dialog.callback = new RechargeDialogListener(this);
                dialog.showPopup();
            } else if (errorData.code == 27) {
                if ((this.adapter.getItemOrNull((Integer) errorData.data) != null) ) {
                    ((NearbyBean) this.adapter.getItem((Integer) errorData.data)).hi = true;
                    // Refreshes the whole list so the row redraws with its hi flag set.
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.show(getString(R.string.sayhi_failed));
            }
        });
        // Both retry views run the same load; loadNearbyUsers hides them again before fetching.
        this.binding.headerBinding.rootView.setOnClickListener(view -> loadNearbyUsers());
        this.binding.emptyHolder.getRoot().setOnClickListener(view -> loadNearbyUsers());
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new MsgBoxAdapter(this);
        // Only these three child views report clicks to the listener below; taps elsewhere on a
        // row go to the item click listener.
        this.adapter.addChildClickViewIds(R.id.iv_nearby_sayhi, R.id.iv_nearby_send_msg, R.id.iv_nearby_videocall);
        this.adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.iv_nearby_sayhi) {
                // The guard is keyed by this fragment's toString value, and onAllowed runs only
                // when the guard permits the action.
                ActionGuard.ActionGuardHolder.INSTANCE.check(NearbyFragment.this.toString(), new ActionGuard.ActionCallback() {
                    @Override
                    public void onAllowed(int vipLevel) {
                        GetNearbyViewModel nearbyViewModel = NearbyFragment.this.viewModel;
                        OnlyUserStringId body = new OnlyUserStringId(((NearbyBean) adapter.getItem(i)).userStringId);
                        // The row position i is passed to NearbyListener so the helloResult and
                        // helloError observers can find the same row again.
                        HttpHelper.post("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", body, HelloRe.class,
                                new NearbyListener(nearbyViewModel, i));
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.show(getString(R.string.get_vip_failed));
                    }
                });
            } else if (view.getId() == R.id.iv_nearby_send_msg) {
                Gson gson = new Gson();
                // Gson serializes the nearby row and parses it as a UserBean, so fields are copied
                // by matching JSON names and fields with no counterpart are left at their
                // defaults.
                UserBean sendMsgBean = gson.fromJson(gson.toJson(this.adapter.getItem(i)), UserBean.class);
                AppConfig.openP2PChat(getActivity(), sendMsgBean, null);
            } else if (view.getId() == R.id.iv_nearby_videocall) {
                // Set the host activity's loading text and post its delayed loading message
                String loadingText = NearbyFragment.this.getResources().getString(R.string.str_loading);
                FragmentActivity activity = NearbyFragment.this.getActivity();
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    LoadingDialog loadingDialog = baseActivity.loadingDialog;
                    loadingDialog.message = loadingText;
                    if (loadingDialog.binding != null && !TextUtils.isEmpty(loadingText)) {
                        loadingDialog.binding.titleText.setText(loadingText);
                    }
                    // Removing any pending message first means repeated taps leave only one
                    // delayed message queued; if the host is not a BaseActivity, no loading
                    // feedback is shown.
                    baseActivity.handler.removeMessages(10001);
                    baseActivity.handler.sendEmptyMessageDelayed(10001, 200L);
                }
                // The call target is the item tapped, kept from the click, so a list change while
                // the request is in flight does not move the call to another user.
                final NearbyBean tapped = (NearbyBean) this.adapter.getItem(i);
                final AllowCallReq allowCallReq = new AllowCallReq(tapped.imId, "videoChat");
                // The request is made with this fragment passed in, and both outcomes call
                // notifyHostActivity before anything else.
                ApiRequests.Instance.instance.allowCall(allowCallReq, this, new HttpResponeListenerImpl() {
                    @Override
                    public void onFailure(String str, int code, Throwable th) {
                        NearbyFragment.this.notifyHostActivity();
                        ToastUtil.show(R.string.network_is_not_available, 0);
                    }

                    @Override
                    public void onSuccess(String str, Object data) {
                        AllowCallRe allowCallRe = (AllowCallRe) data;
                        NearbyFragment.this.notifyHostActivity();
                        // Only one branch runs: a permitted call starts at once, a non-member goes
                        // to the VIP screen, a member without enough balance goes to the diamond
                        // screen, and any other combination does nothing.
                        if (allowCallRe.allowCall) {
                            Gson gson2 = new Gson();
                            UserBean userBean2 = gson2.fromJson(gson2.toJson(tapped), UserBean.class);
                            // The anchor account and id from the response replace the real account
                            // and user id copied from the tapped row.
                            userBean2.realAccid = allowCallRe.anchorAccid;
                            userBean2.realUserId = allowCallRe.anchorId;
                            CallLauncher.launchCall(CallType.VIDEO, userBean2);
                        } else if (!allowCallRe.member) {
                            VipActivity.start(NearbyFragment.this.getActivity());
                        } else if (!allowCallRe.enough) {
                            DiamondActivity.start(NearbyFragment.this.getActivity(), false);
                        }
                    }
                });
            }
        });
        // A tap on the row itself, outside the three action icons, opens that user's profile by
        // userStringId.
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> ItInfoActivity.start(getActivity(), ((NearbyBean) adapter.getItem(i)).userStringId));
        this.binding.recyclerView.setAdapter(this.adapter);
        // The first load starts as soon as the view is set up.
        loadNearbyUsers();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_nearby, viewGroup, false);
        // i and i2 always hold the id of the view looked up last, so the exception names the one
        // that is missing; for example, if llt_network is absent, i is llt_network when the final
        // throw runs.
        int i = R.id.llt_loading;
        View findView = ViewFinder.findView(R.id.llt_loading, inflate);
        if (findView != null) {
            PagerHolder bind = new PagerHolder(findView);
            i = R.id.llt_network;
            View findView2 = ViewFinder.findView(R.id.llt_network, inflate);
            if (findView2 != null) {
                // The arguments 4 and the same view passed twice are handed to ViewHolderBinding
                // as they stand.
                ViewHolderBinding viewHolderBinding = new ViewHolderBinding(4, (LinearLayout) findView2, findView2);
                i = R.id.llt_nodata;
                View findView3 = ViewFinder.findView(R.id.llt_nodata, inflate);
                if (findView3 != null) {
                    int i2 = R.id.iv_empty;
                    ImageView imageView = (ImageView) ViewFinder.findView(R.id.iv_empty, findView3);
                    if (imageView != null) {
                        i2 = R.id.tv_title;
                        TextView textView = (TextView) ViewFinder.findView(R.id.tv_title, findView3);
                        if (textView != null) {
                            LayoutBinding layoutBinding = new LayoutBinding((LinearLayout) findView3, imageView, textView);
                            i = R.id.rlt_nearby_title;
                            // The title layout is only checked for presence and is not kept in the
                            // binding.
                            if (((RelativeLayout) ViewFinder.findView(R.id.rlt_nearby_title, inflate)) != null) {
                                i = R.id.rv_nearby;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.rv_nearby, inflate);
                                if (recyclerView != null) {
                                    PagerBinding pagerBinding = new PagerBinding((RelativeLayout) inflate, bind, viewHolderBinding, layoutBinding, recyclerView);
                                    this.binding = pagerBinding;
                                    return inflate;
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(findView3.getResources().getResourceName(i2)));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public void loadNearbyUsers(){
        // Showing the loading view and hiding both retry views first means a retry tap hides
        // itself until the new result arrives.
        this.binding.pagerHolder.root.setVisibility(View.VISIBLE);
        this.binding.headerBinding.rootView.setVisibility(View.GONE);
        this.binding.emptyHolder.getRoot().setVisibility(View.GONE);
        GetNearbyViewModel nearbyViewModel = this.viewModel;
        NearbyRequest request = new NearbyRequest(50);
        // The result is delivered to NearbyLoadListener, which holds the view model, not to this
        // method.
        HttpHelper.postForList("/WGmq9Vu1s_lCuLgGgjWEEw==/UHs0YTaDwQcbkn-dFzRi4ovFX2v0QQRAWxlgQZGJdSg=", request, NearbyBean.class,
                new NearbyLoadListener(nearbyViewModel));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the fragment itself is destroyed, so the fragment keeps receiving
        // events while its view is torn down and rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, so it can touch the adapter directly; when posted from the main
     * thread, as in initView, EventBus delivers it before post returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent sayHiEvent) {
        if (this.adapter != null && this.adapter.getItemCount() > 0) {
            int i = 0;
            while (true) {
                // Every row is checked, so all rows with a matching userStringId are flagged, and
                // the list is refreshed once per match.
                if (i >= this.adapter.getItemCount()) {
                    break;
                }
                if (((NearbyBean) this.adapter.getItem(i)).userStringId.equals(sayHiEvent.userStringId)) {
                    ((NearbyBean) this.adapter.getItem(i)).hi = true;
                    this.adapter.notifyDataSetChanged();
                }
                i++;
            }
        }
    }

    @Override
    public void onDataChanged(Object obj) {
        // The cast is unchecked; onDataChanged expects a list of NearbyBean.
        List<NearbyBean> list = (List<NearbyBean>) obj;
        this.binding.pagerHolder.root.setVisibility(View.GONE);
        // An empty or null result shows the header view and leaves the adapter's current list
        // unchanged; only a non-empty result replaces it.
        if (list == null || list.size() == 0) {
            this.binding.headerBinding.rootView.setVisibility(View.VISIBLE);
        } else {
            this.adapter.setList(list);
        }
    }

    @Override
    public void handleError(ErrorData errorData) {
        // Any error hides the loading view and shows the empty holder, whose click listener from
        // initView retries the load.
        this.binding.pagerHolder.root.setVisibility(View.GONE);
        this.binding.emptyHolder.getRoot().setVisibility(View.VISIBLE);
    }
}
