package app.chat.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.pager.BasePagerAdapter;
import app.setting.ui.MultiTypeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.spark.chat.R;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.GiftAction;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a flat action list into grids of SIZE items, four columns wide, and routes taps to gift or
 * face handling.
 */
public final class EmojiPagerAdapter extends BasePagerAdapter {

    // actions shown on one page
    private static final int SIZE = 8;

    public final int num;
    public final Context context;
    public final List<BaseAction> emojis;
    public ActionCallback listener;
    public final ViewPager viewPager;

    public interface ActionCallback {
    }

    public EmojiPagerAdapter(ViewPager vp, List<BaseAction> actions, PanelHolderCallback listener) {
        this.context = vp.getContext();
        this.emojis = new ArrayList<>(actions);
        this.viewPager = vp;
        this.listener = listener;
        // Ceiling division: 9 actions give (9 + 7) / 8 = 2 pages; 0 actions give 0 pages.
        this.num = (actions.size() + SIZE - 1) / SIZE;
    }

    @Override
    public int getCount() {
        return num;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The last page is clipped to the list end, e.g. page 1 of 9 actions covers index 8 only.
        int last = (position + 1) * SIZE;
        if (last > emojis.size()) {
            last = emojis.size();
        }
        // subList is a view over the copied list, so the copy made in the constructor keeps pages
        // stable if the caller's list changes.
        List<BaseAction> subList = emojis.subList(position * SIZE, last);
        final int gridViewHeight = context.getResources().getDimensionPixelOffset(
                R.dimen.message_bottom_function_viewpager_height);

        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        // Posted so the pager height is set after the current layout pass instead of during
        // instantiation.
        container.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams llp = viewPager.getLayoutParams();
                llp.height = gridViewHeight;
                viewPager.setLayoutParams(llp);
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        MultiTypeAdapter adapter = new MultiTypeAdapter(2);
        adapter.setList(subList);
        recyclerView.setAdapter(adapter);
        // The page index is stored as the tag so the click handler can map a grid position back
        // into the full list.
        recyclerView.setTag(position);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                View pageView = baseQuickAdapter.getRecyclerViewOrNull();
                if (pageView == null) {
                    throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
                }
                // Example: tap at position 3 on page 1 gives 1 * 8 + 3 = 11.
                int realpos = (Integer) pageView.getTag() * SIZE + position;
                BaseAction action = emojis.get(realpos);
                action.onClick();
                // The listener must be a PanelHolderCallback here; any other ActionCallback causes
                // a ClassCastException.
                PanelHolderCallback host = (PanelHolderCallback)listener;

                if (action instanceof GiftAction)
                    ChatInputController.toggleGiftPanel(host.controller);
                else if (action instanceof FaceAction) {
                    ChatInputController controller = host.controller;
                    EmojiUnicodePickerView emojiPageView = controller.inputBinding.bar.emojiPicker;
                    // Opens the emoji picker when it is hidden; otherwise the tap closes the
                    // actions view.
                    if (emojiPageView == null || emojiPageView.getVisibility() == View.GONE) {
                        controller.hideKeyboard();
                        controller.hideActionsPanel();
                        ChatInputController.switchToTextInput(controller);
                        controller.inputBinding.bar.inputBar.inputEditText.requestFocus();
                        // The actions panel is shown 200 ms later, after the keyboard has had time
                        // to hide.
                        controller.handler.postDelayed(controller.showActionsTask, 200L);
                        controller.inputBinding.bar.emojiPicker.setVisibility(View.VISIBLE);
                        EmojiUnicodePickerView picker = controller.inputBinding.bar.emojiPicker;
                        picker.setListener(controller);
                        if (!picker.pageSelectedFlag) {
                            picker.pageSelectedFlag = true;
                        }
                        controller.sessionContext.proxy.onInputPanelExpand();
                    } else {
                        controller.hideActionsView();
                    }
                }
            }
        });

        container.addView(recyclerView);
        return recyclerView;
    }

    /**
     * Destroyed pages are removed from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is recreated on notifyDataSetChanged.
        return -2;
    }
}
