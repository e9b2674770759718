package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spark.chat.R;

/** A message box row (item_msg_box). */
public final class ItemMsgBoxBinding {
    public final View root;
    public final ImageView ivAvatar;
    public final ImageView ivFlag;
    public final View onlineIndicator;
    public final View busyIndicator;
    public final TextView tvName;
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvUnread;

    private ItemMsgBoxBinding(View root) {
        this.root = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivFlag = root.findViewById(R.id.iv_flag);
        onlineIndicator = root.findViewById(R.id.view_online);
        busyIndicator = root.findViewById(R.id.view_busy);
        tvName = root.findViewById(R.id.tv_name);
        tvContent = root.findViewById(R.id.tv_content);
        tvTime = root.findViewById(R.id.tv_time);
        tvUnread = root.findViewById(R.id.tv_unread);
    }

    public static ItemMsgBoxBinding bind(View root) {
        return new ItemMsgBoxBinding(root);
    }
}
