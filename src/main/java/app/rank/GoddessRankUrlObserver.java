/*
 * Observer registered on the goddess ranking's URL LiveData; its onChanged ignores every value.
 */
package app.rank;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class GoddessRankUrlObserver implements Observer<UrlData> {
    public GoddessRankUrlObserver() {
    }

    @Override
    public final void onChanged(UrlData urlData) {
    }
}
