package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spark.chat.R;

import j1.BaseBinding;

/** Views of the recent-contact list (fragment_msg_list). */
public final class MsgBoxBinding implements BaseBinding {
    public final View root;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    private MsgBoxBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static MsgBoxBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new MsgBoxBinding(inflater.inflate(R.layout.fragment_msg_list, parent, false));
    }

    public View getRoot() {
        return root;
    }

    /** The team notice header above the rows (item_msg_box_header). */
    public static final class Header {
        public final View root;
        public final TextView titleText;
        public final TextView timeText;
        public final TextView unreadBadge;

        public Header(View root) {
            this.root = root;
            titleText = root.findViewById(R.id.tv_name);
            timeText = root.findViewById(R.id.tv_time);
            unreadBadge = root.findViewById(R.id.tv_unread);
        }
    }
}
