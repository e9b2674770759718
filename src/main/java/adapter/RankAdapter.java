/*
 * Ranking and tag list adapter whose layout and binding both depend on rankType, fixed when the
 * adapter is built. convert casts each item to the class its rankType expects and hands it to a
 * per-type binder: goddess and male rankings (0 and 1) share one view wrapper and differ only in
 * the number shown, 2 binds follow rows, 3 rate tags, 4 the top entries of another ranking, and
 * any other value treats items as plain strings. Items of the wrong class for the chosen rankType
 * fail with a ClassCastException during binding.
 */
package adapter;

import app.ui.binding.RankBinding2;

import app.imageload.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.spark.chat.databinding.ItemFollowBinding;
import com.spark.chat.databinding.ItemItRankBinding;
import com.spark.chat.databinding.ItemRateBinding;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.GoddessRankRe;
import com.lannelio.woodata.entities.response.MacyRe;
import com.lannelio.woodata.entities.response.MaleGodRankRe;
import com.lannelio.woodata.entities.vmbean.RateTagBean;

public final class RankAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
  /**
   * Selects the binder used in convert and, in the first constructor, the row layout; it cannot
   * change after construction.
   */
  public final int rankType;

  public RankAdapter(int rankType) {
    // Layout choice: 3 maps to item_rate, 4 to item_it_rank, 5 to item_match_words, and every
    // other value, including 0 to 2, to item_follow.
    super(rankType == 3 ? R.layout.item_rate : (rankType == 4 ? R.layout.item_it_rank : (rankType == 5 ? R.layout.item_match_words : R.layout.item_follow)), null);
    this.rankType = rankType;
  }

  /** 第二个参数不参与逻辑，始终使用 item_rank 布局 */
  public RankAdapter(int rankType, int variant) {
    super(R.layout.item_rank, null);
    this.rankType = rankType;
  }

  @Override
  public final void convert(BaseViewHolder helper, Object _item) {
    switch (rankType) {
      case 0:
        convertRankGoddess(helper, (GoddessRankRe) _item);
        break;
      case 1:
        convertRankGod(helper, (MaleGodRankRe) _item);
        break;
      case 2:
        convertRankFollow(helper, (UserBean) _item);
        break;
      case 3:
        convertRateTag(helper, (RateTagBean) _item);
        break;
      case 4:
        convertIt(helper, (MacyRe) _item);
        break;
      default:
        // Reached for 5 and any value without its own case; the item must be a String and the
        // layout must contain tv_words.
        TextView tv_words = helper.getView(R.id.tv_words);
        tv_words.setText((String) _item);
        break;
    }
  }

  private void convertRateTag(BaseViewHolder helper, RateTagBean item) {
    ItemRateBinding binding = ItemRateBinding.bind(helper.itemView);
    TextView tv_title = binding.tvTitle;
    // Checked tags get white text on the filled shape, unchecked ones grey text on the light
    // shape; both branches set both properties, so recycled rows never keep the previous state.
    if (item.check) {
      tv_title.setTextColor(getContext().getResources().getColor(R.color.white));
      tv_title.setBackgroundResource(R.drawable.shape_c362af5_c15);
    } else {
      tv_title.setTextColor(getContext().getResources().getColor(R.color.color_787878));
      tv_title.setBackgroundResource(R.drawable.shape_cefefef_c15);
    }
    tv_title.setText(item.name);
  }

  private void convertRankFollow(BaseViewHolder helper, UserBean item) {
    ItemFollowBinding itemFollowBinding = ItemFollowBinding.bind(helper.itemView);
    ImageView iv_avatar = itemFollowBinding.ivAvatar;
    ImageLoader.loadInto(iv_avatar, item.smallIcon, iv_avatar, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
    TextView tv_name = itemFollowBinding.tvName;
    tv_name.setText(item.nickname);
    TextView tv_age = itemFollowBinding.tvAge;
    // Appending an empty string turns age into text for setText.
    tv_age.setText(item.age + "");
    // Exactly one of the two buttons is visible: the unfollow action for users already followed,
    // the follow action otherwise.
    if (item.followed) {
      itemFollowBinding.tvUnFollow.setVisibility(View.VISIBLE);
      itemFollowBinding.tvFollow.setVisibility(View.GONE);
    } else {
      itemFollowBinding.tvUnFollow.setVisibility(View.GONE);
      itemFollowBinding.tvFollow.setVisibility(View.VISIBLE);
    }

  }

  private void convertRankGod(BaseViewHolder helper, MaleGodRankRe item) {
    RankBinding2 bind = RankBinding2.bindRankView(helper.itemView);
    TextView grade = (TextView) bind.grade;
    grade.setText(item.name);
    TextView name = (TextView) bind.name;
    name.setText(item.consume + "");
    TextView score = bind.score;
    // Displayed rank is the item's index in the data plus 4, so index 0 reads 4 and index 5 reads
    // 9.
    score.setText((getItemPosition(item) + 3 + 1) + "");
    ImageView ivHead = bind.portrait;
    ImageLoader.loadInto(ivHead, item.smallImage, ivHead, 0, 0, R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
    ((TextView) bind.country).setText(item.country);
    ImageView countryFlag = bind.countryFlag;
    ImageLoader.loadInto(countryFlag, item.nationalFlagUrl, countryFlag, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
    // The level badge shows only when level data exists with a level above zero; otherwise it is
    // hidden, which also clears it on recycled rows.
    if (item.levelData != null && item.levelData.level > 0) {
      helper.getView(R.id.iv_level).setVisibility(View.VISIBLE);
      ImageLoader.loadWithPlaceholder(getContext(), item.levelData.smallIcon, helper.getView(R.id.iv_level), R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
    } else {
      helper.getView(R.id.iv_level).setVisibility(View.GONE);
    }
  }

  private void convertIt(BaseViewHolder helper, MacyRe item) {
    ItemItRankBinding binding = ItemItRankBinding.bind(helper.itemView);
    ImageView iv_avatar = binding.ivAvatar;
    ImageView iv_top = binding.ivTop;
    TextView name = binding.tvName;
    // Only adapter positions 0 to 2 get a ringed avatar background and badge: position 0 uses the
    // it_rank_two image, 1 it_rank_one, 2 it_rank_three. Other positions set neither.
    if (helper.getAdapterPosition() == 0) {
      binding.ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_s8990a6);
      iv_top.setImageResource(R.mipmap.it_rank_two);
    } else if (helper.getAdapterPosition() == 1) {
      binding.ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_sffb700);
      iv_top.setImageResource(R.mipmap.it_rank_one);
    } else if (helper.getAdapterPosition() == 2) {
      binding.ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_s4a99ff);
      iv_top.setImageResource(R.mipmap.it_rank_three);
    }
    ImageLoader.loadInto(iv_avatar, item.smallIcon, iv_avatar, 0, 0, R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
    // Concatenation with an empty string shows the literal text null when nickname is null.
    name.setText("" + item.nickname);
  }

  private void convertRankGoddess(BaseViewHolder helper, GoddessRankRe item) {
    RankBinding2 bind = RankBinding2.bindRankView(helper.itemView);
    TextView grade = (TextView) bind.grade;
    grade.setText(item.name);
    TextView name = (TextView) bind.name;
    // Goddess rows show score where male rows show consume; the rest of the binding matches
    // convertRankGod.
    name.setText(item.score + "");
    TextView score = bind.score;
    score.setText((getItemPosition(item) + 3 + 1) + "");
    ImageView ivHead = bind.portrait;
    ImageLoader.loadInto(ivHead, item.smallImage, ivHead, 0, 0, R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
    ((TextView) bind.country).setText(item.country);
    ImageView countryFlag = bind.countryFlag;
    ImageLoader.loadInto(countryFlag, item.nationalFlagUrl, countryFlag, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
    if (item.levelData != null && item.levelData.level > 0) {
      helper.getView(R.id.iv_level).setVisibility(View.VISIBLE);
      ImageLoader.loadWithPlaceholder(getContext(), item.levelData.smallIcon, helper.getView(R.id.iv_level), R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
    } else {
      helper.getView(R.id.iv_level).setVisibility(View.GONE);
    }
  }
}
