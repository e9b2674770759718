package com.spark.chat.app;

import android.app.Application;
import android.content.Context;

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
    }
}
