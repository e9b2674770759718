/*
 * Routes a click to one of many screen actions chosen by the kind code a, with b as the object
 * that action works on, so one listener class serves many buttons. The constructor takes the
 * target first and the kind second. Each case casts b to the type it expects, so a mismatched pair
 * fails with ClassCastException only when the view is clicked. Kinds 0 to 3 do nothing here, and
 * any kind above 24 is handled as the payment-prompt case.
 */
package com.luck.picture.lib.adapter;

import app.ui.binding.AppConfig;
import app.ui.binding.FormBinding;
import app.ui.binding.TabBinding;
import app.ui.binding.UserCardBinding;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;

import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.widget.FolderPopWindow;
import com.spark.chat.R;
import com.spark.chat.ui.follow.FollowActivity;
import com.spark.chat.ui.login.SetAvatarActivity;
import com.spark.chat.ui.main.OwnFragment;
import com.spark.chat.ui.report.ReportActivity;
import com.spark.chat.ui.setting.AboutActivity;
import com.spark.chat.ui.setting.EditInfoActivity;
import com.spark.chat.ui.setting.SettingActivity;
import com.spark.chat.ui.setting.SettingBlocksActivity;
import com.spark.chat.ui.setting.SystemMsgActivity;
import com.spark.chat.ui.setting.SystemMsgViewModel;
import com.spark.chat.ui.setting.ThirdPartyLinkActivity;
import com.spark.chat.ui.setting.UserInformationViewModel;
import com.spark.chat.ui.vip.VipActivity;
import com.spark.chat.ui.vip.VisitorsActivity;
import com.spark.chat.ui.vip.VisitorsViewModel;
import com.spark.chat.ui.webview.HtmlActivity;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyCallback;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.SystemMsgReq;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.woodata.local.KeyValueData;

import app.util.ToastUtil;

import app.billing.VipPayDialog;

import app.dialog.BaseDialog;
import app.dialog.DiamondBackDialog;
import app.dialog.PayPromptDialog;
import dialog.ProductQuery;

import j8.BaseActivity;

import app.login.callback.AvatarPickCallback;
import app.setting.ui.SystemMsgListener;
import app.setting.ui.UserInfoListener;
import app.vip.VipPayPositionListener;
import app.lannelio.data.ActionGuard;
import helper.ImagePickHelper;
import app.call.SwCallHelper;
import confirm.ConfirmDialog;
import app.idpwd.IdPwdDialog;
import report.ReportImagePicker;
import app.util.ViewFinder;
import popup.PopupHolder;

public final class a_2 implements View.OnClickListener {
    // Selects which click action runs on b.
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 0:
                // library-internal click of the picture grid (synthetic accessor, no public API)
                break;
            case 1:
                // library-internal click of the camera view (synthetic accessor, no public API)
                break;
            case 2:
                // library-internal click of the capture layout (synthetic accessor, no public API)
                break;
            case 3:
                // library-internal click of the folder popup (synthetic accessor, no public API)
                break;
            case 4:
                ((UserCardBinding) b).reportPanel.container.setVisibility(View.VISIBLE);
                break;
            case 5:
                ((VipPayDialog) b).popup.dismiss();
                break;
            case 6: {
                FollowActivity activity = (FollowActivity) b;
                // Moves the pager, the tab state and the title together to the first tab, using
                // the first entry of titles, so titles must not be empty or get(0) throws.
                activity.binding.viewPager.setCurrentItem(0);
                activity.switchTab(0);
                activity.setTitleText(activity.titles.get(0));
                break;
            }
            case 7: {
                SetAvatarActivity activity = (SetAvatarActivity) b;
                ImagePickHelper.getInstance();
                BaseActivity baseActivity = activity.activity;
                AvatarPickCallback callback = new AvatarPickCallback(activity);
                // The picker is launched from the screen's host activity, and the
                // AvatarPickCallback built on this screen receives the chosen image.
                ImagePickHelper.pick(baseActivity, callback);
                break;
            }
            case 8: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) b;
                Context context = fragment.getContext();
                Intent intent = new Intent(context, SystemMsgActivity.class);
                context.startActivity(intent);
                break;
            }
            case 9: {
                IdPwdDialog.Callback callback = ((IdPwdDialog) b).callback;
                // A dialog without a callback makes this click a no-op.
                if (callback != null) {
                    // Assumes the only callback set on this dialog is a
                    // OwnFragment.CopyIdCallback; another type throws ClassCastException.
                    OwnFragment.CopyIdCallback copyCallback = (OwnFragment.CopyIdCallback) callback;
                    ClipboardManager clipboard = (ClipboardManager) copyCallback.owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("id", copyCallback.owner.userBean.userId + ""));
                    ToastUtil.show(R.string.copySuccess, Toast.LENGTH_SHORT);
                }
                break;
            }
            case 10: {
                ReportActivity activity = (ReportActivity) b;
                // An image can be picked only while none is selected; once selectedImage is set,
                // the click does nothing.
                if (activity.selectedImage == null) {
                    ImagePickHelper.getInstance();
                    BaseActivity baseActivity = activity.activity;
                    ReportImagePicker picker = new ReportImagePicker(activity);
                    ImagePickHelper.pick(baseActivity, picker);
                }
                break;
            }
            case 11: {
                AboutActivity activity = (AboutActivity) b;
                String urlString = "https://cdn.chatapp.example/app/privacy_policy.html";
                // Opens the same privacy-policy page in HtmlActivity as kind 15 does.
                HtmlActivity.start(activity, urlString);
                break;
            }
            case 12: {
                EditInfoActivity activity = (EditInfoActivity) b;
                // Hides the keyboard and shows the loading state before the request starts, so the
                // user sees progress while it runs.
                ViewFinder.hideSoftInput(view);
                activity.showLoading();
                UserInformationViewModel viewModel = activity.viewModel;
                String trim = activity.binding.phoneInput.getText().toString();
                String str = activity.iconUrl;
                String trim2 = activity.binding.nameInput.getText().toString();
                // Edits the user returned by getLoginUser() and posts that whole object as JSON;
                // the response is mapped to a plain Object and handed to a UserInfoListener built
                // on the screen's view model.
                UserBean userBean = KeyValueData.getInstance().getLoginUser();
                userBean.nickname = trim;
                userBean.icon = str;
                userBean.sign = trim2;
                ApiRequests requests = ApiRequests.Instance.instance;
                UserInfoListener callback = new UserInfoListener(viewModel);
                HttpHelper.postJson("/ZWxq5y2wpxJ9o-oFs-kiwg==/xZMLj0mfNWYvPrm6A0Pea9CbayFE1QqWBKC_F2Zbplk=", userBean,
                        Object.class, callback);
                break;
            }
            case 13: {
                SettingActivity activity = (SettingActivity) b;
                Context context = activity.activity;
                Intent intent = new Intent(context, SettingActivity.class);
                intent = new Intent(context, SettingBlocksActivity.class);
                // Starts SettingBlocksActivity from the settings screen's host activity.
                context.startActivity(intent);
                break;
            }
            case 14: {
                SystemMsgActivity activity = (SystemMsgActivity) b;
                // Sets load state 3 and then requests page 1 with up to 50 entries, so each click
                // reloads from the first page instead of paging on; SystemMsgListener feeds the
                // reply to the view model.
                activity.showLoadState(3);
                SystemMsgViewModel viewModel = activity.viewModel;
                SystemMsgReq systemMsgReq = new SystemMsgReq();
                systemMsgReq.page = 1;
                systemMsgReq.size = 50;
                ApiRequests requests = ApiRequests.Instance.instance;
                SystemMsgListener callback = new SystemMsgListener(viewModel);
                HttpHelper.postJson("/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=", systemMsgReq,
                        SystemMsgRe.class, callback);
                break;
            }
            case 15: {
                ThirdPartyLinkActivity activity = (ThirdPartyLinkActivity) b;
                String urlString = "https://cdn.chatapp.example/app/privacy_policy.html";
                HtmlActivity.start(activity, urlString);
                break;
            }
            case 16: {
                PopupHolder holder = (PopupHolder) b;
                PopupHolder.PopupListener listener = holder.listener;
                holder.popup.dismiss();
                break;
            }
            case 17: {
                VipActivity activity = (VipActivity) b;
                // loadData() runs and the selection is reset to -1 before the guarded request,
                // whose key is the activity's toString() text and whose result goes to a
                // VipPayPositionListener.
                activity.loadData();
                activity.selectedPosition = -1;
                ActionGuard guard = ActionGuard.ActionGuardHolder.instance;
                String msg = "" + activity;
                VipPayPositionListener payPositionListener = new VipPayPositionListener(activity);
                guard.request(msg, payPositionListener);
                break;
            }
            case 18: {
                VisitorsActivity activity = (VisitorsActivity) b;
                activity.showLoadState(3);
                VisitorsViewModel viewModel = activity.viewModel;
                // Shows load state 3 and asks the view model to refresh; new data arrives through
                // the view model, not through this listener.
                viewModel.refresh();
                break;
            }
            case 19: {
                PreviewVideoStrategyActivity activity = (PreviewVideoStrategyActivity) b;
                // hungUp is set and the ringing sound is stopped before allowCall is sent for a
                // "videoChat" call to the callUser's IM id; PreviewVideoStrategyCallback handles
                // the reply.
                activity.hungUp = true;
                AVChatSoundPlayer.getInstance().stop();
                AllowCallReq allowCallReq = new AllowCallReq(activity.callUser.imId, "videoChat");
                ApiRequests.Instance.instance.allowCall(allowCallReq, activity, new PreviewVideoStrategyCallback(activity));
                break;
            }
            case 20: {
                RtcAudioCallActivity activity = (RtcAudioCallActivity) b;
                // The event is logged with the current channel id before the call is cancelled, so
                // the log records which channel was dropped.
                ViewFinder.logEvent("CallAudioActivity", "ConsumeDiamond", 5036,
                        "swChannelId=" + activity.channelId);
                SwCallHelper.Holder.instance.cancelCall();
                break;
            }
            case 21: {
                ConfirmDialog dialog = (ConfirmDialog) b;
                // Opens the VIP flow from the dialog's owner, then closes the dialog.
                AppConfig.openVip(dialog.owner);
                dialog.popup.dismiss();
                break;
            }
            case 22: {
                BaseDialog baseDialog = (BaseDialog) b;
                if (baseDialog.listener != null) {
                    // Passes the dialog's popup to the listener's onShow; with no listener set,
                    // the click does nothing.
                    baseDialog.listener.onShow(baseDialog.popup);
                }
                break;
            }
            case 23: {
                DiamondBackDialog dialog = (DiamondBackDialog) b;
                // The popup is dismissed before onConfirm runs, so the listener sees the dialog
                // already closed.
                dialog.popup.dismiss();
                if (dialog.listener != null) {
                    dialog.listener.onConfirm();
                }
                break;
            }
            case 24: {
                ProductQuery query = (ProductQuery) b;
                query.popup.dismiss();
                break;
            }
            default: {
                // Covers kind 25 and every other value not listed above: it closes the popup
                // first, then calls onCancel if a callback is set.
                PayPromptDialog dialog = (PayPromptDialog) b;
                dialog.popupWindow.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.onCancel();
                }
                break;
            }
        }
    }
}
