package app.chat.input;

import android.content.Intent;
import android.view.View;

import com.lannelio.woochat.chat.fragment.GiftPanel;

/**
 * Opens the diamond recharge screen through an implicit intent action.
 */
public final class DiamondRechargeClickListener implements View.OnClickListener {
    public final GiftPanel panel;

    public DiamondRechargeClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.getClass();
        // Resolution depends on an activity declaring this action; if none does, startActivity
        // throws.
        Intent intent = new Intent("com.spark.chat.diamondrecharge");
        panel.fragment.startActivity(intent);
    }
}
