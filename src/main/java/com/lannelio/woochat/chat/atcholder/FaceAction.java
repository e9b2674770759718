package com.lannelio.woochat.chat.atcholder;

import com.spark.chat.R;

/** The more-actions grid's emoji entry: the input bar opens its emoji picker on the tap. */
public class FaceAction extends BaseAction {
    public FaceAction() {
        super(R.drawable.woo_im_action_face, R.string.input_panel_emoji);
    }

    @Override
    public void onClick() {
    }
}
