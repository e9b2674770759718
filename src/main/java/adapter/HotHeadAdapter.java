/*
 * Binds each hot user to a small header item: the nickname, a fixed background behind the avatar,
 * the avatar loaded from smallIcon with the same placeholder for both drawable arguments, and a
 * hidden ivHotSay view.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.spark.chat.databinding.ItemHeadHotBinding;
import com.lannelio.woodata.entities.UserBean;

import app.imageload.ImageLoader;

public final class HotHeadAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
  public boolean selected = false;

  public HotHeadAdapter() {
    super(R.layout.item_head_hot, null);
  }

  @Override
  public final void convert(BaseViewHolder helper, UserBean item) {
    // The view binding is rebuilt from itemView on every bind rather than kept in the holder.
    ItemHeadHotBinding binding = ItemHeadHotBinding.bind(helper.itemView);
    binding.tvHotHeadName.setText(item.nickname);
    binding.ivHotHeadHead.setBackgroundResource(R.drawable.bg_hot_head_img);
    // Hidden on every bind, so a recycled row never keeps it visible.
    binding.ivHotSay.setVisibility(View.GONE);
    ImageLoader.loadImageFromViewSized(binding.ivHotHeadHead, item.smallIcon, binding.ivHotHeadHead, -1, -1, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
  }
}
