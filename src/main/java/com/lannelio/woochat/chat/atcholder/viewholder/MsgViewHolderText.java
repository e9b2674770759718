package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.spark.chat.R;

/**
 * A text message: its content in the bubble.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    public TextView bodyText;

    @Override
    public View getContentView() {
        bodyText = (TextView) LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_text, null, false);
        return bodyText;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        bodyText.setText(message.getContent());
    }
}
