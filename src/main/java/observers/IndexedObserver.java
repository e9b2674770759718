package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.spark.chat.ui.main.MsgBoxFragment;

import app.ui.binding.MsgBoxBinding;

/**
 * Observers of the tabs chosen by kind. Kind 9: the message box's system-message unread count;
 * a count above 0 shows the badge ("99+" above 99), otherwise it is hidden.
 */
public final class IndexedObserver implements Observer<Integer> {

    public final Object owner;
    public final int kind;

    public IndexedObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer count) {
        switch (kind) {
            case 9: {
                MsgBoxBinding binding = ((MsgBoxFragment) owner).binding;
                if (binding == null) {
                    return;
                }
                if (count != null && count > 0) {
                    binding.unreadText.setVisibility(View.VISIBLE);
                    binding.unreadText.setText(count > 99 ? "99+" : String.valueOf(count));
                } else {
                    binding.unreadText.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
}
