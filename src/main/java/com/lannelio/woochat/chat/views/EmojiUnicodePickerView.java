/*
 * Shows a paged emoji keyboard built from a fixed range of Unicode code points. The constructor
 * lists every code point in the range, splits the list into pages of 28 and inflates the layout.
 * onFinishInflate then binds a horizontal ViewPager2, whose PageAdapter renders each page as a
 * 7-column grid, and a row of dots from PointAdapter. Each grid gets an EmojiClickHandler, which
 * reaches back through getPicker to the listener set by setListener, and selectedPage decides
 * which dot is drawn selected.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;

import chat.ChatContext;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji选择器，实现Java Unicode编码的emoji表情选择
 *
 */
public class EmojiUnicodePickerView extends LinearLayout {

    public ViewPager2 viewPager;
    public RecyclerView pointList;

    public PointAdapter pointAdapter;
    // 所有表情页集合
    public ArrayList<List<Integer>> pages;

    // 当前选中页
    public int selectedPage;
    public boolean pageSelectedFlag = false;

    // Java Unicode起始编码(笑脸)
    public int startCodePoint = 0x1F601;

    // Java Unicode结束编码
    public int endCodePoint = 0x1F64F;

    // 所有emoji表情
    public ArrayList<Integer> codePoints;

    // emoji选择监听器
    public ChatContext listener;

    /**
     * Runs before onFinishInflate, so pages must be complete here because the adapters built there
     * read it. The bounds are read once, and the range is inclusive: 0x1F601 to 0x1F64F gives 79
     * code points.
     */
    public EmojiUnicodePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 生成emoji代码点集合
        codePoints = new ArrayList<>();
        // endCodePoint + 1 makes the upper bound inclusive.
        for (int code = startCodePoint; code < endCodePoint + 1; code ++) {
            codePoints.add(code);
        }
        pages = new ArrayList<>();
        // 每页4行7列，28个表情
        int pageCount = 4 * 7;
        // 把所有emoji按每页pageCount的数量添加
        pages.clear();
        for (int i = 0; i < codePoints.size(); i++) {

            // A new page starts at each index divisible by 28 and copies the next 28 entries,
            // stopping at the end of the list. With 79 code points, pages start at 0, 28 and 56
            // and hold 28, 28 and 23 emojis.
            if (i % pageCount == 0) {
                List<Integer> onePage = new ArrayList<>();
                for (int j = i; j < pageCount + i; j++) {
                    if (j < codePoints.size()) {
                        onePage.add(codePoints.get(j));
                    }
                }
                pages.add(onePage);
            }

        }

        // 视图树转换
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.woo_im_emoji_layout, this);
    }

    /**
     * 传入ChatUI控制器，实现emoji选择监听回调
     * @param listener ChatUI控制器
     */
    public void setListener(ChatContext listener) {
        // A null argument is only logged and keeps any earlier listener.
        if (listener != null)
            this.listener = listener;
        else
            Logger.warn("sticker", "listener is null");
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // 绑定ViewPager
        this.viewPager = findViewById(R.id.scrPlugin);
        this.pointList = findViewById(R.id.rv_point);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // 由于ViewPager2可以多页复用RecyclerView，所以神似ListView的adapter
        PageAdapter stickerPageAdapter = new PageAdapter(pages);
        this.viewPager.setAdapter(stickerPageAdapter);

        // 页面切换回调
        this.viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        pointList.setLayoutManager(manager);
        // The dots adapter uses the same pages list as the ViewPager, so there is one dot per
        // page.
        pointAdapter = new PointAdapter(pages);
        pointList.setAdapter(pointAdapter);
    }


    /**
     * 一页表情的适配器
     * 传入本页要显示的表情码，由EmojiItemAdapter显示每个表情
     */
    public final class PageAdapter extends BaseQuickAdapter<List<Integer>, BaseViewHolder> {
        public PageAdapter(ArrayList<List<Integer>> item) {
            super(R.layout.woo_im_emoji_page_layout, item);
        }

        /** 所属的表情选择器 */
        EmojiUnicodePickerView getPicker() {
            // Lets EmojiClickHandler reach the picker's listener from the page adapter.
            return EmojiUnicodePickerView.this;
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, List<Integer> item) {
            // 一个页面一个RecyclerView，里面用7列网格布局
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
            // Each bind builds a fresh grid and adapter for that page's list. 28 items fill 4 rows
            // of 7, and the last page of 23 fills 3 rows plus 2 cells.
            GridLayoutManager  layoutManager = new GridLayoutManager(getContext(), 7);
            recyclerView.setLayoutManager(layoutManager);
            EmojiItemAdapter emojiItemAdapter = new EmojiItemAdapter(item);
            recyclerView.setAdapter(emojiItemAdapter);

            // The handler gets this page adapter, to find the listener, and this page's item
            // adapter, to map a tapped position to its code point.
            emojiItemAdapter.setOnItemClickListener(new EmojiClickHandler(this, emojiItemAdapter));
        }
    }

    public final class PointAdapter extends BaseQuickAdapter<List<Integer>, BaseViewHolder> {
        public PointAdapter(ArrayList<List<Integer>> item) {
            super(R.layout.woo_im_emoji_point, item);
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, List<Integer> item) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_point);
            // Only the dot whose position equals selectedPage is selected. The value is read at
            // bind time, so after selectedPage changes the dots must be rebound for the highlight
            // to move.
            imageView.setSelected(baseViewHolder.getAdapterPosition() == selectedPage);
        }
    }

    public final class EmojiItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public EmojiItemAdapter(List<Integer> item) {
            super(R.layout.woo_im_emoji_item_layout, item);
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, Integer item) {
            TextView tv = baseViewHolder.getView(R.id.tv_emoji);
            // Same conversion as in the click handler: the code point becomes its UTF-16 text, a
            // surrogate pair for this range.
            tv.setText(new String(Character.toChars(item)));
        }
    }

}
