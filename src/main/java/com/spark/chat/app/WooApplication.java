package com.spark.chat.app;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

import app.sdk.NimConfig;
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
    }
}
