package com.spark.chat.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import io.branch.referral.Branch;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

import app.call.IncomingCallHandler;
import app.http.request.HttpHelper;
import app.lannelio.data.ActivityStack;
import app.lannelio.data.FileDownloader;
import app.call2.FloatViewManager;
import com.spark.chat.ui.main.MainActivity;
import u7.NotificationHelper;
import app.process.ProcessUtils;
import app.sdk.NimConfig;
import app.sdk.SdkEventHelper;
import crashreport2.CrashShieldInitializer;
import crashreport2.ErrorReportSender;
import token.TokenErrorPoster;
import app.ui.binding.AppConfig;

/**
 * The app's Application: keeps the process-wide instance and context that the code reads.
 */
public class WooApplication extends Application {

    public static WooApplication instance;

    public static Context appContext;

    public static WooApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        AppConfig.appContext = appContext;
        // The IM SDK keeps its files under the app's cache folder and words message
        // notifications with the app's message digest.
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = NimConfig.getCacheDirectory(this);
        options.messageNotifierCustomization = NimConfig.notifierCustomization;
        NIMClient.config(this, null, options);
        startMainProcess();
    }

    /**
     * Start-up of the main process only: the app's other processes (named package:suffix, such as
     * the IM service's) skip it.
     */
    public void startMainProcess() {
        if (ProcessUtils.getProcessName().startsWith(getPackageName() + ":")) {
            return;
        }
        // The IM notification texts follow the device language, now and on each change.
        AppConfig.cachedContext = this;
        SdkEventHelper.updateNimStrings();
        registerReceiver(SdkEventHelper.InstanceHolder.instance.localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // The call handler (incoming invites, the call notification) and the float window follow
        // the app's screens.
        IncomingCallHandler callHandler = IncomingCallHandler.Holder.INSTANCE;
        callHandler.application = this;
        callHandler.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        registerActivityLifecycleCallbacks(callHandler);
        FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.instance;
        floatViewManager.application = this;
        registerActivityLifecycleCallbacks(floatViewManager);
        // Strategy and preview call videos are downloaded into, and looked up in, the app's cache folder.
        FileDownloader downloader = FileDownloader.getInstance();
        downloader.context = this;
        downloader.cacheRoot = downloader.storageRoot = FileDownloader.getDownloadDir(this).getPath();
        // Messages arriving while the app is in the background become notifications that open the
        // main screen.
        NotificationHelper notificationHelper = NotificationHelper.SingletonHolder.INSTANCE;
        notificationHelper.application = this;
        notificationHelper.notificationManager = callHandler.notificationManager;
        notificationHelper.launchClass = MainActivity.class;
        registerActivityLifecycleCallbacks(notificationHelper);
        // The open screens, which signing out finishes; a rejected login token signs out.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        HttpHelper.tokenErrorListener = new TokenErrorPoster();
        // Branch (install attribution; the log-out ends its session) finds its key in the manifest;
        // no screen here starts a Branch session, so it waits for one.
        Branch.expectDelayedSessionInitialization(true);
        Branch.getAutoInstance(this);
        // Crash and error reports ride on the Facebook SDK: once it is initialized (it needs the
        // app's Facebook id), its feature checks install the crash handler and the report sender.
        if (FacebookSdk.isInitialized()) {
            FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new CrashShieldInitializer());
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new ErrorReportSender());
        }
    }
}
