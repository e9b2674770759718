package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spark.chat.R;

import j1.BaseBinding;

/**
 * Views of the chat screen (chat_input): the message list in its refresh layout, the question
 * card's panel and the bottom bar with the input panel and the answered note.
 */
public final class ChatInputBinding implements BaseBinding {
    public final View root;
    public final RecyclerView messageList;
    public final SmartRefreshLayout refreshLayout;
    public final View qaLayout;
    public final TextView qaQuestion;
    public final LinearLayout qaAnswerContainer;
    public final BottomBar bottomBar;
    /** The input bar with its panels (actions, gift panel) and the buttons over it. */
    public final Bar bar;
    public final View audioCallButton;
    public final View videoCallButton;
    public final View giftButton;
    /** The recording overlay: tip, timer and the cancel area with its text. */
    public final View recordTip;
    public final Chronometer recordTimer;
    public final View recordCancelArea;
    public final TextView recordCancelText;
    public final ImageView ivGiftLight;
    public final TextView tvTransactionReminder;

    /** The text row: input field, voice/keyboard switch, record, send, more and gift buttons. */
    public static final class InputBar {
        public final EditText inputEditText;
        public final View voiceButton;
        public final View keyboardButton;
        public final TextView voiceRecordButton;
        public final View sendButton;
        public final View moreButton;
        public final View giftButton;
        public final android.widget.RelativeLayout giftContainer;

        public InputBar(View root) {
            inputEditText = root.findViewById(R.id.input_edit_text);
            voiceButton = root.findViewById(R.id.voice_button);
            keyboardButton = root.findViewById(R.id.keyboard_button);
            voiceRecordButton = root.findViewById(R.id.voice_record_button);
            sendButton = root.findViewById(R.id.send_button);
            moreButton = root.findViewById(R.id.more_button);
            giftButton = root.findViewById(R.id.input_gift_button);
            giftContainer = root.findViewById(R.id.input_gift_container);
        }
    }

    public static final class Bar {
        public final InputBar inputBar;
        public final ViewGroup actionsContainer;
        public final View actionsView;
        public final View giftHintView;
        public final View vipButton;
        public final GiftPanelBinding giftPanelBinding;
        public final com.lannelio.woochat.chat.views.EmojiUnicodePickerView emojiPicker;

        public Bar(View root) {
            inputBar = new InputBar(root);
            actionsContainer = root.findViewById(R.id.actions_container);
            actionsView = root.findViewById(R.id.actions_view);
            giftHintView = root.findViewById(R.id.gift_hint_view);
            vipButton = root.findViewById(R.id.vip_button);
            giftPanelBinding = new GiftPanelBinding(root.findViewById(R.id.gift_panel_root));
            emojiPicker = root.findViewById(R.id.emoji_picker);
        }
    }

    /** The bottom bar: the input panel, or the note shown once a question is answered. */
    public static final class BottomBar {
        public final View inputPanel;
        public final View answeredView;

        public BottomBar(View inputPanel, View answeredView) {
            this.inputPanel = inputPanel;
            this.answeredView = answeredView;
        }
    }

    public ChatInputBinding(View root) {
        this.root = root;
        messageList = root.findViewById(R.id.message_list);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        qaLayout = root.findViewById(R.id.qa_layout);
        qaQuestion = root.findViewById(R.id.qa_question);
        qaAnswerContainer = root.findViewById(R.id.qa_answer_container);
        bottomBar = new BottomBar(root.findViewById(R.id.input_panel), root.findViewById(R.id.answered_view));
        bar = new Bar(root);
        audioCallButton = root.findViewById(R.id.audio_call_button);
        videoCallButton = root.findViewById(R.id.video_call_button);
        giftButton = root.findViewById(R.id.gift_button);
        recordTip = root.findViewById(R.id.record_tip);
        recordTimer = root.findViewById(R.id.record_timer);
        recordCancelArea = root.findViewById(R.id.record_cancel_area);
        recordCancelText = root.findViewById(R.id.record_cancel_text);
        ivGiftLight = root.findViewById(R.id.iv_gift_light);
        tvTransactionReminder = root.findViewById(R.id.tv_transaction_reminder);
    }

    public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ChatInputBinding(inflater.inflate(R.layout.chat_input, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
