/*
 * Shows a frameless dialog fragment whose system bars match its content background and copy the
 * host activity's dark-icon and font settings. onCreate sets the style. onViewCreated configures
 * the bars through a per-instance request fragment and attaches a touch listener that dismisses on
 * touches outside the first content child. show and dismiss fall back to state-loss variants when
 * the normal path fails.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.spark.chat.R;
import com.lannelio.woochat.agora.activities.NERTCEndActivity;

import systembar.BarDelegate;
import systembar.BarParams;
import systembar.BarRequestFragment;
import systembar.BarRequestManager;
import systembar.SystemBar;
import text.AgeTextHelper;
import app.util.ViewFinder;

public class RatingDialogListeners extends DialogFragment {

    public RatingCallback dismissCallback;

    /**
     * Hides the soft keyboard, then dismisses allowing state loss so a late call does not throw;
     * super.dismiss runs only if that throws.
     */
    @Override
    public final void dismiss() {
        ViewFinder.hideSoftInput(getView());
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            super.dismiss();
        }
    }

    /**
     * Has no methods; the outside-touch listener casts it to NERTCEndActivity.EndDialogCallback
     * and finishes that callback's activity.
     */
    public interface RatingCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: a ColorDrawable background yields its colour, and any other or missing
        // background falls back to white. A white result is then swapped for the R.color.white
        // resource.
        int contentBgColor;
        Drawable contentBgDrawable = getView().getBackground();
        if (contentBgDrawable instanceof ColorDrawable && contentBgDrawable != null) {
            contentBgColor = ((ColorDrawable) contentBgDrawable.mutate()).getColor();
        } else {
            contentBgColor = Color.WHITE;
        }
        if (contentBgColor == Color.WHITE) {
            contentBgColor = getResources().getColor(R.color.white);
        }

        SystemBar dialogBuilder = SystemBar.with(getActivity());
        dialogBuilder.addTag(getActivity().getClass().getName());

        BarParams config = dialogBuilder.barParams;
        BarRequestManager dialogFactory = BarRequestManager.Holder.instance;
        if (getActivity() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        }
        if (getDialog() == null) {
            throw new NullPointerException("fragment.getDialog() is null");
        }
        // The tag joins the manager's prefix with this fragment's identity hash, so each dialog
        // instance gets its own request fragment in its child manager. Its delegate is created
        // once and then reused.
        String requestTag = AgeTextHelper.newBuilder(dialogFactory.tagPrefix).append(System.identityHashCode(this)).toString();
        BarRequestFragment requestFragment = dialogFactory.getRequestFragment(getChildFragmentManager(), requestTag);
        if (requestFragment.delegate == null) {
            requestFragment.delegate = new BarDelegate(this);
        }

        // The dialog's system bars follow the content background and the host activity's bar settings
        SystemBar dialogBar = requestFragment.delegate.bar;
        dialogBar.barParams.statusBarColor = contentBgColor;
        int navigationBarColor = contentBgColor == Color.WHITE ? getResources().getColor(R.color.white) : contentBgColor;
        BarParams params = dialogBar.barParams;
        params.navigationBarColor = navigationBarColor;
        // statusBarDarkFont is copied from the activity's settings inside the condition. Below API
        // 23, on a ROM without dark-bar support, a dark font instead gets a 0.2 status-bar alpha;
        // otherwise alpha is 0 and the temp font colour is restored.
        if ((params.statusBarDarkFont = config.statusBarDarkFont)
                && !ViewFinder.isDarkBarRom() && !ViewFinder.isDarkStatusBarRom() && Build.VERSION.SDK_INT < 23) {
            dialogBar.barParams.statusBarAlpha = 0.2F;
        } else {
            BarParams statusParams = dialogBar.barParams;
            statusParams.statusBarFontColor = statusParams.statusBarTempFontColor;
            statusParams.statusBarAlpha = 0.0F;
        }
        boolean navigationBarDarkIcon = config.navigationBarDarkIcon;
        dialogBar.barParams.navigationBarDarkIcon = navigationBarDarkIcon;
        // Navigation icons follow the same rule, with API 26 as the cut-off.
        if (navigationBarDarkIcon && !ViewFinder.isDarkBarRom() && Build.VERSION.SDK_INT < 26) {
            dialogBar.barParams.navigationBarAlpha = 0.2F;
        } else {
            dialogBar.barParams.navigationBarAlpha = 0.0F;
        }
        // The activity's status font colour is also stored as the temp colour, overriding the
        // value restored above.
        int statusBarFontColor = config.statusBarFontColor;
        BarParams fontParams = dialogBar.barParams;
        fontParams.statusBarFontColor = statusBarFontColor;
        fontParams.statusBarTempFontColor = statusBarFontColor;
        dialogBar.fitsSystemWindows(true);
        BarParams navigationParams = dialogBar.barParams;
        navigationParams.navigationBarEnabled = true;
        navigationParams.navigationBarCompatEnabled = true;
        if (ViewFinder.isNavigationBarRom()) {
            BarParams romParams = dialogBar.barParams;
            romParams.navigationBarRomEnabled = true;
            romParams.navigationBarCompatEnabled = true;
        }
        BarParams keyboardParams = dialogBar.barParams;
        // Keyboard handling is switched on while keeping the current keyboard mode, and
        // full-screen is turned off.
        int keyboardMode = keyboardParams.keyboardMode;
        keyboardParams.keyboardEnabled = true;
        keyboardParams.keyboardMode = keyboardMode;
        dialogBar.keyboardTempEnabled = true;
        keyboardParams.fullScreen = false;
        // init applies everything set above, so any new bar setting must come before this call.
        dialogBar.init();
        view.setOnTouchListener(new OutsideTouchListener());
    }

    /**
     * Shows only when the fragment is not already added. If the normal show throws
     * IllegalStateException, the fragment is added with commitAllowingStateLoss, again only if it
     * is still not added.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Treats the root's first child as the dialog body; its bounds and the touch coordinates are
     * both relative to the root, so they compare directly. Example: for a body spanning x 40 to
     * 680, a touch at x 20 dismisses. Every touch action is checked, the event is never consumed,
     * and errors are swallowed.
     */
    public final class OutsideTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            try {
                ViewGroup mainContentContainer = (ViewGroup) view;
                View mainContent = mainContentContainer.getChildAt(0);
                if (mainContent != null) {
                    float y = event.getY();
                    float x = event.getX();
                    int left = mainContent.getLeft();
                    int top = mainContent.getTop();
                    int right = mainContent.getRight();
                    int bottom = mainContent.getBottom();
                    Rect rect = new Rect(left, top, right, bottom);
                    if (!rect.contains((int) x, (int) y)) {
                        dismiss();
                        if (dismissCallback != null) {
                            ((NERTCEndActivity.EndDialogCallback) dismissCallback).activity.finish();
                        }
                    }
                    rect.setEmpty();
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    }
}
