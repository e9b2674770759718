/*
 * Applies a private-photo config fetched over HTTP to a MessageFragment. It stores the response on
 * the fragment, publishes its prompt message in PromptConfig and updates an open unlock dialog's
 * text. It then passes the stone value to the message adapter and redraws its rows. onFailure is
 * empty, so the previous config stays in place.
 */
package app.chat.input;

import android.text.Html;
import android.widget.TextView;

import com.lannelio.woochat.chat.fragment.MessageFragment;
import com.lannelio.woodata.entities.response.PrivatePhotoConfigRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.chat.message2.MessageAdapter;
import popup.PromptConfig;

public final class PrivatePhotoConfigListener extends HttpResponeListenerImpl {
    public final MessageFragment fragment;

    public PrivatePhotoConfigListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl, com.lannelio.woodata.http.callback.HttpResponeListener
    public final void onSuccess(String str, Object obj) {
        PrivatePhotoConfigRsp privatePhotoConfigRsp = (PrivatePhotoConfigRsp) obj;
        this.fragment.privatePhotoConfig = privatePhotoConfigRsp;
        PromptConfig.promptMessage = privatePhotoConfigRsp.promptMsg;
        if (this.fragment.unlockPhotoDialog != null) {
            // promptMsg is parsed as HTML, so any markup in it is shown as formatting rather than
            // as literal text.
            this.fragment.unlockPhotoDialog.binding.promptText.setText(Html.fromHtml(privatePhotoConfigRsp.promptMsg));
            PromptConfig.promptMessage = privatePhotoConfigRsp.promptMsg;
        }
        if (this.fragment.messageListPanel != null) {
            // The stone value comes from the config just stored. The adapter copy changes only
            // when both the panel and its adapter exist, and notifyDataSetChanged rebinds every
            // row so they all pick up the new value.
            int i = this.fragment.privatePhotoConfig.stone;
            MessageAdapter messageAdapter = this.fragment.messageListPanel.adapter;
            if (messageAdapter != null) {
                messageAdapter.photoDiamonds = i;
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // com.lannelio.woodata.http.callback.HttpResponeListenerImpl, com.lannelio.woodata.http.callback.HttpResponeListener
    public final void onFailure(String str, int i, Throwable th) {
    }
}
