package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
    }

    public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ChatInputBinding(inflater.inflate(R.layout.chat_input, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
