package com.spark.chat.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.spark.chat.R;
import com.spark.chat.app.WooApplication;
import com.spark.chat.nim.main.reminder.ReminderItem;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.wooui.views.WooViewPager;

import io.agora.rtc.RtcEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.FragmentStateListAdapter;
import app.ui.binding.AppConfig;
import app.ui.binding.MainBinding;
import j8.BaseViewModelActivity;
import callback.ResultCallback;
import app.call2.SwTokenManager;
import app.call2.CallIntentKeys;
import calls.LogFileHelper;
import config.CallConfig;
import app.dialog.BaseDialog;
import app.dialog.RegisterGuidePopup;
import app.dialog.RetentionPopup;
import io.reactivex.internal.functions.Functions;
import app.lannelio.data.ActionGuard;
import app.http.request.ApiRequests;
import userinfo.callbacks.ItInfoNoopErrorObserver;
import app.util.Logger;
import app.util.helper.HeartbeatManager;
import app.util.helper.LogoutHelper;
import u7.CustomNotificationManager;
import u7.NotificationHelper;
import u7.WorkerHolder;
import permission.ChatPermissions;
import reminder.ReminderManager;
import app.call.IncomingCallHandler;
import app.call.SwCallHelper;
import app.call.invite.InviteListenerGroup;
import sync.SyncTimeoutTask;
import sync.UserSyncState;
import app.util.ViewFinder;

public class MainActivity extends BaseViewModelActivity<MainViewModel, MainBinding> implements ViewPager.OnPageChangeListener, ReminderManager.ReminderListener {
    public ArrayList fragments;
    public boolean firstBackPress = true;
    public WorkerHolder unreadBadge;
    public int currentPage;
    public Handler mainHandler;
    public ExitOnErrorObserver eventObserver;
    public ItInfoNoopErrorObserver stateObserver;
    public RegisterGuidePopup dialogHelper;
    public BlissRetentionRsp retentionRsp;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    // Permissions requested when the main screen opens
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT};

    @Override
    public final boolean needsStatusBar() {
        initStatusBarStyle(true);
        return false;
    }

    @Override
    public final void onCreate(Bundle pIcicle) {
        super.onCreate(pIcicle);
        GSYVideoType.setShowType(4);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        BottomNavigationView bottomNav = requireView(R.id.bottom_nav, view);
        requireView(R.id.fl_quick_match, view);
        ImageView ivAirHeart1 = requireView(R.id.iv_air_heart1, view);
        ImageView ivAirHeart2 = requireView(R.id.iv_air_heart2, view);
        requireView(R.id.quickMatchView, view);
        requireView(R.id.rl_quick_match, view);
        RelativeLayout rlQuickMatchOut = requireView(R.id.rl_quick_match_out, view);
        WooViewPager viewPager = requireView(R.id.viewPager, view);
        binding = new MainBinding((RelativeLayout) view, bottomNav, ivAirHeart1, ivAirHeart2, rlQuickMatchOut, viewPager);
        EventBus.getDefault().register(this);

        setContentView(binding.rootView);
        mainHandler = new Handler(getMainLooper());
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList();
        }
        // add fragments to AdapterViewPager
        fragments.add(new IndexFragment());
        fragments.add(new NearbyFragment());
        fragments.add(new MsgBoxFragment());
        fragments.add(new OwnFragment());

        binding.bottomNav.setItemIconTintList(null);
        BottomNavigationMenuView menuV = (BottomNavigationMenuView) binding.bottomNav.getChildAt(0);
        // remove existing unread dot badge
        if (unreadBadge != null) {
            if (menuV.getChildCount() > 3) {
                BottomNavigationItemView old = (BottomNavigationItemView) menuV.getChildAt(3);
                old.removeView((View) unreadBadge.first);
            }
            if (menuV.getChildCount() > 2) {
                BottomNavigationItemView old = (BottomNavigationItemView) menuV.getChildAt(2);
                old.removeView((View) unreadBadge.first);
            }
        }

        // add new unread dot badge
        BottomNavigationItemView bottomV = (BottomNavigationItemView) menuV.getChildAt(2);
        View badge = getLayoutInflater().inflate(R.layout.layout_msg_num, menuV, false);
        TextView tvMsgNum = requireView(R.id.tv_msg_num, badge);
        unreadBadge = new WorkerHolder((LinearLayout) badge, tvMsgNum);
        ((View) unreadBadge.second).setVisibility(View.GONE);
        bottomV.addView(badge);

        binding.bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_index:
                        binding.viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.menu_match:
                        binding.viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.menu_msg:
                        binding.viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.menu_own:
                        binding.viewPager.setCurrentItem(3, false);
                        break;
                    case R.id.menu_video:
                        binding.viewPager.setCurrentItem(1, false);
                        break;
                }
                return true;
            }
        });
        FragmentStateListAdapter adapter = new FragmentStateListAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit( fragments.size()+1);
        binding.viewPager.addOnPageChangeListener(this);
        registerUnreadListener();
        BaseDialog dialog = new BaseDialog(this);

        {
            String text = getResources().getString(R.string.remindBindContent);
            dialog.contentView.setText(text);
            text = getResources().getString(R.string.remindBIndConfirm);
            dialog.confirmView.setText(text);
            text = getResources().getString(R.string.cancel);
            dialog.cancelView.setText(text);
            dialog.listener = new UserInfoPopupListener(this);
        }

        MainDrawerObserver drawerObserver = new MainDrawerObserver(this, dialog);
        stateObserver = new ItInfoNoopErrorObserver();
        viewModel.loadingState.observe(this, drawerObserver);
        viewModel.errorState.observe(this, stateObserver);

        RetentionPopup dialogRet = new RetentionPopup(this);
        dialogRet.callback = new MainActivityCallback(this);
        BlissRetentionObserver retentionObserver = new BlissRetentionObserver(this, dialogRet);
        eventObserver = new ExitOnErrorObserver(this);

        viewModel.retentionState.observe(this, retentionObserver);
        viewModel.retentionError.observe(this, eventObserver);

        List<Integer> list = new ArrayList<>();
        list.add(R.id.menu_index);
        list.add(R.id.menu_video);
        list.add(R.id.menu_msg);
        list.add(R.id.menu_own);

        BottomNavigationMenuView itemView = (BottomNavigationMenuView) binding.bottomNav.getChildAt(0);
        for (int i = 0; i < list.size(); i++) {
            View iconView = itemView.getChildAt(i);
            iconView.findViewById(list.get(i)).setOnLongClickListener(new ConsumeLongClickListener());
        }

        observeSyncDataCompletedEvent();
        registerUnreadListener();
        parseIntent();
        IncomingCallHandler.Holder.INSTANCE.active = PermissionUtils.checkPermission(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, true);
        new ChatPermissions(this).request(PERMISSIONS).subscribe(new ResultCallback(17), Functions.ON_ERROR_MISSING);
        ApiRequests requests = ApiRequests.Instance.instance;
        requests.api.postForList("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", new Object(),
                PayListRe.class, new PayListCallback(this));
        dialogHelper = new RegisterGuidePopup(this);
        viewModel.registerGuide.observe(this, new RegisterGuideObserver(this));
        requests.api.post("/ZWxq5y2wpxJ9o-oFs-kiwg==/tbxrPVID4rh9ZFC61-SP0buu2OWMJzgDOeiMPa5CVGw=",
                new Object(), RegisterGuideRe.class, new MainRegisterGuideCallback(viewModel));
        // restart the heartbeat, running every 60 seconds
        HeartbeatManager heartbeatManager = HeartbeatManager.HeartbeatHolder.instance;
        if (heartbeatManager.executor != null) {
            heartbeatManager.executor.shutdownNow();
            heartbeatManager.executor = null;
        }
        heartbeatManager.executor = new ScheduledThreadPoolExecutor(2);
        heartbeatManager.executor.scheduleAtFixedRate(new HeartbeatManager.HeartbeatTask(), 0L, 60000L, TimeUnit.MILLISECONDS);
        viewModel.transactionReminder.observe(this, new TransactionReminderObserver());
        requests.api.post("/x3L6n_NEc4iuPsPGQilT1g==/7VhBjTjuYTGda5TJa2UW1ClDoesHWM0FduQzJFGvxvE=",
                new Object(), TransactionReminderRsp.class, new MainTransactionReminderCallback(viewModel));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(int id, View root) {
        View child = ViewFinder.findChildViewById(id, root);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) child;
    }

    private void registerUnreadListener() {
        ReminderManager reminderManager = ReminderManager.getInstance();
        if (!reminderManager.listeners.contains(this)) {
            reminderManager.listeners.add(this);
        }
    }

    public final Observer<StatusCode> loginStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.LOGINED) {
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this, false);
                if (WooApplication.getInstance() == null) {
                    return;
                }
                SwCallHelper callHandler = SwCallHelper.Holder.instance;
                String appId = getString(R.string.agora_app_id);
                callHandler.app = getApplication();
                callHandler.callConfig = new CallConfig();
                NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(callHandler.imEventObserver, true);
                if (TextUtils.isEmpty(appId)) {
                    throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
                }
                callHandler.callListener = new InviteListenerGroup();
                try {
                    callHandler.rtcEngine = RtcEngine.create(callHandler.app, appId, callHandler.rtcEventHandler);
                    callHandler.rtcEngine.setChannelProfile(0);
                    callHandler.rtcEngine.enableVideo();
                    callHandler.rtcEngine.enableAudio();
                    callHandler.rtcEngine.setLogFile(LogFileHelper.getLogFile(callHandler.app));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callHandler.addCallListener(IncomingCallHandler.Holder.INSTANCE);
                onNotificationClicked();

                NotificationHelper notificationHelper = NotificationHelper.SingletonHolder.INSTANCE;
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(notificationHelper.messageObserver, true);
                CustomNotificationManager notificationManager = CustomNotificationManager.Holder.INSTANCE;
                NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationManager.customNotificationObserver, true);
            }
        }
    };

    private void onNotificationClicked() {
        Intent intent = getIntent();
        Logger.info(tag, String.format("onNotificationClicked INVENT_NOTIFICATION_FLAG:%s", intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")));
        if (intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag") && intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
            Bundle bundle = intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");

            intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
            intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");

            Intent it = new Intent();
            for (String key : CallIntentKeys.extraKeys) {
                it.putExtra(key, bundle.getString(key));
            }

            String callType = bundle.getString("invent_call_type");
            String channelType = bundle.getString("invent_channel_type");
            Logger.info(tag, String.format("onNotificationClicked callType:%s channelType:%s", callType, channelType));
            if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), channelType)) {
                it.setClass(this, RtcAudioCallActivity.class);
            } else {
                it.setClass(this, RtcVideoCallActivity.class);
            }
            it.putExtra("invent_call_received", true);
            startActivity(it);
        }
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, false);
        EventBus.getDefault().unregister(this);
        ReminderManager reminderManager = ReminderManager.getInstance();
        if (reminderManager.listeners.contains(this)) {
            reminderManager.listeners.remove(this);
        }
        if (syncObserver != null) {
            syncObserver.clear();
        }
        SwCallHelper.Holder.instance.leaveCall();
        EasyFloat.dismissAppFloat("videoFloat");
        SwTokenManager.getInstance().release();
        EventBus.getDefault().post(new HangupEvent());
        super.onDestroy();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPage != 0) {
                binding.viewPager.setCurrentItem(0, false);
            } else {
                if (firstBackPress) {
                    firstBackPress = false;
                    ApiRequests.Instance.instance.api.post("/ZWxq5y2wpxJ9o-oFs-kiwg==/4qSTVzUF-RQQBH1gAToEPwiWBIuaSvTigjFWEyPRo6k=",
                            new Object(), BlissRetentionRsp.class, new MainRetentionCallback(viewModel));
                }
            }
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenErrorEvent event) {
        EventBus.getDefault().unregister(this);
        LogoutHelper.logout2(this, true);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) ((ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")).get(0);
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            Logger.debug("parseIntent", message.getSessionType() + "-" + message.getSessionId());
            switch (message.getSessionType()) {
                case P2P:
                    AppConfig.openP2PChat(this, new UserBean(), message);

                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishEvent event) {
        ActionGuard actionGuard = ActionGuard.Holder.INSTANCE;
        actionGuard.state = -1;
        actionGuard.notifyStateChanged(actionGuard.toString(), null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ApiRequests.Instance.instance.api.post("/ZWxq5y2wpxJ9o-oFs-kiwg==/fBeNL_CK7n0UyEL9QwvYAm4qmxquj6k_QUjmkP7Z0Po=",
                new Object(), Boolean.class, new MainBooleanCallback(viewModel));
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
        binding.bottomNav.setSelectedItemId(binding.bottomNav.getMenu().getItem(position).getItemId());
    }


    @Override
    public final void onPageScrollStateChanged(int state) {

    }


    public SyncObserver syncObserver;

    // While login data is still syncing, show loading and wait for the sync (10 s timeout)
    private void observeSyncDataCompletedEvent() {
        syncObserver = new SyncObserver(MainActivity.this);
        UserSyncState syncState = UserSyncState.Holder.INSTANCE;
        LoginSyncStatus status = syncState.syncStatus;
        if (status != LoginSyncStatus.NO_BEGIN && status != LoginSyncStatus.SYNC_COMPLETED) {
            if (!syncState.observers.contains(syncObserver)) {
                syncState.observers.add(syncObserver);
            }
            if (syncState.handler == null) {
                syncState.handler = new Handler(AppConfig.appContext.getMainLooper());
            }
            if (syncState.timeoutTask == null) {
                syncState.timeoutTask = new SyncTimeoutTask(syncState);
            }
            syncState.handler.removeCallbacks(syncState.timeoutTask);
            syncState.handler.postDelayed(syncState.timeoutTask, 10000L);
            showLoading();
        }
    }

    @Override
    public final void onUnreadCountChange(ReminderItem item) {
        if (item.getUnread() > 0) {
            ((TextView) unreadBadge.second).setText(String.valueOf(item.getUnread()));
            ((TextView) unreadBadge.second).setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
        } else {
            ((TextView) unreadBadge.second).setText(String.valueOf(0));
            ((TextView) unreadBadge.second).setVisibility(View.GONE);
        }

    }

    public final void setQuickMatchOutVisible(boolean quickMatchOutVisible) {
        if (quickMatchOutVisible) {
            binding.contentRoot.setVisibility(View.GONE);
        } else binding.contentRoot.setVisibility(View.GONE);
    }

    public static class SyncObserver implements Observer<Void> {
        public WeakReference<MainActivity> activityWeakReference;

        public SyncObserver(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        public void clear() {
            if (activityWeakReference != null) {
                activityWeakReference.clear();
            }
        }

        @Override
        public void onEvent(Void v) {
            if (activityWeakReference != null) {
                MainActivity activity = activityWeakReference.get();
                if (activity != null) {
                    activity.dismissLoading();
                }
            }
        }
    }
}
