package com.lannelio.woochat.chat.views;

import androidx.viewpager2.widget.ViewPager2;

/** Moves the emoji picker's selected dot to the page shown. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final EmojiUnicodePickerView picker;

    public PageChangeCallback(EmojiUnicodePickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onPageSelected(int position) {
        picker.selectedPage = position;
        picker.pointAdapter.notifyDataSetChanged();
    }
}
