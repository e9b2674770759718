package com.lannelio.woochat.chat.atcholder;

import com.spark.chat.R;

/** The more-actions grid's gift entry: the input bar toggles its gift panel on the tap. */
public class GiftAction extends BaseAction {
    public GiftAction() {
        super(R.drawable.woo_im_action_gift, R.string.input_panel_gift);
    }

    @Override
    public void onClick() {
    }
}
