package com.lannelio.woochat.chat.fragment;

import static backend.TestUsers.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.spark.chat.ui.vip.DiamondActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.spark.chat.ui.vip.VipViewModel;
import j8.BaseObservingActivity;
import billing.BillingManager;
import app.vip.PayFailPopup;
import backend.BillingRoutes;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.AskGift;
import com.lannelio.woodata.local.KeyValueData;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.spark.chat.R;
import com.spark.chat.ui.login.LoginActivity;
import com.spark.chat.ui.main.MainActivity;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.wooui.ui.ScanImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.chat.message2.MessageAdapter;
import backend.BackendServer;
import backend.ChatRoutes;
import backend.TestUsers;
import u7.AudioControlManager;

/**
 * The chat screen as the profile's chat button opens it after a sign-in, on a 720x1280 screen; the bar's controls are
 * touched where they lie. The peer sends through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String me, peer;
    private ItInfoActivity profile;
    private MessageFragment chat;
    /** The chat's screen, to pause and resume it as the system does when another screen covers it. */
    private org.robolectric.android.controller.ActivityController<P2PMessageActivity> chatScreen;

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static BackendServer.Account account(String id) {
        return BackendServer.byStringId.get(id);
    }

    private static String im(String id) {
        return account(id).user.get("imId").getAsString();
    }

    /** Runs what is due a frame from now (a paused frame holds back what is posted after a layout request). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private MessageAdapter rows() {
        return chat.messageListPanel.adapter;
    }

    /** Two users; the test signs in as me with id and password, and the screen it lands on may open. */
    private Intent signIn(String country) throws Exception {
        peer = TestUsers.register(country);
        me = TestUsers.register(country + "m");
        account(me).password = "pw";
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(account(me).user.get("userId").getAsString()); // the id the app shows
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        awaitFrames(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The peer's profile, its chat button tapped: the chat screen, its list loaded. */
    private MessageFragment openChat() throws Exception {
        if (profile == null) {
            profile = open(ItInfoActivity.class, new Intent(app, ItInfoActivity.class).putExtra("userStringId", peer));
            awaitFrames(() -> profile.user != null);
        }
        profile.binding.chatButton.performClick();
        chatScreen = Robolectric.buildActivity(P2PMessageActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        chat = chatScreen.get().messageFragment;
        awaitFrames(() -> chat.privatePhotoConfig != null && !chat.messageListPanel.loading);
        return chat;
    }

    private MessageFragment openChat(String country) throws Exception {
        signIn(country);
        return openChat();
    }

    /** The peer's device sends; then mine is online again. */
    private void peerSends(MsgAttachment attachment, String text) {
        peerSends(attachment == null ? MessageBuilder.createTextMessage(im(me), SessionTypeEnum.P2P, text)
                : MessageBuilder.createCustomMessage(im(me), SessionTypeEnum.P2P, attachment));
    }

    private void peerSends(IMMessage message) {
        TestUsers.imLogin(peer);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        TestUsers.imLogin(me);
    }

    /** A tap on the text field, the keyboard types the text, a tap on send. */
    private void type(String text) throws InterruptedException {
        int before = rows().getItemCount();
        enter(text);
        TestUsers.tap(chat.binding.bar.inputBar.sendButton);
        awaitFrames(() -> rows().getItemCount() > before && rows().getItem(before).getStatus() != MsgStatusEnum.sending);
    }

    private void enter(String text) throws InterruptedException {
        EditText field = chat.binding.bar.inputBar.inputEditText;
        TestUsers.tap(field);
        awaitFrames(field::hasFocus);
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private static <T extends View> T layOut(T view) {
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The rows scrolled to position and laid out; the view of the row at position, found by id. */
    private View row(int position, int id) {
        chat.binding.messageList.scrollToPosition(position);
        return layOut(chat.binding.messageList).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The more button, then the action at index on the actions pager. */
    private void tapAction(int index) {
        TestUsers.tap(chat.binding.bar.inputBar.moreButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView page = (RecyclerView) layOut((ViewPager) chat.msgSendLayout.actionsBinding.listView).getChildAt(0);
        BaseQuickAdapter actions = (BaseQuickAdapter) page.getAdapter();
        actions.getOnItemClickListener().onItemClick(actions, page, index);
    }

    /** The next screen started (permission requests left out). */
    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        awaitFrames(() -> {
            next[0] = shadowOf(chat.getActivity()).getNextStartedActivity();
            next[0] = next[0] != null ? next[0] : shadowOf(app).getNextStartedActivity();
            return next[0] != null && !"org.robolectric.permissioncontroller".equals(next[0].getPackage());
        });
        return next[0];
    }

    /**
     * The shop page the chat sent the user to, its Google Play order created as the pay button does; the test
     * stands in for Play and reports the purchase; then the success popup's button is tapped.
     */
    private void payWithPlay(Intent shopIntent, String goodsId, int popupButton) throws Exception {
        boolean vip = "com.spark.chat.vip".equals(shopIntent.getAction());
        BaseObservingActivity<VipViewModel, ?, ?> shop = vip ? open(VipActivity.class, shopIntent) : open(DiamondActivity.class, shopIntent);
        BillingManager billing = vip ? ((VipActivity) shop).payHelper : ((DiamondActivity) shop).payHelper;
        shop.viewModel.createOrder(goodsId, "googlepay");
        awaitFrames(() -> shadowOf(app).getLatestPopupWindow() instanceof PayFailPopup); // Play itself is not reachable here
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        String orderId = shop.viewModel.createOrderResult.getValue().orderId;
        BillingRoutes.playPurchases.put("tok-" + orderId, new String[]{goodsId, orderId});
        billing.manager.new PurchaseUpdateListener().onPurchasesUpdated(Collections.singletonList(TestUsers.purchase(goodsId, "tok-" + orderId, orderId)));
        awaitFrames(() -> !(shadowOf(app).getLatestPopupWindow() instanceof PayFailPopup));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(popupButton).performClick();
    }

    /** The screen's animations loop forever: frames run only as the test moves the clock. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeScreens() {
        TestUsers.closeScreens();
    }

    @Test
    public void aTextWithAPickedEmojiTakesAFreeChatAndReachesThePeerWhoseReplyShowsInTheOpenChat() throws Exception {
        openChat("CA");
        tapAction(1);
        idle();
        EmojiUnicodePickerView picker = chat.binding.bar.emojiPicker;
        ((RecyclerView) ((RecyclerView) picker.viewPager.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        type(" hi");
        assertEquals("\uD83D\uDE01 hi", rows().getItem(0).getContent());
        assertEquals(MsgStatusEnum.success, rows().getItem(0).getStatus());
        assertEquals(1, (int) ChatRoutes.freeChatsUsed.get(account(me)));
        peerSends(null, "hello \uD83D\uDE01");
        awaitFrames(() -> rows().getItemCount() == 2);
        assertEquals("hello \uD83D\uDE01", rows().getItem(1).getContent());
    }

    @Test
    public void anEmptyTextCannotBeSent() throws Exception {
        openChat("CB");
        enter("  ");
        TestUsers.tap(chat.binding.bar.inputBar.sendButton);
        idle();
        assertEquals(0, rows().getItemCount());
    }

    @Test
    public void usedUpFreeChatsFailTheMessageWithTheTipAndADiamondPurchaseLetsTheChatSendAgain() throws Exception {
        openChat("CC");
        for (int i = 0; i <= ChatRoutes.FREE_CHATS; i++) {
            type("m" + i);
        }
        assertEquals(MsgStatusEnum.fail, rows().getItem(ChatRoutes.FREE_CHATS).getStatus());
        assertEquals(app.getString(R.string.free_chat_used_up), ShadowToast.getTextOfLatestToast());
        openChat();
        View hint = chat.binding.bar.giftHintView;
        awaitFrames(() -> hint.getVisibility() == View.VISIBLE);
        payWithPlay(new Intent("com.spark.chat.diamondrecharge"), "diamond_100", R.id.tv_ok);
        awaitFrames(() -> hint.getVisibility() == View.INVISIBLE);
        assertEquals(100, account(me).diamonds);
    }

    @Test
    public void olderHistoryPagesInOnLoadMoreAndAFailedMessageIsResentFromItsAlert() throws Exception {
        signIn("CD");
        for (int i = 0; i < 25; i++) {
            peerSends(null, "old" + i);
        }
        openChat();
        assertEquals(20, rows().getItemCount());
        layOut(chat.binding.getRoot());
        chat.binding.refreshLayout.autoLoadMore();
        awaitFrames(() -> rows().getItemCount() == 25);
        assertEquals("old0", rows().getItem(0).getContent());

        NIMClient.getService(AuthService.class).logout();
        type("lost");
        assertEquals(MsgStatusEnum.fail, rows().getItem(25).getStatus());
        TestUsers.imLogin(me);
        row(25, R.id.msg_item_alert).performClick();
        awaitFrames(() -> rows().getItem(25).getStatus() == MsgStatusEnum.success);
        assertEquals(26, rows().getItemCount());
    }

    @Test
    public void aRecordedVoiceIsSentAndPlaysOnTapAndAReceivedOneOnItsFirstTap() throws Exception {
        openChat("CE");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestUsers.tap(chat.binding.bar.inputBar.voiceButton);
        View record = chat.binding.bar.inputBar.voiceRecordButton;
        TestUsers.touch(record, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestUsers.touch(record, MotionEvent.ACTION_UP);
        awaitFrames(() -> rows().getItemCount() == 1 && rows().getItem(0).getStatus() == MsgStatusEnum.success);
        row(0, R.id.msg_container_with_reply_tip).performClick();
        assertEquals(rows().getItem(0).getUuid(), AudioControlManager.getInstance().playingMessage.getUuid());

        // a voice from the peer shows its unread dot, and one tap plays it
        peerSends(MessageBuilder.createAudioMessage(im(me), SessionTypeEnum.P2P, File.createTempFile("voice", ".aac"), 2000));
        RecyclerView list = chat.binding.messageList;
        awaitFrames(() -> list.findViewHolderForAdapterPosition(1) != null && !list.isLayoutRequested() && !list.isAnimating()); // the list at rest
        View received = list.findViewHolderForAdapterPosition(1).itemView, dot = received.findViewById(R.id.msg_audio_unr_indicator);
        assertEquals(View.VISIBLE, dot.getVisibility());
        TestUsers.tap(received.findViewById(R.id.msg_container_with_reply_tip));
        assertEquals(rows().getItem(1).getUuid(), AudioControlManager.getInstance().playingMessage.getUuid());
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void aPickedPictureIsSentAndOpensFullScreen() throws Exception {
        openChat("CF");
        tapAction(0);
        assertEquals(PictureSelectorActivity.class.getName(), started().getComponent().getClassName());
        File picture = File.createTempFile("pick", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        awaitFrames(() -> rows().getItemCount() == 1 && rows().getItem(0).getStatus() == MsgStatusEnum.success);
        row(0, R.id.msg_container_with_reply_tip).performClick();
        Intent full = started();
        assertEquals(ScanImageActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getExtras().toString().contains(picture.getPath()));
    }

    @Test
    public void aLockedPhotoAsksFirstOpensRechargeWhenDiamondsAreShortThenIsBoughtAndOpens() throws Exception {
        openChat("CG");
        JsonObject photo = new JsonObject();
        photo.addProperty("imId", im(peer));
        photo.addProperty("url", "http://127.0.0.1/private.jpg");
        ChatRoutes.privatePhotos.put(7L, photo);
        CustomMsgStrategyPictureAttachment locked = new CustomMsgStrategyPictureAttachment();
        locked.photoId = "7";
        peerSends(locked, null);
        awaitFrames(() -> rows().getItemCount() == 1);
        IMMessage message = rows().getItem(0);
        assertEquals("50", ((TextView) row(0, R.id.tv_photo_diamonds)).getText().toString());
        row(0, R.id.msg_container_with_reply_tip).performClick();
        assertTrue(chat.unlockPhotoDialog.isShowing());
        assertEquals("Unlock this private photo for 50 diamonds?", chat.unlockPhotoDialog.binding.promptText.getText().toString());
        chat.unlockPhotoDialog.binding.confirmButton.performClick();
        Intent recharge = started();
        assertEquals("com.spark.chat.diamondrecharge", recharge.getAction());

        payWithPlay(recharge, "diamond_100", R.id.tv_ok);
        row(0, R.id.msg_container_with_reply_tip).performClick();
        assertEquals(ScanImageActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(50, account(me).diamonds);
        assertEquals("http://127.0.0.1/private.jpg", message.getLocalExtension().get("privatePhotoUrl"));
        assertEquals(app.getString(R.string.you_unlock_photo_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(0, R.id.tv_photo_diamonds).getVisibility());
        row(0, R.id.msg_container_with_reply_tip).performClick();
        assertTrue(started().getExtras().toString().contains("private.jpg"));
    }

    @Test
    public void anAskedGiftIsSentFromItsRowAndTheGiftButtonLightLoops() throws Exception {
        openChat("CH");
        payWithPlay(new Intent("com.spark.chat.diamondrecharge"), "diamond_100", R.id.tv_ok);
        AskGift gift = new AskGift();
        gift.giftId = 1L;
        gift.diamondNumber = 10;
        CustomAskForGiftAttachment ask = new CustomAskForGiftAttachment();
        ask.giftList = Collections.singletonList(gift);
        peerSends(ask, null);
        awaitFrames(() -> rows().getItemCount() == 1);
        awaitFrames(() -> chat.binding.messageList.findViewById(R.id.tv_send_ask_gift) != null); // the row and its gift laid out
        TestUsers.tap(chat.binding.messageList.findViewById(R.id.tv_send_ask_gift));
        awaitFrames(() -> rows().getItemCount() == 2);
        assertEquals(90, account(me).diamonds);
        View light = chat.binding.ivGiftLight;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // past the light's first turn
        float[] last = {light.getRotation()};
        awaitFrames(() -> {
            boolean turning = light.getRotation() != last[0];
            last[0] = light.getRotation();
            return turning;
        });
    }

    @Test
    public void aLocationRowOpensTheVipPageAfterAVipPurchaseTheLocationAndTheServersWarningRedrawsMyRow() throws Exception {
        Intent main = signIn("CI");
        peerSends(new CustomMsgLocationAttachment(), null);
        open(MainActivity.class, main);
        openChat();
        assertEquals(View.VISIBLE, row(0, R.id.rl_location_novip).getVisibility());
        row(0, R.id.msg_container_with_reply_tip).performClick();
        Intent vipPage = started();
        assertEquals("com.spark.chat.vip", vipPage.getAction());
        payWithPlay(vipPage, "vip_30", R.id.tv_sure);
        awaitFrames(() -> rows().vip);
        View giftPanel = chat.binding.bar.giftPanelBinding.giftPanelRoot;
        assertEquals(View.GONE, giftPanel.getVisibility());
        TestUsers.tap(chat.binding.giftButton); // a member's gift button opens the panel
        awaitFrames(() -> giftPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(0, R.id.rl_location_vip).getVisibility());
        row(0, R.id.msg_container_with_reply_tip).performClick();
        assertEquals(WomanLocationActivity.class.getName(), started().getComponent().getClassName());

        type("meet me");
        IMMessage mine = rows().getItem(1);
        CustomNotification warning = new CustomNotification(); // what the server sends about a message it flags
        warning.setSessionId(im(me));
        warning.setContent("{\"id\":1003,\"data\":{\"targetMsgId\":\"" + mine.getUuid() + "\",\"hintStr\":\"Be careful\"}}");
        NIMClient.getService(MsgService.class).sendCustomNotification(warning);
        awaitFrames(() -> row(1, R.id.tv_warn_hint).getVisibility() == View.VISIBLE);
        assertEquals("Be careful", ((TextView) row(1, R.id.tv_warn_hint)).getText().toString());
    }

    @Test
    public void theGiftPanelShowsTheBalanceLeftAfterAGiftPaidWithDiamondsBoughtFromIt() throws Exception {
        open(MainActivity.class, signIn("CL"));
        openChat();
        TestUsers.tap(chat.binding.bar.vipButton);
        payWithPlay(started(), "vip_30", R.id.tv_sure);
        awaitFrames(() -> rows().vip);
        TestUsers.tap(chat.binding.giftButton);
        GiftPanel panel = chat.msgSendLayout.giftPanel;
        awaitFrames(() -> panel.binding.rechargeButton.isShown());
        TestUsers.tap(panel.binding.rechargeButton);
        Intent recharge = started();
        chatScreen.pause(); // the recharge page covers the chat...
        payWithPlay(recharge, "diamond_100", R.id.tv_ok);
        chatScreen.resume(); // ...and the chat is back
        TextView balance = panel.binding.diamondCount;
        awaitFrames(() -> "100".equals(balance.getText().toString()));
        View first = layOut(chat.binding.getRoot()).findViewById(R.id.ll_out); // the first gift
        BaseQuickAdapter page = (BaseQuickAdapter) ((RecyclerView) first.getParent()).getAdapter();
        page.getOnItemClickListener().onItemClick(page, first, 0);
        TestUsers.tap(panel.binding.sendButton);
        awaitFrames(() -> account(me).diamonds == 90 && rows().getItemCount() == 1);
        assertEquals("90", balance.getText().toString());
    }

    @Test
    public void afterSignInTheChatShowsTheTradeReminderAndItsCallButtonsStartCalls() throws Exception {
        Intent main = signIn("CJ");
        payWithPlay(new Intent("com.spark.chat.diamondrecharge"), "diamond_600", R.id.tv_ok);
        open(MainActivity.class, main);
        awaitFrames(() -> KeyValueData.getInstance().getTransactionReminder() != null);
        openChat();
        assertEquals(View.VISIBLE, chat.binding.tvTransactionReminder.getVisibility());
        TestUsers.tap(chat.binding.audioCallButton);
        Intent call = started();
        assertEquals(RtcAudioCallActivity.class.getName(), call.getComponent().getClassName());
        open(RtcAudioCallActivity.class, call).binding.hangupButton.performClick();
        tapAction(2);
        Intent video = started();
        assertEquals(RtcVideoCallActivity.class.getName(), video.getComponent().getClassName());
        open(RtcVideoCallActivity.class, video).binding.ivCancel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, chat.binding.tvTransactionReminder.getVisibility());
    }

    @Test
    public void aMessageWhoseAnchorCheckFailsStaysHereAsFailed() throws Exception {
        openChat("CL");
        BackendServer.byImId.remove(im(peer)); // the peer's account is gone from the backend
        type("to no one");
        assertEquals(MsgStatusEnum.fail, rows().getItem(0).getStatus());
    }

    @Test
    public void aMessageToAUserBoundToAnAnchorStaysHereAndReachesTheAnchor() throws Exception {
        String anchor = TestUsers.register("CKa");
        signIn("CK");
        account(peer).user.addProperty("anchorAccid", im(anchor));
        openChat();
        type("to the anchor");
        assertEquals(1, rows().getItemCount());
        TestUsers.imLogin(anchor);
        IMMessage[] got = new IMMessage[1];
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(im(me), SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> list, Throwable e) {
                got[0] = list.isEmpty() ? null : list.get(0);
            }
        });
        idle();
        assertEquals("to the anchor", got[0].getContent());
        TestUsers.imLogin(me);
    }
}
