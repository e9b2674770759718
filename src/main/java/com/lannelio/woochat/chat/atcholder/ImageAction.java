package com.lannelio.woochat.chat.atcholder;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.spark.chat.R;

import java.io.File;

import app.lannelio.data.PictureSelectHelper;
import picker.ImagePicker;

/** The chat's picture action: pictures picked with PictureSelector are sent to the peer, one message each. */
public class ImageAction extends BaseAction {
    public ImageAction() {
        super(R.drawable.woo_im_action_image, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        PictureSelectHelper.pickImages(getActivity(), 9, result -> {
            for (File file : ImagePicker.resolvePaths(result, getActivity().getContentResolver())) {
                sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file));
            }
        });
    }
}
