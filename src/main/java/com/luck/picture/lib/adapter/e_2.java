/*
 * Runs one of many screen actions when a view is clicked, picked by an integer code that is fixed
 * at construction. The stored target is cast to the screen or dialog type that code expects, so a
 * target and code that do not match throw ClassCastException on click. The actions switch a tab,
 * upload an avatar, refresh lists, submit a rating, open password screens, accept an audio call,
 * toggle mute and close dialogs through their listeners. Network actions pass a callback object to
 * ApiRequests.Instance.instance.api, or to ApiRequests.Instance.instance for the audio call, and
 * that callback handles the reply rather than this class.
 */
package com.luck.picture.lib.adapter;

import app.ui.binding.AppConfig;
import binding.RateBinding;
import app.ui.binding.TabBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.http.request.ApiRequests;
import app.http.request.HttpHelper;

import app.idpwd.IdPwdDialog;
import app.dialog.BaseDialog;
import app.dialog.DiamondBackDialog;
import app.dialog.RetentionPopup;
import app.base.BaseViewModelFragment;
import app.login.callback.AvatarUploadCallback;
import login.ThirdPartyLoginHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.spark.chat.R;
import com.spark.chat.ui.follow.FollowActivity;
import com.spark.chat.ui.login.SetAvatarActivity;
import com.spark.chat.ui.login.SetAvatarViewModel;
import com.spark.chat.ui.main.IndexFragment;
import com.spark.chat.ui.main.IndexViewModel;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.main.MainActivityCallback;
import com.spark.chat.ui.rate.RateActivity;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.setting.ChangePwdActivity;
import com.spark.chat.ui.setting.SetPasswordActivity;
import com.spark.chat.ui.setting.ThirdPartyLinkActivity;
import com.spark.chat.ui.setting.UserInformationActivity;
import com.spark.chat.ui.vip.RecentVisitorsActivity;
import com.spark.chat.ui.vip.VisitorsViewModel;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.RtcAudioAllowCallCallback;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.HasRateListeners;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.RateReq;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import app.util.ToastUtil;
import app.util.ViewFinder;
import app.call.SwCallHelper;
import rate.RateResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Click listener shared by several screens; {@link #a} selects the action run on {@link #b}.
 */
public final class e_2 implements View.OnClickListener {
    /**
     * Action code, set once. Codes 0 and 1 do nothing, codes 3 to 15 each have a branch, and every
     * other value runs the default branch.
     */
    public final int a;
    /**
     * Untyped target. Each branch casts it to the one type that its action code needs.
     */
    public final Object b;

    /**
     * The target comes first and the action code second, which is the reverse of the field order.
     */
    public e_2(Object target, int action) {
        this.a = action;
        this.b = target;
    }

    /**
     * Each branch reads and writes fields of the target directly, so it relies on the target
     * screen or dialog already being set up.
     */
    @Override
    public final void onClick(View v) {
        // Code 2 has no case and falls into default, which casts b to RetentionPopup; only codes
        // 0, 1 and 3 to 15 have their own branches.
        switch (a) {
            case 0:
                // library-internal click of the preview pager (synthetic accessor, no public API)
                break;
            case 1:
                // library-internal click of the capture layout (synthetic accessor, no public API)
                break;
            // Moves the pager to index 1 and then selects tab 1 and the title at index 1, so the
            // pager, tab and toolbar show the same page.
            case 3: {
                FollowActivity activity = (FollowActivity) b;
                activity.binding.viewPager.setCurrentItem(1);
                activity.selectTab(1);
                activity.setToolbarTitle(activity.titles.get(1));
                break;
            }
            case 4: {
                SetAvatarActivity activity = (SetAvatarActivity) b;
                // A null login result is reported as a network error, and no upload starts.
                if (activity.loginRe == null) {
                    String message = activity.getString(R.string.network_is_not_available);
                    Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                    toast.setText(message);
                    toast.show();
                } else {
                    List<File> files = activity.avatarFiles;
                    // Only the first file is uploaded. A null list, an empty list or a null first
                    // entry shows the pick-a-picture message instead.
                    if (files != null && !files.isEmpty() && files.get(0) != null) {
                        // Loading is shown before the request. The callback gets the view model
                        // and login result so it can handle the reply.
                        activity.showLoading();
                        SetAvatarViewModel viewModel = activity.viewModel;
                        File file = activity.avatarFiles.get(0);
                        LoginRe loginRe = activity.loginRe;
                        AvatarUploadCallback callback = new AvatarUploadCallback(viewModel, loginRe);
                        // Sends the file under the form field "icon" and parses the reply as
                        // ModifyUserIcon.
                        ApiRequests.Instance.instance.api.uploadFile("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", "icon",
                                file, ModifyUserIcon.class, callback);
                    } else {
                        String message = activity.getResources().getString(R.string.please_select_picture);
                        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                        toast.setText(message);
                        toast.show();
                    }
                }
                break;
            }
            case 5: {
                // The target must be an IndexFragment whose view model is an IndexViewModel;
                // otherwise the casts fail.
                BaseViewModelFragment fragment = (IndexFragment) b;
                ((IndexViewModel) fragment.viewModel).refresh();
                break;
            }
            // Only dismisses the popup; no listener is called.
            case 6:
                ((IdPwdDialog) b).popup.dismiss();
                break;
            case 7: {
                // Checks run in this order: a null target user does nothing at all, a score of 0.0
                // asks for a score, and no checked tag asks for a label. Only after all three pass
                // is the request sent.
                RateActivity activity = (RateActivity) b;
                if (activity.targetUser != null) {
                    if (activity.score == 0.0F) {
                        ToastUtil.show(R.string.select_rate_score, 0);
                    } else {
                        // At least one rate tag has to be selected
                        boolean hasCheckedTag = false;
                        // A null adapter counts the same as no tag being checked.
                        BaseQuickAdapter tagAdapter = activity.tagAdapter;
                        if (tagAdapter != null) {
                            Iterator iterator = tagAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                if (((RateTagBean) iterator.next()).check) {
                                    hasCheckedTag = true;
                                    break;
                                }
                            }
                        }
                        if (!hasCheckedTag) {
                            ToastUtil.show(R.string.select_rate_label, 0);
                        } else {
                            // The loading view is shown before the request, and the registered
                            // callback then handles the reply.
                            activity.binding.loadingView.setVisibility(View.VISIBLE);
                            HasRateListeners registry = HasRateListeners.SingletonHolder.instance;
                            // The activity's toString() value is the key under which its callback
                            // is stored in the shared registry.
                            String tag = activity.toString();
                            String userStringId = activity.targetUser.userStringId;
                            // The cast drops the fraction, so a score of 4.5 is sent as 4.
                            int score = (int) activity.score;
                            // A second pass collects the ids of the checked tags in adapter order.
                            // For example, if tags 2 and 7 are checked, the list is [2, 7].
                            ArrayList<Integer> tagIds = new ArrayList<>();
                            BaseQuickAdapter adapter = activity.tagAdapter;
                            if (adapter != null) {
                                for (Iterator iterator = adapter.getData().iterator(); iterator.hasNext();) {
                                    RateTagBean bean = (RateTagBean) iterator.next();
                                    if (bean.check) {
                                        tagIds.add(Integer.valueOf(bean.id));
                                    }
                                }
                            }
                            RateResponseCallback callback = new RateResponseCallback(activity);
                            // Keep the callback registered under the activity's tag
                            HashMap<Object, HttpResponeListenerImpl> map = registry.listeners.get(tag);
                            // The inner map is created on the first rating from this activity. A
                            // later tap stores its callback under the same tag, which replaces the
                            // earlier one.
                            if (map == null) {
                                map = new HashMap<>();
                                registry.listeners.put(tag, map);
                            }
                            map.put(tag, callback);
                            // The request holds the user id, the truncated score, an empty string
                            // and the checked tag ids.
                            RateReq req = new RateReq(userStringId, score, "", tagIds);
                            ApiRequests.Instance.instance.api.post("/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==", req, Object.class, callback);
                        }
                    }
                }
                break;
            }
            case 8: {
                // Linking is handed entirely to ThirdPartyLoginHelper.link.
                ThirdPartyLinkActivity activity = (ThirdPartyLinkActivity) b;
                ThirdPartyLoginHelper.link(activity);
                break;
            }
            case 9: {
                UserInformationActivity activity = (UserInformationActivity) b;
                // A stored flag picks the change-password screen when a password exists and the
                // set-password screen when none does. The first is started through the activity's
                // context field, the second through the activity itself.
                if (KeyValueData.getInstance().getIsHasPw()) {
                    Context context = activity.context;
                    context.startActivity(new Intent(context, ChangePwdActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, SetPasswordActivity.class));
                }
                break;
            }
            case 10: {
                RecentVisitorsActivity activity = (RecentVisitorsActivity) b;
                // Sets load state 3 on the activity before asking the view model to load visitors
                // again.
                activity.setLoadState(3);
                activity.viewModel.loadVisitors();
                break;
            }
            case 11: {
                PreviewVideoStrategyActivity activity = (PreviewVideoStrategyActivity) b;
                // Stops the playing sound before finishing, so it does not keep playing after the
                // screen closes.
                AVChatSoundPlayer.getInstance().stop();
                activity.finish();
                break;
            }
            case 12: {
                RtcAudioCallActivity activity = (RtcAudioCallActivity) b;
                // Ignore repeated taps within five seconds
                if (System.currentTimeMillis() - activity.lastAllowTime >= 5000L) {
                    ViewFinder.logEvent("CallAudioActivity", "ConsumeDiamond", 5038,
                            "swChannelId=" + activity.channelId);
                    // The timestamp is stored before the request is sent, so the five-second gap
                    // applies even if the request fails.
                    activity.lastAllowTime = System.currentTimeMillis();
                    activity.showLoading();
                    AVChatSoundPlayer.getInstance().stop();
                    // Asks to allow a "voiceChat" call with the remote user.
                    // RtcAudioAllowCallCallback handles the reply.
                    AllowCallReq req = new AllowCallReq(activity.remoteUserId, "voiceChat");
                    ApiRequests.Instance.instance.allowCall(req, activity, new RtcAudioAllowCallCallback(activity));
                }
                break;
            }
            case 13: {
                RtcVideoCallActivity activity = (RtcVideoCallActivity) b;
                // The flag is flipped first, so the engine and the icon both use the new state.
                // Muted shows the voice-off icon.
                activity.audioMuted = !activity.audioMuted;
                SwCallHelper.Holder.instance.rtcEngine.muteLocalAudioStream(activity.audioMuted);
                if (activity.audioMuted) {
                    activity.binding.ivMute.setImageResource(R.mipmap.icon_chat_voice_off);
                } else {
                    activity.binding.ivMute.setImageResource(R.mipmap.icon_chat_voice_on);
                }
                break;
            }
            case 14: {
                BaseDialog baseDialog = (BaseDialog) b;
                // Only tells the listener, passing it the popup. This branch does not dismiss the
                // popup itself, and a null listener means nothing happens.
                BaseDialog.Listener callback = baseDialog.listener;
                if (callback != null) {
                    callback.onDismiss(baseDialog.popup);
                }
                break;
            }
            case 15: {
                DiamondBackDialog backDialog = (DiamondBackDialog) b;
                // The popup is dismissed before onCancel runs, and it is dismissed even when there
                // is no listener.
                backDialog.popup.dismiss();
                DiamondBackDialog.Listener callback = backDialog.listener;
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
            default: {
                // Runs for code 2, for codes above 15 and for negative codes. The callback must be
                // a MainActivityCallback, or the cast fails. The user's profile opens only when a
                // retention response is present, and the popup window is then dismissed in every
                // case.
                RetentionPopup retentionDialog = (RetentionPopup) b;
                RetentionPopup.RetentionCallback callback = retentionDialog.callback;
                if (callback != null) {
                    MainActivity activity = ((MainActivityCallback) callback).activity;
                    BlissRetentionRsp retention = activity.retentionRsp;
                    if (retention != null) {
                        ItInfoActivity.start(activity, retention.userDetail.userStringId);
                    }
                }
                retentionDialog.popupWindow.dismiss();
                break;
            }
        }
    }
}
