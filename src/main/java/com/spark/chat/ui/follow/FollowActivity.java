package com.spark.chat.ui.follow;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannelio.wooui.views.WooViewPager;
import com.spark.chat.R;

import java.util.ArrayList;
import java.util.List;

import adapter.ListPagerAdapter;
import app.follow.FollowFragment;
import app.ui.binding.TabBinding;
import j8.BaseActivity;

/**
 * The follow lists: users I follow, my fans and mutual follows, one FollowFragment a page
 * (types "follow", "fans", "friends"). A tab click turns the page, retitles the screen and marks the tab.
 */
public class FollowActivity extends BaseActivity {
    public TabBinding binding;
    public final List<CharSequence> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_follow, null);
        binding = new TabBinding((LinearLayout) root, root.findViewById(R.id.tv_tab_first), root.findViewById(R.id.tv_tab_second),
                root.findViewById(R.id.tv_tab_third), (WooViewPager) root.findViewById(R.id.view_pager));
        setContentView(root);
        titles.add(getString(R.string.follow_title_following));
        titles.add(getString(R.string.follow_title_fans));
        titles.add(getString(R.string.follow_title_friends));
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(FollowFragment.newInstance("follow"));
        pages.add(FollowFragment.newInstance("fans"));
        pages.add(FollowFragment.newInstance("friends"));
        binding.viewPager.setAdapter(new ListPagerAdapter(getSupportFragmentManager(), pages));
        binding.viewPager.setOffscreenPageLimit(pages.size() - 1);
        TextView[] tabs = {binding.firstTab, binding.secondTab, binding.thirdTab};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            tabs[i].setOnClickListener(v -> {
                binding.viewPager.setCurrentItem(page);
                switchTab(page);
                setTitleText(titles.get(page));
            });
        }
        int start = getIntent().getIntExtra("position", 0);
        binding.viewPager.setCurrentItem(start);
        switchTab(start);
        setTitleText(titles.get(start));
    }

    /** Marks the tab of that page as selected. */
    public void switchTab(int page) {
        binding.firstTab.setSelected(page == 0);
        binding.secondTab.setSelected(page == 1);
        binding.thirdTab.setSelected(page == 2);
    }

    public void selectTab(int page) {
        switchTab(page);
    }

    public void setToolbarTitle(CharSequence title) {
        setTitleText(title);
    }
}
