/*
 * A picture message holder built on MsgViewHolderThumbBase. It uses the source path unchanged as
 * its thumbnail, and its content view is a FrameLayout that must contain msg_item_thumb. A tap
 * opens ScanImageActivity on a one-image list.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.spark.chat.R;
import com.lannelio.woochat.chat.views.MsgThumbImageView;
import com.lannelio.wooui.ui.ScanImageActivity;

import app.util.ViewFinder;

import java.util.ArrayList;

/**
 * 图片消息ViewHolder
 */
public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    @Override
    public String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_picture, null, false);
        int id = R.id.msg_item_thumb;
        // The thumbnail view is only checked for presence; the FrameLayout root is what gets
        // returned.
        MsgThumbImageView imageView = (MsgThumbImageView) ViewFinder.findChildView(R.id.msg_item_thumb, rootView);
        if (imageView != null) {
            return (FrameLayout) rootView;
        }
        String str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + str);
    }

    @Override
    public void onItemClick() {
        ArrayList<String> list = new ArrayList<>();
        String path = ((ImageAttachment) message.getAttachment()).getPath();
        // Prefers the local file path and falls back to the attachment's remote URL when the path
        // is null.
        if (path == null) {
            path = ((ImageAttachment) message.getAttachment()).getUrl();
        }
        list.add(path);
        // The list holds one entry, so index 0 opens that image.
        ScanImageActivity.start(context, list, 0);
    }
}
