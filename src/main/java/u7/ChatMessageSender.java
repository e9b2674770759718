/*
 * Prepares outgoing chat messages and starts online translation. sendSayHi first runs
 * addUserExtensions, which writes the push digest and the vip, gender and userType entries into
 * the message's remote extension map. It then adds the sayHi flag, turns anti-spam off and posts a
 * binding request for the session id, whose response goes to SayHiRequestCallback along with the
 * message, the policy flag and the caller's callback. translateMessage works on its own: it builds
 * a request from the device language, a target language looked up by type and the message text,
 * then subscribes a TranslateSubscriber to it.
 */
package u7;

import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.lannelio.woochat.custom.MessageSummary;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GetBindAuchorReq;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.local.KeyValueData;
import app.lannelio.data.ActionGuard;
import app.lannelio.data.ProductQuery;
import app.http.request.HttpHelper;
import app.util.Logger;
import translate.TranslateSubscriber;
import app.call2.Translator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ChatMessageSender {

    public static void sendSayHi(IMMessage message, boolean isSendToMyPolicy, RequestCallback callback) {
        addUserExtensions(message);
        // Reads the map again after addUserExtensions stored it, so the sayHi flag joins the vip,
        // gender and userType entries instead of replacing them.
        Map map = message.getRemoteExtension();
        if (map == null) {
            map = new HashMap();
        }
        // 区别於普通文本信息
        map.put("sayHi", "1");
        //不开启安全反垃圾
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        antiSpamOption.enable = false;
        message.setNIMAntiSpamOption(antiSpamOption);

        message.setRemoteExtension(map);
        GetBindAuchorReq req = new GetBindAuchorReq(message.getSessionId());
        SayHiRequestCallback requestCallback = new SayHiRequestCallback(message, isSendToMyPolicy, callback);
        // The response goes to requestCallback rather than straight to the caller's callback, and
        // nothing in this method sends the message itself.
        HttpHelper.postJsonWithLifecycle("/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==", req, GetBindAuchorRe.class, null, requestCallback);
    }

    /***
     * 设置用户信息：会员标签、用户性别、用户类型
     **/
    public static void addUserExtensions(IMMessage message) {
        message.setPushContent(MessageSummary.getMessageDigest(message));
        Map map = message.getRemoteExtension();
        if (map == null) {
            map = new HashMap();
        }
        UserBean user = KeyValueData.getInstance().getLoginUser();
        ActionGuard actionGuard = ActionGuard.ActionGuardHolder.INSTANCE;
        actionGuard.check(actionGuard.toString(), null);
        // The guard's state is read right after check; state 1 marks the sender as vip "1", and
        // any other value gives "2".
        if (actionGuard.state == 1) map.put("vip", "1");
        else map.put("vip", "2");
        map.put("gender", user.gender);
        map.put("userType", "1");
        message.setRemoteExtension(map);
    }

    /**
     * 在线聊天翻译
     **/
    public static void translateMessage(IMMessage targetMessage, String type, RequestCallback requestCallback) {
        long start = System.currentTimeMillis();
        Logger.log("sendHiMessage", "start-");
        Translator translator;
        synchronized (Translator.class) {
            if (Translator.instance == null) {
                Translator.instance = new Translator();
            }
            translator = Translator.instance;
        }
        String content = targetMessage.getContent();
        ProductQuery query = new ProductQuery(start, targetMessage, requestCallback);
        // An empty default-locale language becomes "auto"; otherwise its code, for example "zh",
        // is used as the source.
        String sourceLanguage = TextUtils.isEmpty(Locale.getDefault().getLanguage()) ? "auto" : Locale.getDefault().getLanguage();
        // A type missing from languageMap yields null, and a null or empty target falls back to
        // "en".
        String targetLanguage = translator.languageMap.get(type);
        Translator.TranslateRequest request = new Translator.TranslateRequest(sourceLanguage,
                TextUtils.isEmpty(targetLanguage) ? "en" : targetLanguage, content, query);
        request.api.translate(request.params).subscribe(new TranslateSubscriber(request));
    }
}
