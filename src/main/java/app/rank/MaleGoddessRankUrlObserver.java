package app.rank;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

/**
 * Observer registered on the male ranking's URL LiveData; onChanged does nothing with the value it
 * receives.
 */
public final class MaleGoddessRankUrlObserver implements Observer<UrlData> {
    public MaleGoddessRankUrlObserver() {
    }

    @Override
    public final void onChanged(UrlData urlData) {
    }
}
