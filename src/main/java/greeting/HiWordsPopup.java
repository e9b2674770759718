package greeting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spark.chat.R;

import adapter.RankAdapter;

/**
 * The match call's greeting words: a list of the words the backend sent; tapping one hands it to
 * onWordClickListener and closes the popup.
 */
public final class HiWordsPopup extends PopupWindow {

    public interface OnWordClickListener {
        void onResult(String word);
    }

    public final RankAdapter wordsAdapter = new RankAdapter(5);
    public OnWordClickListener onWordClickListener;

    public HiWordsPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_hi_words, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView list = getContentView().findViewById(R.id.rv_words);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(wordsAdapter);
        wordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onWordClickListener != null) {
                onWordClickListener.onResult((String) wordsAdapter.getItem(position));
            }
            dismiss();
        });
    }
}
