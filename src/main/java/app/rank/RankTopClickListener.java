/*
 * Click listener for the third header slot of the goddess ranking. It keeps the list observer and
 * the bean it was built from, and on click uses the observer's fragment as context to open a
 * profile.
 */
package app.rank;

import android.view.View;

import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.GoddessRankListWrapBean;

public final class RankTopClickListener implements View.OnClickListener {
    public final GoddessRankFragment.GoddessRankListObserver listObserver;
    /**
     * This bean's list holds at least three entries, because the observer builds this listener
     * only in that case.
     */
    public final GoddessRankListWrapBean bean;

    public RankTopClickListener(GoddessRankFragment.GoddessRankListObserver listObserver, GoddessRankListWrapBean bean) {
        this.listObserver = listObserver;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // opens the profile of the third-ranked user
        ItInfoActivity.start(this.listObserver.fragment.getContext(), this.bean.list.get(2).userStringId);
    }
}
