package jumpgame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.RankBinding2;

/**
 * The platforms of the jump game, one item per JumpBean, each itemWidth wide. A gold platform's
 * coin bobs until the ball lands on it; the "gold" payload then fades the coin out. The running
 * animators are kept by position so the view can cancel them.
 */
public class JumpAdapter extends BaseQuickAdapter<JumpBean, BaseViewHolder> {
    public int itemWidth;
    /** Size of the ball; the coin is drawn at this size. */
    public int itemSize;
    /** Start offset of the first platform, kept for the item layout. */
    public int offsetStart;
    public final Map<Integer, ObjectAnimator> bounceAnimators = new HashMap<>();
    public final Map<Integer, ObjectAnimator> fadeAnimators = new HashMap<>();

    public JumpAdapter() {
        super(R.layout.item_rank_jump, null);
    }

    public void setJumpBeans(List<JumpBean> beans) {
        setList(beans);
    }

    public void addJumpBean(JumpBean bean) {
        addData(bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, JumpBean item) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);
        RankBinding2 b = RankBinding2.bindJumpView(holder.itemView);
        // rl_root_in is the platform: its top sits at position, its pillar is gap tall.
        RelativeLayout.LayoutParams platform = (RelativeLayout.LayoutParams) b.name.getLayoutParams();
        platform.width = item.width;
        platform.height = item.gap;
        platform.topMargin = item.position;
        platform.addRule(RelativeLayout.CENTER_HORIZONTAL);
        b.name.setLayoutParams(platform);
        // iv_jump_land marks where the ball lands; PlayLoadingView measures scrolls between these.
        b.portrait.setTranslationY(item.translationY);
        int position = holder.getLayoutPosition();
        cancel(position);
        b.countryFlag.setAlpha(1f);
        b.countryFlag.setVisibility(item.gold ? View.VISIBLE : View.GONE);
        if (item.gold) {
            b.countryFlag.getLayoutParams().width = itemSize;
            b.countryFlag.getLayoutParams().height = itemSize;
            float y = item.position - itemSize * 2;
            ObjectAnimator bounce = ObjectAnimator.ofFloat(b.countryFlag, "translationY", y, y - itemSize / 4f, y);
            bounce.setRepeatCount(ValueAnimator.INFINITE);
            bounce.setDuration(800);
            bounce.start();
            bounceAnimators.put(position, bounce);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, JumpBean item, List<?> payloads) {
        if (payloads.contains("gold")) {
            int position = holder.getLayoutPosition();
            cancel(position);
            ObjectAnimator fade = ObjectAnimator.ofFloat(RankBinding2.bindJumpView(holder.itemView).countryFlag, "alpha", 1f, 0f);
            fade.setDuration(300);
            fade.start();
            fadeAnimators.put(position, fade);
        }
    }

    private void cancel(int position) {
        ObjectAnimator a = bounceAnimators.remove(position);
        if (a != null) a.cancel();
        a = fadeAnimators.remove(position);
        if (a != null) a.cancel();
    }
}
