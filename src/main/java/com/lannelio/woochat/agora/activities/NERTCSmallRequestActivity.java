/*
 * Screen whose only job is to ask for EasyFloat's floating-window permission. It asks once its
 * window first gains focus and sends the result to a NertcPermissionResult bound to this activity.
 * Its window is marked secure so its content cannot be captured. Callers open it through start.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lzf.easyfloat.permission.PermissionUtils;

import compat.BaseCompatActivity;

/**
 * 小窗请求权限界面
 */

public class NERTCSmallRequestActivity extends BaseCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * This is set before the request is made, so focus that comes back after the system permission
     * screen does not trigger a second request. It resets only with a new instance.
     */
    public boolean permissionRequested = false;

    /**
     * The handler is built with this activity, so it keeps a reference to the screen.
     */
    public NertcPermissionResult permissionCallback = new NertcPermissionResult(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onDestroy() {
        // The handler reference is dropped before teardown so the destroyed activity is not
        // reachable through this field.
        if (permissionCallback != null) {
            permissionCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The request waits for real window focus rather than onCreate, so it runs only after the
        // screen is visible.
        if (hasFocus) {
            if (!permissionRequested) {
                permissionRequested = true;
                PermissionUtils.requestPermission(this, permissionCallback);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NERTCSmallRequestActivity.class);
        context.startActivity(intent);
    }
}
