/*
 * Home tab fragment holding a two-page ViewPager (a PrevalentFragment and a follow list) plus a
 * right-hand drawer listing countries to filter by. onCreateView builds the binding, and initView
 * wires the pager, drawer, country adapter, view-model observers and EventBus, then fetches
 * countries. Country data arrives through onDataChanged; applyCountryList and
 * onCountryItemSelected set countryAdapter.selectedValue and pass it to refreshOverview, which
 * sets that country on the first page and posts a delayed refresh. Async work runs through
 * ActionGuard under the key toString(), and onDestroyView cancels that key and unregisters from
 * EventBus.
 */
package com.spark.chat.ui.main;

import app.follow.FollowFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import drawer.DrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spark.chat.R;
import com.spark.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.local.KeyValueData;

import adapter.CountryAdapter;
import adapter.ListPagerAdapter;
import app.base.BaseDataFragment;
import binding.FragmentIndexBinding;
import j3.PagerHolder;
import app.ui.binding.RefreshListBinding;
import app.callback.CallbackAdapter;
import billing.ViewHolderBinding;
import app.lannelio.data.ActionGuard;
import app.prevalent.PrevalentFragment;
import app.prevalent.RefreshTask;
import app.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class IndexFragment extends BaseDataFragment<IndexViewModel, FragmentIndexBinding, Object> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Index of the page shown first; page 0 is the PrevalentFragment added first in initView.
     */
    public static final int initialPage = 0;

    /**
     * Created in initView; its selectedValue holds the value of the chosen country and is what
     * refreshOverview receives.
     */
    public CountryAdapter countryAdapter;
    /**
     * Empty until initView reads R.string.index_all; onDataChanged uses it as the label of the
     * synthetic all-countries entry.
     */
    public String allLabel = "";

    @Override
    public final void initView() {

        // Read before any country data can arrive, so the all entry built in onDataChanged always
        // has its label.
        this.allLabel = this.getResources().getString(R.string.index_all);

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new PrevalentFragment());
        list.add(FollowFragment.newInstance("follow"));

        ListPagerAdapter pagerAdapter = new ListPagerAdapter(this.getChildFragmentManager(), list);
        this.binding.pager.setAdapter(pagerAdapter);
        this.binding.pager.setCurrentItem(initialPage);
        // With two pages the limit is 1, so both pages stay alive and page 0 can be found and
        // refreshed while page 1 is showing.
        this.binding.pager.setOffscreenPageLimit(list.size() - 1);
        this.binding.pager.addOnPageChangeListener(this);

        this.binding.prevalentText.setOnClickListener(this);
        this.binding.followText.setOnClickListener(this);

        // The drawer is locked closed, so a swipe gesture cannot open it; the filter button below
        // still opens the right layout, because openDrawer works in code under this lock mode.
        final DrawerToggle drt = new DrawerListener(this, getActivity(), this.binding.drawer);
        // 禁止手势滑出抽屉
        this.binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 注册抽屉监听
        DrawerLayout drawer = this.binding.drawer;
        drawer.addDrawerListener(drt);
        this.binding.filterLayout.setOnClickListener(v -> this.binding.drawer.openDrawer(this.binding.rightLayout));

        // 按抽屉当前状态同步指示器
        View startDrawer = drt.drawerLayout.isDrawerOpen(Gravity.START) ? drt.drawerLayout : null;
        if (startDrawer != null) {
            drt.setPosition(1.0F);
        } else {
            drt.setPosition(0.0F);
        }
        // The up indicator is set, and the one-time warning logged, only when the indicator is
        // enabled and the toggle has a delegate.
        if (drt.drawerIndicatorEnabled && drt.delegate != null) {
            DrawerArrowDrawable slider = drt.slider;
            drt.drawerLayout.isDrawerOpen(Gravity.START);
            if (!drt.warnedForDisplayHomeAsUp && !drt.delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drt.warnedForDisplayHomeAsUp = true;
            }
            drt.delegate.setActionBarUpIndicator(slider, 0);
        }

        this.countryAdapter = new CountryAdapter();
        this.binding.countryList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.binding.countryList.setAdapter(this.countryAdapter);
        // Each click builds a new ItemClickListener for this fragment and passes it the adapter
        // and the clicked position.
        this.countryAdapter.setOnItemClickListener((adapter, view, position) -> new ItemClickListener(this).onPositionChanged(adapter, position));

        this.viewModel.data.observe(this.getViewLifecycleOwner(), this);
        this.viewModel.errorData.observe(this.getViewLifecycleOwner(), new CallbackAdapter(this, 9));

        this.binding.loading.root.setOnTouchListener(new ConsumeTouchListener());
        ((LinearLayout) this.binding.networkBinding.secondary).setOnClickListener(new com.luck.picture.lib.adapter.e_2(this, 5));

        // Both observers are registered before the fetch, so the response and any error have
        // handlers in place.
        this.viewModel.fetchCountries();
        // Registration here is matched by the unregister in onDestroyView; onPayFinishEvent only
        // receives events in between.
        EventBus.getDefault().register(this);
    }

    /**
     * Selects a country, puts the all entry at index 0 and refreshes the overview with the
     * selection. Type 1 selects the all entry; any other type selects the first entry whose value
     * equals the logged-in user's country and keeps the previous selection when none matches.
     * Example: list [US, IN], user country IN, type 0 gives selectedValue IN and a shown list of
     * [all, US, IN].
     */
    public static void applyCountryList(IndexFragment indexFragment, int type, CountryRe all, List<CountryRe> list) {

        // A null list becomes empty, so the adapter still shows the all entry alone.
        if (list == null) {
            list = new ArrayList<>();
        }

        if (type == 1) {
            indexFragment.countryAdapter.selectedValue = all.value;
            indexFragment.countryAdapter.notifyDataSetChanged();
        } else {
            for (CountryRe re : list) {

                // Each entry's value must be non-null, since equals is called on it and not on the
                // user's country.
                if (re.value.equals(KeyValueData.getInstance().getLoginUser().country)) {

                    indexFragment.countryAdapter.selectedValue = re.value;
                    indexFragment.countryAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // The all entry is inserted after the search, so it never matches the user's country; the
        // caller's list is changed in place.
        list.add(0, all);
        indexFragment.countryAdapter.setList(list);
        indexFragment.refreshOverview(indexFragment.countryAdapter.selectedValue);
    }

    /**
     * Reacts to a tap on a country row. Type 1 selects the tapped row and refreshes the overview.
     * Any other type opens VipActivity when the tapped country differs from the user's own, and
     * then leaves the selection and the overview as they were. Positions at or past the data size
     * are ignored.
     */
    public static void onCountryItemSelected(IndexFragment indexFragment, int type, int position) {

        if (type == 1) {

            if (indexFragment.countryAdapter != null && indexFragment.countryAdapter.getData() != null && position < indexFragment.countryAdapter.getData().size()) {
                indexFragment.countryAdapter.selectedValue = indexFragment.countryAdapter.getItem(position).value;
                indexFragment.countryAdapter.notifyDataSetChanged();

                indexFragment.refreshOverview(indexFragment.countryAdapter.selectedValue);
            }
        } else {

            if (indexFragment.countryAdapter != null && indexFragment.countryAdapter.getData() != null &&
                    position < indexFragment.countryAdapter.getData().size()) {

                if (!KeyValueData.getInstance().getLoginUser().country.equals(indexFragment.countryAdapter.getItem(position).value)) {
                    VipActivity.start(indexFragment.getContext(), "6", false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.binding.prevalentText) {
            this.binding.pager.setCurrentItem(0);
        } else if (v == this.binding.followText) {
            this.binding.pager.setCurrentItem(1);
        } else {
            // Any view other than the two tab labels requests page 2.
            this.binding.pager.setCurrentItem(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The right drawer holds the country list; its open state is reported to MainActivity each
        // time the fragment resumes.
        final boolean isDrawMenuOpen = this.binding.drawer.isDrawerOpen(this.binding.rightLayout);
        final FragmentActivity activity = this.getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setQuickMatchOutVisible(isDrawMenuOpen);
        }
    }

    @Override
    public final void onDataChanged(Object data) {
        // Hides the loading and network-error views, shows the content, then builds the all entry
        // (type -1, label allLabel) and hands it with the list to CountryCallback under this
        // fragment's ActionGuard key.
        List<CountryRe> re = (List<CountryRe>) data;
        this.binding.loading.root.setVisibility(View.GONE);
        ((LinearLayout) this.binding.networkBinding.secondary).setVisibility(View.GONE);
        this.binding.indexLayout.setVisibility(View.VISIBLE);

        CountryRe all = new CountryRe();
        all.type = -1;
        all.label = this.allLabel;
        all.value = "";

        ActionGuard.ActionGuardHolder.INSTANCE.execute(this.toString(), new CountryCallback(this, all, re));
    }

    /**
     * 刷新总览页面
     */
    public final void refreshOverview(String objectId) {

        // Refresh, auto load-more and load-more are all turned on; the refresh itself starts 400
        // ms later through the page's handler.
        final boolean AUTO_REFRESH = true;
        final long DURATION = 400;

        // Asks the pager adapter for the page 0 fragment; nothing happens unless it is a
        // PrevalentFragment whose binding and refresh layout exist.
        Fragment indexFragment = (Fragment) this.binding.pager.getAdapter().instantiateItem(this.binding.pager, 0);

        if (indexFragment != null && (indexFragment instanceof PrevalentFragment)) {

            RefreshListBinding pageBinding = ((PrevalentFragment) indexFragment).binding;
            SmartRefreshLayout mSmartRefreshLayout = pageBinding != null ? pageBinding.refreshLayout : null;
            if (mSmartRefreshLayout != null) {

                mSmartRefreshLayout.setEnableRefresh(AUTO_REFRESH);
                mSmartRefreshLayout.setEnableAutoLoadMore(AUTO_REFRESH);
                mSmartRefreshLayout.setEnableLoadMore(AUTO_REFRESH);

                ((PrevalentFragment) indexFragment).country = objectId;
                ((PrevalentFragment) indexFragment).handler.postDelayed(new RefreshTask((PrevalentFragment) indexFragment), DURATION);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows the prevalent label bold at 23 with the filter button; page 1 makes the
        // follow label bold and hides the filter. Any other position changes nothing.
        if (position == 0) {

            this.binding.prevalentText.setTextColor(this.getResources().getColor(R.color.black));
            this.binding.prevalentText.setTextSize(23);
            this.binding.prevalentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.binding.followText.setTextColor(this.getResources().getColor(R.color.color_585858));
            this.binding.followText.setTextSize(15);
            this.binding.followText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            this.binding.indexLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
            this.binding.filterLayout.setVisibility(View.VISIBLE);

        } else if (position == 1) {

            this.binding.followText.setTextColor(this.getResources().getColor(R.color.black));
            this.binding.followText.setTextSize(23);
            this.binding.followText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.binding.prevalentText.setTextColor(this.getResources().getColor(R.color.color_585858));
            this.binding.prevalentText.setTextSize(15);
            this.binding.prevalentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            this.binding.indexLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
            this.binding.filterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishEvent mPayFinishEvent) {
        // A finished payment reruns LoadCallback with 0 under the same ActionGuard key that
        // onDestroyView cancels.
        ActionGuard.ActionGuardHolder.INSTANCE.execute(this.toString(), new LoadCallback(this, 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // The layout root must be the DrawerLayout itself; it is passed twice to the binding, as
        // root and as drawer.
        DrawerLayout drawer = (DrawerLayout) view;
        // Before each lookup, id is set to the view being looked up, so when one is missing the
        // exception names it. Example: if R.id.ll_network is absent, id already holds ll_network
        // when the chain stops.
        int id = R.id.index_svp;
        ViewPager pager = (ViewPager) ViewFinder.findChildViewById(R.id.index_svp, view);
        if (pager != null) {
            id = R.id.ll_load;
            View loadView = ViewFinder.findChildViewById(R.id.ll_load, view);
            if (loadView != null) {
                PagerHolder loading = new PagerHolder(loadView);
                id = R.id.ll_network;
                View networkView = ViewFinder.findChildViewById(R.id.ll_network, view);
                if (networkView != null) {
                    ViewHolderBinding networkBinding = ViewHolderBinding.bindLayout(networkView);
                    id = R.id.ll_right;
                    LinearLayout rightLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_right, view);
                    if (rightLayout != null) {
                        id = R.id.llt_index;
                        LinearLayout indexLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.llt_index, view);
                        if (indexLayout != null) {
                            id = R.id.rl_filter;
                            FrameLayout filterLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.rl_filter, view);
                            if (filterLayout != null) {
                                id = R.id.rv_country;
                                RecyclerView countryList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_country, view);
                                if (countryList != null) {
                                    id = R.id.tv_follow;
                                    TextView followText = (TextView) ViewFinder.findChildViewById(R.id.tv_follow, view);
                                    if (followText != null) {
                                        id = R.id.tv_index_prevalent;
                                        TextView prevalentText = (TextView) ViewFinder.findChildViewById(R.id.tv_index_prevalent, view);
                                        if (prevalentText != null) {
                                            FragmentIndexBinding indexBinding = new FragmentIndexBinding(drawer, drawer, pager, loading,
                                                    networkBinding, rightLayout, indexLayout, filterLayout, countryList, followText, prevalentText);
                                            this.binding = indexBinding;
                                            return indexBinding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        // Cancels work posted under this key, such as CountryCallback and LoadCallback, so none of
        // it runs after the view is gone.
        ActionGuard.ActionGuardHolder.INSTANCE.cancel(this.toString());
    }
}
