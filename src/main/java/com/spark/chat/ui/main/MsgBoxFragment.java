package com.spark.chat.ui.main;

import app.base.BaseDataFragment;
import app.ui.binding.AppConfig;
import app.ui.binding.MsgBoxBinding;
import app.ui.binding.TitleBarBinding;
import msglist.MsgListFragment;
import app.http.request.ApiRequests;
import observers.IndexedObserver;
import app.util.helper.LogoutHelper;
import app.util.Logger;
import app.util.ToastUtil;
import app.util.ViewFinder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.spark.chat.R;
import com.lannelio.woodata.entities.UserBean;

import me.jessyan.autosize.utils.ScreenUtils;

public final class MsgBoxFragment extends BaseDataFragment<MsgBoxViewModel, MsgBoxBinding, Object> {

    public static final int DEFAULT_FLAG = 0;

    public MsgListFragment msgListFragment;

    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                SharedPreferences preferences = AppConfig.appContext.getSharedPreferences("Demo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("token", "");
                editor.commit();
                if (code == StatusCode.PWD_ERROR) {
                    Logger.warn("Auth", "user password error");
                    ToastUtil.show(R.string.login_failed, Toast.LENGTH_SHORT);
                } else {
                    Logger.info("Auth", "Kicked!");
                }
                if (code == StatusCode.DATA_UPGRADE) {
                    getString(R.string.kickout_encrypt_database);
                    LogoutHelper.logout2(getActivity(), true);
                } else {
                    LogoutHelper.logout2(getActivity(), true);
                }
                Logger.info(tag, "kick out desc: " + code.getDesc());
            } else if (code == StatusCode.NET_BROKEN) {
                binding.titleBar.container.setVisibility(View.VISIBLE);
                binding.titleBar.titleText.setText(R.string.net_broken);
            } else if (code == StatusCode.UNLOGIN) {
                binding.titleBar.container.setVisibility(View.VISIBLE);
                binding.titleBar.titleText.setText(R.string.nim_status_unlogin);
            } else if (code == StatusCode.CONNECTING) {
                binding.titleBar.container.setVisibility(View.VISIBLE);
                binding.titleBar.titleText.setText(R.string.nim_status_connecting);
            } else if (code == StatusCode.LOGINING) {
                binding.titleBar.container.setVisibility(View.VISIBLE);
                binding.titleBar.titleText.setText(R.string.nim_status_logining);
            } else {
                binding.titleBar.container.setVisibility(View.GONE);
                if (msgListFragment!=null) {
                    msgListFragment.requestTeamUnread();
                }
            }

        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_msg_box, container, false);
        // Binds every required child view, reporting the first missing one
        int missingId = R.id.fl_msg_box;
        if ((FrameLayout) ViewFinder.findChildViewById(R.id.fl_msg_box, root) != null) {
            missingId = R.id.iv_notify;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_notify, root) != null) {
                missingId = R.id.rl_notify;
                RelativeLayout notifyLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_notify, root);
                if (notifyLayout != null) {
                    missingId = R.id.rl_top;
                    RelativeLayout topLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_top, root);
                    if (topLayout != null) {
                        missingId = R.id.status_notify_bar;
                        View statusBar = ViewFinder.findChildViewById(R.id.status_notify_bar, root);
                        if (statusBar != null) {
                            TextView statusDesc = (TextView) ViewFinder.findChildViewById(R.id.status_desc_label, statusBar);
                            if (statusDesc == null) {
                                String resourceName = statusBar.getResources().getResourceName(R.id.status_desc_label);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            LinearLayout statusLayout = (LinearLayout) statusBar;
                            TitleBarBinding titleBar = new TitleBarBinding(statusLayout, statusLayout, statusDesc);
                            missingId = R.id.tv_chats;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_chats, root) != null) {
                                missingId = R.id.tv_unread;
                                TextView unreadText = (TextView) ViewFinder.findChildViewById(R.id.tv_unread, root);
                                if (unreadText != null) {
                                    binding = new MsgBoxBinding((LinearLayout) root, notifyLayout, topLayout, titleBar, unreadText);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
                                    layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
                                    binding.topLayout.setLayoutParams(layoutParams);
                                    binding.notifyLayout.setOnClickListener(new com.luck.picture.lib.adapter.a_2(this, 8));
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MsgBoxViewModel msgBoxViewModel = viewModel;
        // Request the unread count; the result is delivered to the view model
        MsgBoxStartCallback callback = new MsgBoxStartCallback(msgBoxViewModel);
        ApiRequests requests = ApiRequests.Instance.instance;
        Object body = new Object();
        requests.api.request("/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==", body, Integer.class, callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                onlineStatusObserver, true);
        if (msgListFragment == null) {
            msgListFragment = new MsgListFragment();
        }
        msgListFragment.containerId = R.id.fl_msg_box;
        msgListFragment.unreadListener = new MsgBoxHelper(this);
        androidx.fragment.app.FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_msg_box, msgListFragment, null);
        beginTransaction.commit();
        viewModel.unreadCount.observe(this, new IndexedObserver(this, 9));
    }
    @Override
    public final void onDataChanged(Object data) {
        UserBean userBean = (UserBean) data;
    }
}
