/*
 * List adapter for score tags. It inflates item_score for each tag and holds no data until setList
 * is called.
 */
package userinfo.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.UserScoreRe;

public final class ScoreTagAdapter extends BaseQuickAdapter<UserScoreRe.TagsBean, BaseViewHolder> {
    public ScoreTagAdapter() {
        super(R.layout.item_score, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, UserScoreRe.TagsBean item) {
        // The label is the name followed by the count in parentheses. For example, name "Kind"
        // with num 3 gives "Kind(3)".
        baseViewHolder.setText(R.id.tv_score, item.name + "(" + item.num + ")");
    }
}
