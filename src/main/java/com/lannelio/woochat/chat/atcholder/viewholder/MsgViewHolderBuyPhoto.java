/*
 * A buy-photo chat item that reports its item visibility as GONE. Its content view is the inflated
 * LinearLayout root wrapped in a binding, and binding and inflating add nothing.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import databinding.BuyPhotoBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.spark.chat.R;

public class MsgViewHolderBuyPhoto extends MsgViewHolderBase {
    public BuyPhotoBinding binding;

    @Override
    public int getItemViewVisibility() {
        return View.GONE;
    }

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_buy_photo, null, false);
        // Guards the inflated root before it is cast to LinearLayout and wrapped.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            LinearLayout llBuyPhoto = (LinearLayout) rootView;
            binding = new BuyPhotoBinding(llBuyPhoto);
            return llBuyPhoto;
        }
    }

    @Override
    public void bindContentView() {

    }

    @Override
    public void inflateContentView() {

    }
}
