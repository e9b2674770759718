/*
 * Base screen for the app's activities. In onCreate it marks the window secure, sets system bar
 * colors from the theme's colorPrimary and the window background, creates the loading dialog and
 * reports page creation; onDestroy clears pending handler messages and the callbacks registered
 * under toString(). Every setContentView call runs initViews to bind the optional header views.
 * initStatusBar stores its bar settings in SystemBar under the class-name tag, and
 * setStatusBarDarkFont and initStatusBarStyle pass that same tag to getTag. Loading is shown
 * through a main-looper handler after a 200 ms delay, so short operations never flash the dialog.
 */
package j8;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.spark.chat.ui.login.LoginActivity;
import com.spark.chat.ui.welcome.WelcomeActivity;

import lifecycle.CallLauncher;

import app.util.Logger;

import compat.BaseCompatActivity;

import app.util.ViewFinder;

import app.dialog.LoadingDialog;

import systembar.BarParams;
import systembar.SystemBar;

import app.lannelio.data.ActionGuard;
import app.lannelio.data.GiftManager;
import app.lannelio.data.ProductQuery;
import app.lannelio.data.UserCache;

public class BaseActivity extends BaseCompatActivity {
    public BaseActivity activity;
    /**
     * Class name, so all instances of one activity class share one SystemBar entry; initStatusBar
     * throws if it is blank.
     */
    public final String tag = getClass().getName();
    public TextView titleView;
    public ImageView backImageView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so show and hide run on the UI thread whichever thread calls
     * showLoading or dismissLoading.
     */
    public LoadingHandler handler = new LoadingHandler(this, Looper.getMainLooper());

    /**
     * Per-thread scratch buffer reused by isLightColor, so repeated calls on one thread allocate
     * no new array.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * Linearizes each sRGB channel, computes relative luminance Y on a 0 to 100 scale, and calls
     * the color light when Y/100 is at least 0.5; alpha is ignored. Example: white gives Y = 100
     * (true), pure green 71.52 (true), pure red 21.26 (false), and gray 128,128,128 about 21.6
     * (false), so mid grays count as dark.
     */
    public static boolean isLightColor(int originalColor) {
        // sRGB -> XYZ conversion, the Y component is the relative luminance
        ThreadLocal tempArray = TEMP_ARRAY;
        double[] analyze = (double[]) tempArray.get();
        if (analyze == null) {
            analyze = new double[3];
            tempArray.set(analyze);
        }
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);
        if (analyze.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double sr = red / 255.0;
        // Channel values below 0.04045 use the linear segment of the sRGB curve; brighter ones use
        // the 2.4 power segment.
        sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = green / 255.0;
        sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = blue / 255.0;
        sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        analyze[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0;
        analyze[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0;
        analyze[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0;

        // Only the Y component decides the result.
        double l = analyze[1] / 100;
        return l >= 0.5;
    }


    /**
     * initial status bar
     */
    public void initStatusBar() {
        // Falls back to white when the window background is not a ColorDrawable, such as a bitmap
        // or gradient.
        int bgColor = getWindow().getDecorView().getBackground() instanceof ColorDrawable ? ((ColorDrawable) getWindow().getDecorView().getBackground().mutate()).getColor() : Color.WHITE;

        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        // resourceId is the id of the color resource the theme attribute points to; it is resolved
        // to a color later with getColor.
        int colorPrimary = typedValue.resourceId;

        SystemBar barHelper = SystemBar.with(this);
        // status bar color
        barHelper.barParams.statusBarColor = ContextCompat.getColor(barHelper.activity, colorPrimary);
        // navigation bar color
        barHelper.barParams.navigationBarColor = bgColor == Color.WHITE ? Color.WHITE : bgColor;

        // dark status bar font
        boolean statusDarkFont = isLightColor(getResources().getColor(colorPrimary));
        barHelper.barParams.statusBarDarkFont = statusDarkFont;
        // On API 23+ or on ROMs flagged by ViewFinder the dark font is used with zero alpha; on
        // older, unflagged devices a light primary sets statusBarAlpha to 0.2 instead.
        if (statusDarkFont && !(ViewFinder.isDarkBarRom() || ViewFinder.isDarkStatusBarRom() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            barHelper.barParams.statusBarAlpha = 0.2f;
        } else {
            barHelper.barParams.statusBarFontColor = barHelper.barParams.statusBarTempFontColor;
            barHelper.barParams.statusBarAlpha = 0.0f;
        }

        // dark navigation bar icons
        boolean navigationDarkIcon = isLightColor(bgColor);
        barHelper.barParams.navigationBarDarkIcon = navigationDarkIcon;
        // Same rule for navigation icons, with API 26 (O) as the cutoff.
        if (navigationDarkIcon && !(ViewFinder.isDarkBarRom() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            barHelper.barParams.navigationBarAlpha = 0.2f;
        } else {
            barHelper.barParams.navigationBarAlpha = 0.0f;
        }

        // Overrides the font color set in the branch above: black on a light primary, white on a
        // dark one; the temp copy is kept equal for later restores.
        int fontColor = isLightColor(getResources().getColor(colorPrimary)) ? Color.BLACK : Color.WHITE;
        barHelper.barParams.statusBarFontColor = fontColor;
        barHelper.barParams.statusBarTempFontColor = fontColor;
        barHelper.fitsSystemWindows(true);
        barHelper.barParams.navigationBarEnabled = true;
        barHelper.barParams.navigationBarCompatEnabled = true;
        // ROM-specific navigation handling is switched on only where ViewFinder reports such a
        // ROM.
        if (ViewFinder.isNavigationBarRom()) {
            barHelper.barParams.navigationBarRomEnabled = true;
            barHelper.barParams.navigationBarCompatEnabled = true;
        }
        barHelper.barParams.keyboardEnabled = true;
        barHelper.keyboardTempEnabled = true;
        barHelper.barParams.fullScreen = false;

        // register the configuration under this activity's tag, then apply it
        if (tag == null || tag.trim().length() == 0) {
            throw new IllegalArgumentException("tag\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Stores a clone rather than barParams itself, so later field assignments on barParams do
        // not reach this entry.
        barHelper.tagMap.put(tag, barHelper.barParams.clone());
        barHelper.init();
    }


    /**
     * Does nothing when the current layout has no tv_head_title view.
     */
    public final void setTitleText(CharSequence charSequence) {
        if (titleView != null) {
            titleView.setText(charSequence);
        }
    }

    /**
     * Runs after every setContentView; any header view may be null when the layout omits it, so
     * each use here is null-checked.
     */
    public void initViews() {
        titleView = (TextView) findViewById(com.spark.chat.R.id.tv_head_title);
        backImageView = (ImageView) findViewById(com.spark.chat.R.id.iv_back);
        rightTextView = (TextView) findViewById(com.spark.chat.R.id.tv_right);
        rightImageView = (ImageView) findViewById(com.spark.chat.R.id.iv_right);

        // Defaults the header title to the activity's own title.
        setTitleText(getTitle());

        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        int colorPrimary = typedValue.resourceId;
        // Back arrow and title text follow the same luminance test as the status bar font: dark
        // assets on a light primary color, light ones otherwise.
        int backResId = isLightColor(getResources().getColor(colorPrimary))
                ? com.spark.chat.R.mipmap.black_back
                : com.spark.chat.R.mipmap.normal_back;
        if (backImageView != null) {
            backImageView.setImageResource(backResId);
        }

        int textColor = isLightColor(getResources().getColor(colorPrimary)) ? Color.BLACK : Color.WHITE;
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
    }

    /**
     * Changes only the status bar font; returns early when the requested state is already set, so
     * repeated calls skip re-initializing the bars.
     */
    public final void setStatusBarDarkFont(boolean isDarkFont) {
        Logger.log("setStatusFontColor", "===1");
        SystemBar barHelper = SystemBar.with(this);
        // Uses the same class-name key that initStatusBar registered its settings under.
        barHelper.getTag(tag);
        Logger.log("setStatusFontColor", "===3");
        if (barHelper.barParams.statusBarDarkFont == isDarkFont) {
            Logger.log("setStatusFontColor", "===4");
            return;
        }
        Logger.log("setStatusFontColor", "===5");
        barHelper.barParams.statusBarDarkFont = isDarkFont;
        if (isDarkFont && !(ViewFinder.isDarkBarRom() || ViewFinder.isDarkStatusBarRom() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            barHelper.barParams.statusBarAlpha = 0.2f;
        } else {
            barHelper.barParams.statusBarFontColor = barHelper.barParams.statusBarTempFontColor;
            barHelper.barParams.statusBarAlpha = 0.0f;
        }

        // The final font color comes from the black or white color resource, replacing the value
        // the branch above assigned, and the temp copy is updated to match.
        int colorRes = isDarkFont ? com.spark.chat.R.color.black : com.spark.chat.R.color.white;
        barHelper.barParams.statusBarFontColor = ContextCompat.getColor(barHelper.activity, colorRes);
        barHelper.barParams.statusBarTempFontColor = barHelper.barParams.statusBarFontColor;
        barHelper.init();
        Logger.log("setStatusFontColor", "===6");
    }

    /**
     * Rebuilds the bar configuration from scratch for a transparent status bar, discarding what
     * initStatusBar set and resetting fitsStatusBarType to 0; unlike initStatusBar it passes false
     * to fitsSystemWindows and stores no snapshot in tagMap.
     */
    public final void initStatusBarStyle(boolean darkFont) {
        SystemBar barHelper = SystemBar.with(this);
        barHelper.getTag(tag);
        int bgColor = getWindow().getDecorView().getBackground() instanceof ColorDrawable ? ((ColorDrawable) getWindow().getDecorView().getBackground().mutate()).getColor() : Color.WHITE;

        // start from a fresh configuration
        barHelper.barParams = new BarParams();
        barHelper.fitsStatusBarType = 0;

        barHelper.barParams.statusBarColor = Color.TRANSPARENT;
        barHelper.barParams.navigationBarColor = bgColor == Color.WHITE ? getResources().getColor(com.spark.chat.R.color.white) : bgColor;
        // Pure white counts as light before the luminance test is even run.
        boolean navigationDarkIcon = bgColor == Color.WHITE || isLightColor(bgColor);
        barHelper.barParams.navigationBarDarkIcon = navigationDarkIcon;
        if (navigationDarkIcon && !(ViewFinder.isDarkBarRom() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            barHelper.barParams.navigationBarAlpha = 0.2f;
        } else {
            barHelper.barParams.navigationBarAlpha = 0.0f;
        }

        barHelper.barParams.statusBarDarkFont = darkFont;
        if (darkFont && !(ViewFinder.isDarkBarRom() || ViewFinder.isDarkStatusBarRom() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            barHelper.barParams.statusBarAlpha = 0.2f;
        } else {
            barHelper.barParams.statusBarFontColor = barHelper.barParams.statusBarTempFontColor;
            barHelper.barParams.statusBarAlpha = 0.0f;
        }

        // Font color rule: white for a pure white or a dark background, black only for a non-white
        // light one. Example: 0xFFEEEEEE gives black, while 0xFF333333 and Color.WHITE give white.
        // The darkFont argument only sets statusBarDarkFont and the alpha.
        int bgColorRes = com.spark.chat.R.color.white;
        if (bgColor != Color.WHITE) {
            if (isLightColor(bgColor)) {
                bgColorRes = com.spark.chat.R.color.black;
            }
        }
        barHelper.barParams.statusBarFontColor = ContextCompat.getColor(barHelper.activity, bgColorRes);
        barHelper.barParams.statusBarTempFontColor = barHelper.barParams.statusBarFontColor;
        barHelper.fitsSystemWindows(false);
        barHelper.barParams.navigationBarEnabled = true;
        barHelper.barParams.navigationBarCompatEnabled = true;
        if (ViewFinder.isNavigationBarRom()) {
            barHelper.barParams.navigationBarRomEnabled = true;
            barHelper.barParams.navigationBarCompatEnabled = true;
        }
        barHelper.barParams.keyboardEnabled = true;
        barHelper.keyboardTempEnabled = true;
        barHelper.init();
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Empty hooks for the header's right text and icon; they do nothing unless a subclass
     * overrides them.
     */
    public void onRightTextClick(View v) {

    }

    public void onRightIvClick(View v) {

    }

    /**
     * return whether status bar is needed
     *
     * @return boolean
     */
    public boolean needsStatusBar() {
        // Only the login screen skips initStatusBar.
        return !(this instanceof LoginActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording on every screen derived from this
        // class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        activity = this;
        // Runs after super.onCreate so the window and theme exist when colors are read.
        if (needsStatusBar()) {
            initStatusBar();
        }

        // Created here, so showLoading and the handler need onCreate to have run first.
        loadingDialog = new LoadingDialog();
        loadingDialog.message = "";

        // The toString() key used here must match the one onDestroy passes to onPageDestroy.
        logPageCreate();
    }

    @Override
    public void onStart() {
        super.onStart();

        // While the redirect flag is set, every screen of this type that starts redirects and
        // finishes itself. With no target class but a pending product, WelcomeActivity is recorded
        // as the target so later starts reuse it; with neither, the screen just finishes without
        // launching anything.
        if (CallLauncher.needsRedirect) {
            ProductQuery productQuery = ProductQuery.ProductQueryHolder.INSTANCE;
            if (productQuery.activityClass != null) {
                startActivity(new Intent(this, productQuery.activityClass));
            } else if (productQuery.pendingProduct != null) {
                productQuery.activityClass = WelcomeActivity.class;
                startActivity(new Intent(this, productQuery.activityClass));
            }
            finish();
        }
    }

    public void logPageCreate() {
        ActionGuard.ActionGuardHolder.INSTANCE.onPageCreate(toString(), null);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // initViews runs after inflation so findViewById can see the new layout.
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    public final void dismissLoading() {
        // Cancels a show still waiting out its 200 ms delay. Example: showLoading at 0 ms and
        // dismissLoading at 150 ms means the dialog never appears, and the hide message finds it
        // not added and does nothing.
        handler.removeMessages(LoadingHandler.MSG_SHOW);
        handler.sendEmptyMessage(LoadingHandler.MSG_HIDE);
    }

    public final void showLoading() {
        String loadingMsg = getResources().getString(com.spark.chat.R.string.str_loading);
        loadingDialog.message = loadingMsg;
        // Removing first restarts the delay, so rapid repeated calls queue one show rather than
        // several.
        handler.removeMessages(LoadingHandler.MSG_SHOW);
        handler.sendEmptyMessageDelayed(LoadingHandler.MSG_SHOW, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending show and hide messages so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        ActionGuard.ActionGuardHolder.INSTANCE.onPageDestroy(toString());
        // Callbacks are cleared under the same toString() value used at creation.
        UserCache.UserCacheHolder.INSTANCE.clearCallbacks(toString());
        GiftManager.GiftManagerHolder.INSTANCE.clearCallbacks(toString());
    }

    /**
     * Non-static inner class: it reads the outer activity's loadingDialog directly, while owner
     * supplies the fragment manager and tag.
     */
    public final class LoadingHandler extends Handler {
        public static final int MSG_SHOW = 10001;
        public static final int MSG_HIDE = 10002;

        private final BaseActivity owner;

        public LoadingHandler(BaseActivity owner, Looper mainLooper) {
            super(mainLooper);
            this.owner = owner;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages with any other what value are ignored.
            switch (msg.what) {
                case MSG_SHOW:
                    // The dialog is shown as a fragment under the activity's class-name tag.
                    loadingDialog.show(owner.getSupportFragmentManager(), owner.tag);
                    break;
                case MSG_HIDE:
                    // Skips dismiss when the dialog was never shown, such as a hide arriving after
                    // a cancelled show.
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    }
}
