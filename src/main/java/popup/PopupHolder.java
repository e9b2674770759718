package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.spark.chat.R;

/** A centred confirm popup (log out): its window, the screen it shows on and who is told. */
public final class PopupHolder {
    public final Context context;
    public final PopupListener listener;
    public final PopupWindow popup;

    /** Who the popup's confirm is for. */
    public interface PopupListener {
    }

    public PopupHolder(Context context, PopupListener listener) {
        this.context = context;
        this.listener = listener;
        View view = View.inflate(context, R.layout.pop_confirm, null);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.findViewById(R.id.tv_pop_confirm).setOnClickListener(new app.setting.ui.PopupClickListener(this, 1));
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> popup.dismiss());
    }
}
