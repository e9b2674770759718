/*
 * Binds one country row per item: a rounded label whose background and text colour show whether
 * the row's value matches selectedValue, the row's label text, and an icon that is either a
 * bundled global image or the country's flag loaded from its URL.
 */
package adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.response.CountryRe;

import app.imageload.ImageLoader;

public final class CountryAdapter extends BaseQuickAdapter<CountryRe, BaseViewHolder> {
  /**
   * Value of the highlighted row; rows read it only while being bound, so a change shows only
   * after they are rebound.
   */
  public String selectedValue = "";

  public CountryAdapter() {
    super(R.layout.item_country, null);
  }

  @Override public final void convert(BaseViewHolder helper, CountryRe item) {
    LinearLayout ll_label = helper.getView(R.id.ll_label);
    TextView tv_title = helper.getView(R.id.tv_title);
    ll_label.setBackgroundResource(item.value.equals(selectedValue) ? R.drawable.shape_c362af5_c13 : R.drawable.shape_cf1fbfe_c13);
    tv_title.setTextColor(item.value.equals(selectedValue) ? Color.WHITE : Color.BLACK);
    tv_title.setText(item.label);
    if (item.type == -1) {
      ImageLoader.load(getContext(), R.mipmap.global_icon, helper.getView(R.id.iv_label));
    } else {
      ImageLoader.load(getContext(), item.nationalFlagUrl, helper.getView(R.id.iv_label));
    }
  }
}
