package confirm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.spark.chat.R;

/** A centred confirm popup over its owner screen. */
public final class ConfirmDialog {
    public final Activity owner;
    public final PopupWindow popup;

    public ConfirmDialog(Activity owner) {
        this.owner = owner;
        View view = View.inflate(owner, R.layout.pop_confirm, null);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> popup.dismiss());
    }
}
