package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannelio.woodata.local.KeyValueData;
import com.spark.chat.R;

/**
 * The chat's unlock-photo prompt: the backend's prompt text (promptMessage, kept from the last
 * private-photo config) with confirm and cancel. A confirm is counted, so later unlocks buy at once.
 */
public class PromptConfig extends PopupWindow {
    public static String promptMessage;

    public final Binding binding;
    public Listener listener;

    public interface Listener {
        default void onConfirm() {
        }
    }

    public static final class Binding {
        public final View root;
        public final TextView promptText;
        public final View confirmButton;
        public final View cancelButton;

        Binding(View root) {
            this.root = root;
            promptText = root.findViewById(R.id.tv_prompt);
            confirmButton = root.findViewById(R.id.tv_prompt_confirm);
            cancelButton = root.findViewById(R.id.tv_prompt_cancel);
        }
    }

    public PromptConfig(Context context) {
        super(View.inflate(context, R.layout.pop_unlock_photo, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = new Binding(getContentView());
        if (promptMessage != null) {
            binding.promptText.setText(Html.fromHtml(promptMessage));
        }
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            KeyValueData.getInstance().setShowBuyPhotoDialogNum(KeyValueData.getInstance().getShowBuyPhotoDialogNum() + 1);
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
