/*
 * Item-click handler for the recent visitors screen. In the recent list, a tap opens the profile
 * of the visitor at that position. Otherwise, a tap opens VipActivity with "4" and false.
 */
package app.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.spark.chat.ui.vip.RecentVisitorsActivity;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import adapter.listener.ItemChildClickListener;

import java.util.List;

public final class RecentVisitorItemClickListener implements ItemChildClickListener {

    public final RecentVisitorsActivity activity;

    public final boolean isRecentList;

    public RecentVisitorItemClickListener(RecentVisitorsActivity recentVisitorsActivity, boolean isRecentList) {
        this.activity = recentVisitorsActivity;
        this.isRecentList = isRecentList;
    }

    @Override // listener.ItemChildClickListener
    public void onPositionChanged(BaseQuickAdapter baseQuickAdapter, int i) {
        if (this.isRecentList) {
            List<UserBean> visitors = this.activity.visitors;
            // Ignores the tap when the list is null or the position is past the end; for example,
            // position 3 with 3 visitors does nothing.
            if (visitors != null && visitors.size() > i) {
                ItInfoActivity.start(this.activity, this.activity.visitors.get(i).userStringId);
                return;
            }
            return;
        }
        VipActivity.start(this.activity, "4", false);
    }
}
