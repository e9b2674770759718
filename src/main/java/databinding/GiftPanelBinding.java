package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.spark.chat.R;

import j1.BaseBinding;

/** Views of the gift panel (gift_panel). */
public final class GiftPanelBinding implements BaseBinding {
    public final View root;
    public final View giftPanelRoot;
    public final BGABanner giftBanner;
    public final RecyclerView giftIndicator;
    public final TextView diamondCount;
    public final View rechargeButton;
    public final View sendButton;

    public GiftPanelBinding(View root) {
        this.root = root;
        giftPanelRoot = root;
        giftBanner = root.findViewById(R.id.gift_banner);
        giftIndicator = root.findViewById(R.id.gift_indicator);
        diamondCount = root.findViewById(R.id.diamond_count);
        rechargeButton = root.findViewById(R.id.gift_recharge);
        sendButton = root.findViewById(R.id.gift_send);
    }

    public static GiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.gift_panel, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new GiftPanelBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
