package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.spark.chat.R;

/**
 * A video message: its thumbnail (the video file's own frames are not decoded: the placeholder).
 */
public class MsgViewHolderVideo extends MsgViewHolderThumbBase {
    @Override
    public String thumbFromSourceFile(String path) {
        return null;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_picture, null, false);
    }
}
