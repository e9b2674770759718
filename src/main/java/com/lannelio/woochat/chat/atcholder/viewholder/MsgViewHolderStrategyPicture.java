package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelio.woodata.event.UnLockPhotoEvent;
import com.lannelio.wooui.ui.ScanImageActivity;
import com.spark.chat.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.imageload.ImageLoader;

/**
 * A private photo sent by the strategy: locked, it shows its price in diamonds and a tap asks the
 * open chat to unlock it; once bought (the message keeps "privatePhotoUrl") it shows the photo and
 * a tap opens it full screen.
 */
public class MsgViewHolderStrategyPicture extends MsgViewHolderBase {
    public ImageView photoView;
    public TextView priceText;

    public String boughtUrl() {
        return message.getLocalExtension() == null ? null : (String) message.getLocalExtension().get("privatePhotoUrl");
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_strategy_picture, null, false);
        photoView = rootView.findViewById(R.id.iv_private_photo);
        priceText = rootView.findViewById(R.id.tv_photo_diamonds);
        return rootView;
    }

    @Override
    public void bindContentView() {
        String url = boughtUrl();
        priceText.setVisibility(url == null ? View.VISIBLE : View.GONE);
        priceText.setText(String.valueOf(photoDiamonds));
        if (url == null) {
            photoView.setImageResource(R.mipmap.ic_my_album_placeholder);
        } else {
            ImageLoader.loadImage(context, url, photoView);
        }
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void onItemClick() {
        String url = boughtUrl();
        if (url == null) {
            EventBus.getDefault().post(new UnLockPhotoEvent<>(message));
        } else {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(url);
            ScanImageActivity.start(context, urls, 0);
        }
    }
}
