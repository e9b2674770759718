package footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** Load-more footer of the paged lists: one line of text at the foot of the list. */
public final class LoadMoreFooter extends SimpleComponent implements RefreshFooter {

    public LoadMoreFooter(Context context) {
        super(context, null, 0);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 30, 0, 30);
        text.setText(com.spark.chat.R.string.str_loading);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** As a layout names it (the chat list's footer). */
    public LoadMoreFooter(Context context, android.util.AttributeSet attrs) {
        this(context);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }
}
