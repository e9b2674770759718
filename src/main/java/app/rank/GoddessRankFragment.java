/*
 * Shows a ranking screen. When the view is created, it registers list, error and URL observers on
 * the view model, sets up a RecyclerView with a RankAdapter, and posts a page-1, size-50 request.
 * That request's callback feeds the view model's LiveData. Pull-to-refresh repeats the same
 * request. The list observer fills a three-slot header from the first three entries and hands the
 * remaining entries to the adapter, while the error observer only ends a running refresh. Taps on
 * a header slot or a list row open that user's profile.
 */
package app.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import j8.BaseActivity;
import adapter.RankAdapter;
import app.base.BaseViewModelFragment;
import app.ui.binding.RankBinding;
import app.ui.binding.RankHeaderBinding;
import app.http.request.ApiRequests;
import app.imageload.ImageLoader;
import adapter.listener.ItemChildClickListener;
import refresh.RefreshCallback;
import util.TextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.spark.chat.R;
import com.spark.chat.ui.rank.GoddessRankViewModel;
import com.spark.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.request.RankReq;
import com.lannelio.woodata.entities.response.GoddessRankRe;
import com.lannelio.woodata.entities.vmbean.GoddessRankListWrapBean;

import java.util.List;

/**
 * The ItemChildClickListener contract is met by onPositionChanged, which the adapter's item click
 * listener forwards to.
 */
public final class GoddessRankFragment extends BaseViewModelFragment<GoddessRankViewModel, RankBinding> implements ItemChildClickListener {
    /**
     * Created in onViewCreated; it holds only the entries ranked fourth and below, set by the list
     * observer.
     */
    public RankAdapter rankAdapter;
    public GoddessRankErrorObserver errorObserver;
    public GoddessRankListObserver listObserver;
    /**
     * Cached from binding.headerBinding so the list observer can fill the three header slots.
     */
    public RankHeaderBinding rankHeaderBinding;
    public GoddessRankUrlObserver urlObserver;

    public final void initData() {
    }

    @Override
    public final void onPositionChanged(BaseQuickAdapter adapter, int position) {
        // Adapter rows start at the fourth list entry, so position 0 is list index 3. With a
        // 50-entry page, position 46 is index 49.
        GoddessRankRe model = (GoddessRankRe) this.rankAdapter.getItem(position);
        ItInfoActivity.start(getContext(), model.userStringId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored on the inherited binding field, which onViewCreated and both observers read, so
        // it must be set before onViewCreated runs.
        this.binding = RankBinding.inflate(inflater, container);
        return this.binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).setStatusBarDarkFont(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before any update can arrive, since the list observer writes into this header
        // binding.
        this.rankHeaderBinding = this.binding.headerBinding;
        this.listObserver = new GoddessRankListObserver(this);
        this.errorObserver = new GoddessRankErrorObserver(this);
        this.urlObserver = new GoddessRankUrlObserver();
        // Tying the observers to the view lifecycle owner stops delivery once the view is
        // destroyed; a newly created view registers fresh observers.
        this.viewModel.listLiveData.observe(getViewLifecycleOwner(), this.listObserver);
        this.viewModel.errorLiveData.observe(getViewLifecycleOwner(), this.errorObserver);
        this.viewModel.urlLiveData.observe(getViewLifecycleOwner(), this.urlObserver);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.binding.recyclerView.setLayoutManager(layoutManager);
        RankAdapter rankAdapter = new RankAdapter(0, 0);
        this.rankAdapter = rankAdapter;
        this.binding.recyclerView.setAdapter(rankAdapter);
        // INVISIBLE still reserves the list's space; it stays hidden until the list observer
        // receives at least four entries.
        this.binding.recyclerView.setVisibility(View.INVISIBLE);
        this.rankAdapter.setOnItemClickListener((a, v, p) -> onPositionChanged(a, p));
        GoddessRankViewModel goddessRankViewModel = this.viewModel;
        // Requesting page 1 with 50 entries means the top three fill the header and up to 47 go
        // into the list.
        RankReq rankReq = new RankReq();
        rankReq.page = 1;
        rankReq.size = 50;
        // The callback posts into the view model's LiveData instead of touching views, so the
        // outcome reaches this fragment through listObserver or errorObserver.
        GoddessRankHttpCallback callback = new GoddessRankHttpCallback(goddessRankViewModel);
        ApiRequests api = ApiRequests.Instance.instance;
        api.api.postForList("/x3L6n_NEc4iuPsPGQilT1g==/J3VVVEf_9RAe0SeC4GHmNwZYuSrjYxOcnYepCOcSx7o=", rankReq,
                GoddessRankRe.class, callback);
        SmartRefreshLayout refreshLayout = this.binding.refreshLayout;
        // A refresh repeats the initial page-1 request, and whichever observer receives the
        // outcome stops the refresh indicator.
        refreshLayout.setOnRefreshListener(new RefreshCallback() {
            @Override
            public final void onRefresh() {
                GoddessRankFragment goddessRankFragment = GoddessRankFragment.this;
                GoddessRankViewModel goddessRankViewModel2 = goddessRankFragment.viewModel;
                RankReq rankReq2 = new RankReq();
                rankReq2.page = 1;
                rankReq2.size = 50;
                GoddessRankHttpCallback callback2 = new GoddessRankHttpCallback(goddessRankViewModel2);
                ApiRequests api2 = ApiRequests.Instance.instance;
                api2.api.postForList("/x3L6n_NEc4iuPsPGQilT1g==/J3VVVEf_9RAe0SeC4GHmNwZYuSrjYxOcnYepCOcSx7o=", rankReq2,
                        GoddessRankRe.class, callback2);
            }
        });
        // Only page 1 is ever requested, so load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Turns each list update into header and list contents, reaching the fragment's bindings and
     * adapter through the stored fragment reference.
     */
    public static final class GoddessRankListObserver implements Observer<GoddessRankListWrapBean> {
        public final GoddessRankFragment fragment;

        public GoddessRankListObserver(GoddessRankFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(GoddessRankListWrapBean bean) {
            RankBinding binding = this.fragment.binding;
            // finishRefresh is called only while a pull-to-refresh is running, so the initial load
            // leaves the layout state alone.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh();
            }
            List<GoddessRankRe> list = bean.list;
            // The header needs three entries. A null list, or one with 0 to 2 entries, hides both
            // the header and the list.
            if (list != null && list.size() >= 3) {
                RankHeaderBinding header = this.fragment.rankHeaderBinding;
                header.headerLayout.setVisibility(View.VISIBLE);
                header.firstName.setText(bean.list.get(0).name);
                TextView firstScore = header.firstScore;
                TextHelper.setText(new StringBuilder(), bean.list.get(0).score, "", firstScore);
                ImageLoader.load(this.fragment.getContext(), bean.list.get(0).nationalFlagUrl, header.firstFlag,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                // The level badge shows only when levelData exists and its level is above 0; level
                // 0 or missing data removes it with GONE.
                if (bean.list.get(0).levelData != null && bean.list.get(0).levelData.level > 0) {
                    header.firstLevel.setVisibility(View.VISIBLE);
                    ImageLoader.load(this.fragment.getContext(), bean.list.get(0).levelData.smallIcon, header.firstLevel,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    header.firstLevel.setVisibility(View.GONE);
                }
                // The first entry's small image is loaded into secondAvatar, and the next two
                // entries follow the same one-off pattern into thirdAvatar and fourthAvatar.
                ImageLoader.loadWithSize(header.secondAvatar, bean.list.get(0).smallImage, header.secondAvatar, -1, -1,
                        R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
                header.secondName.setText(bean.list.get(1).name);
                TextView secondScore = header.secondScore;
                TextHelper.setText(new StringBuilder(), bean.list.get(1).score, "", secondScore);
                ImageLoader.load(this.fragment.getContext(), bean.list.get(1).nationalFlagUrl, header.secondFlag,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                if (bean.list.get(1).levelData != null && bean.list.get(1).levelData.level > 0) {
                    header.secondLevel.setVisibility(View.VISIBLE);
                    ImageLoader.load(this.fragment.getContext(), bean.list.get(1).levelData.smallIcon, header.secondLevel,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    header.secondLevel.setVisibility(View.GONE);
                }
                ImageLoader.loadWithSize(header.thirdAvatar, bean.list.get(1).smallImage, header.thirdAvatar, -1, -1,
                        R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
                header.thirdName.setText(bean.list.get(2).name);
                TextView thirdScore = header.thirdScore;
                TextHelper.setText(new StringBuilder(), bean.list.get(2).score, "", thirdScore);
                ImageLoader.load(this.fragment.getContext(), bean.list.get(2).nationalFlagUrl, header.thirdFlag,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                if (bean.list.get(2).levelData != null && bean.list.get(2).levelData.level > 0) {
                    header.thirdLevel.setVisibility(View.VISIBLE);
                    ImageLoader.load(this.fragment.getContext(), bean.list.get(2).levelData.smallIcon, header.thirdLevel,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    header.thirdLevel.setVisibility(View.GONE);
                }
                ImageLoader.loadWithSize(header.fourthAvatar, bean.list.get(2).smallImage, header.fourthAvatar, -1, -1,
                        R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
                // Listeners are reset on every update, so each slot opens the profile from the
                // latest list. The third slot uses RankTopClickListener for the same purpose.
                header.firstLayout.setOnClickListener(v -> ItInfoActivity.start(this.fragment.getContext(), bean.list.get(0).userStringId));
                header.secondLayout.setOnClickListener(v -> ItInfoActivity.start(this.fragment.getContext(), bean.list.get(1).userStringId));
                header.thirdLayout.setOnClickListener(new RankTopClickListener(this, bean));
                // entries after the top three go into the list below the header
                if (bean.list.size() >= 4) {
                    BaseQuickAdapter adapter = this.fragment.rankAdapter;
                    List<GoddessRankRe> items = bean.list;
                    // subList(3, size) skips the header entries: 4 entries give one row, and 50
                    // entries give 47 rows.
                    adapter.setList(items.subList(3, items.size()));
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // With exactly three entries the adapter is cleared and the list hidden, so
                    // rows from an earlier, longer result do not remain.
                    this.fragment.rankAdapter.setList(null);
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                }
            } else {
                // GONE: hidden views take no space in the layout.
                this.fragment.rankHeaderBinding.headerLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a failed request by only stopping a running refresh; the header and list keep
     * whatever the last successful update showed.
     */
    public static final class GoddessRankErrorObserver implements Observer<ErrorData> {
        public final GoddessRankFragment fragment;

        public GoddessRankErrorObserver(GoddessRankFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(ErrorData data) {
            RankBinding binding = this.fragment.binding;
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh();
            }
        }
    }

}
