package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

/** Views of a message box row (item_msg_box). */
public final class ItemMsgBoxBinding {
    public final View root;
    public final TextView tvName;
    public final View onlineIndicator;
    public final View busyIndicator;
    public final ImageView ivAvatar;
    public final ImageView ivFlag;
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvUnread;

    private ItemMsgBoxBinding(View root) {
        this.root = root;
        tvName = root.findViewById(R.id.tv_name);
        onlineIndicator = root.findViewById(R.id.online_indicator);
        busyIndicator = root.findViewById(R.id.busy_indicator);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivFlag = root.findViewById(R.id.iv_flag);
        tvContent = root.findViewById(R.id.tv_content);
        tvTime = root.findViewById(R.id.tv_time);
        tvUnread = root.findViewById(R.id.tv_unread);
    }

    public static ItemMsgBoxBinding bind(View view) {
        return new ItemMsgBoxBinding(view);
    }
}
