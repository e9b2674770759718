/*
 * Shows a ranking screen of MaleGodRankRe entries. It follows the same flow as the goddess
 * ranking: observers on the view model, a RankAdapter list, a page-1, size-50 request, and
 * pull-to-refresh that repeats it. The list observer fills a three-slot header from each entry's
 * consume value and hands entries from index 3 on to the adapter. The error observer only ends a
 * running refresh. Header slots get no click listeners.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import util.TextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.spark.chat.R;
import com.spark.chat.ui.rank.MaleGoddessRankViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.request.RankReq;
import com.lannelio.woodata.entities.response.MaleGodRankRe;
import com.lannelio.woodata.entities.vmbean.MaleGodRankListWrapBean;

import java.util.List;

/**
 * The ItemChildClickListener contract is met by onPositionChanged, which the adapter's item click
 * listener forwards to.
 */
public final class MaleGoddessRankFragment extends BaseViewModelFragment<MaleGoddessRankViewModel, RankBinding> implements ItemChildClickListener {
    public MaleGoddessRankErrorObserver errorObserver;
    public MaleGoddessRankListObserver listObserver;
    public RankHeaderBinding rankHeaderBinding;
    /**
     * Built as RankAdapter(1, 0) in onViewCreated; the list observer fills it with entries from
     * index 3 on.
     */
    public RankAdapter rankMaleAdapter;
    public MaleGoddessRankUrlObserver urlObserver;

    public final void initData() {
    }

    @Override
    public final void onPositionChanged(BaseQuickAdapter adapter, int position) {
        MaleGodRankRe model = (MaleGodRankRe) this.rankMaleAdapter.getItem(position);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored on the inherited binding field, which onViewCreated and both observers read.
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
        // Cached for the list observer, which writes the three header slots through it.
        this.rankHeaderBinding = this.binding.headerBinding;
        this.listObserver = new MaleGoddessRankListObserver(this);
        this.errorObserver = new MaleGoddessRankErrorObserver(this);
        this.urlObserver = new MaleGoddessRankUrlObserver();
        // Observers follow the view lifecycle owner, so delivery stops when the view is destroyed.
        this.viewModel.listLiveData.observe(getViewLifecycleOwner(), this.listObserver);
        this.viewModel.errorLiveData.observe(getViewLifecycleOwner(), this.errorObserver);
        this.viewModel.urlLiveData.observe(getViewLifecycleOwner(), this.urlObserver);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.binding.recyclerView.setLayoutManager(layoutManager);
        RankAdapter rankAdapter = new RankAdapter(1, 0);
        this.rankMaleAdapter = rankAdapter;
        // The list is not hidden here, so it shows from the start; only an update with fewer than
        // three entries removes it.
        this.binding.recyclerView.setAdapter(rankAdapter);
        this.rankMaleAdapter.setOnItemClickListener((a, v, p) -> onPositionChanged(a, p));
        MaleGoddessRankViewModel viewModel = this.viewModel;
        // Requesting page 1 with 50 entries means three go to the header and up to 47 go to the
        // list.
        RankReq rankReq = new RankReq();
        rankReq.page = 1;
        rankReq.size = 50;
        // Results travel through the view model's LiveData to listObserver or errorObserver.
        MaleGoddessRankHttpCallback callback = new MaleGoddessRankHttpCallback(viewModel);
        ApiRequests api = ApiRequests.Instance.instance;
        api.api.postForList("/x3L6n_NEc4iuPsPGQilT1g==/DsBGM-ZX3f683evh_VbLSw==", rankReq, MaleGodRankRe.class, callback);
        SmartRefreshLayout refreshLayout = this.binding.refreshLayout;
        // A refresh repeats the initial request, and the observer that receives the outcome stops
        // the indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout layout) {
                MaleGoddessRankFragment maleGoddessRankFragment = MaleGoddessRankFragment.this;
                MaleGoddessRankViewModel maleGoddessRankViewModel = maleGoddessRankFragment.viewModel;
                RankReq rankReq2 = new RankReq();
                rankReq2.page = 1;
                rankReq2.size = 50;
                MaleGoddessRankHttpCallback callback2 = new MaleGoddessRankHttpCallback(maleGoddessRankViewModel);
                ApiRequests api2 = ApiRequests.Instance.instance;
                api2.api.postForList("/x3L6n_NEc4iuPsPGQilT1g==/DsBGM-ZX3f683evh_VbLSw==", rankReq2, MaleGodRankRe.class,
                        callback2);
            }
        });
        // Load-more is off because only page 1 is ever requested.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Turns each list update into header and list contents through the stored fragment reference.
     */
    public static final class MaleGoddessRankListObserver implements Observer<MaleGodRankListWrapBean> {
        public final MaleGoddessRankFragment fragment;

        public MaleGoddessRankListObserver(MaleGoddessRankFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(MaleGodRankListWrapBean bean) {
            RankBinding binding = this.fragment.binding;
            // finishRefresh runs only during an active pull-to-refresh, so the initial load leaves
            // the layout state alone.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh();
            }
            List<MaleGodRankRe> list = bean.list;
            // At least three entries are needed to fill the header.
            if (list != null && list.size() >= 3) {
                RankHeaderBinding header = this.fragment.rankHeaderBinding;
                header.rootLayout.setVisibility(View.VISIBLE);
                header.firstName.setText(bean.list.get(0).name);
                TextView firstScore = header.firstScore;
                // Scores shown in the header come from each entry's consume value.
                TextHelper.setText(new StringBuilder(), bean.list.get(0).consume, "", firstScore);
                // Header views are used under different names here. Flags go into firstAvatar,
                // eighthAvatar and ninthAvatar. Level badges go into fifthAvatar, sixthAvatar and
                // seventhAvatar. Small images go into secondAvatar, thirdAvatar and fourthAvatar.
                ImageLoader.load(this.fragment.getContext(), bean.list.get(0).nationalFlagUrl, header.firstAvatar,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                // The badge shows only when levelData exists and level is above 0; otherwise it is
                // removed with GONE.
                if (bean.list.get(0).levelData != null && bean.list.get(0).levelData.level > 0) {
                    header.fifthAvatar.setVisibility(View.VISIBLE);
                    ImageLoader.load(this.fragment.getContext(), bean.list.get(0).levelData.smallIcon, header.fifthAvatar,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    header.fifthAvatar.setVisibility(View.GONE);
                }
                ImageLoader.loadWithSize(header.secondAvatar, bean.list.get(0).smallImage, header.secondAvatar, -1, -1,
                        R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                header.secondName.setText(bean.list.get(1).name);
                TextView secondScore = header.secondScore;
                TextHelper.setText(new StringBuilder(), bean.list.get(1).consume, "", secondScore);
                ImageLoader.load(this.fragment.getContext(), bean.list.get(1).nationalFlagUrl, header.eighthAvatar,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                if (bean.list.get(1).levelData != null && bean.list.get(1).levelData.level > 0) {
                    header.sixthAvatar.setVisibility(View.VISIBLE);
                    ImageLoader.load(this.fragment.getContext(), bean.list.get(1).levelData.smallIcon, header.sixthAvatar,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    header.sixthAvatar.setVisibility(View.GONE);
                }
                ImageLoader.loadWithSize(header.thirdAvatar, bean.list.get(1).smallImage, header.thirdAvatar, -1, -1,
                        R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                header.thirdName.setText(bean.list.get(2).name);
                TextView thirdScore = header.thirdScore;
                TextHelper.setText(new StringBuilder(), bean.list.get(2).consume, "", thirdScore);
                ImageLoader.load(this.fragment.getContext(), bean.list.get(2).nationalFlagUrl, header.ninthAvatar,
                        R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                if (bean.list.get(2).levelData != null && bean.list.get(2).levelData.level > 0) {
                    header.seventhAvatar.setVisibility(View.VISIBLE);
                    ImageLoader.load(this.fragment.getContext(), bean.list.get(2).levelData.smallIcon, header.seventhAvatar,
                            R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                } else {
                    header.seventhAvatar.setVisibility(View.GONE);
                }
                // No click listeners are attached to the header slots here.
                ImageLoader.loadWithSize(header.fourthAvatar, bean.list.get(2).smallImage, header.fourthAvatar, -1, -1,
                        R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                // entries after the top three go into the list below the header
                if (bean.list.size() >= 3) {
                    BaseQuickAdapter adapter = this.fragment.rankMaleAdapter;
                    List<MaleGodRankRe> items = bean.list;
                    // Inside this branch the list has at least three entries. With exactly three,
                    // subList(3, 3) is empty, the adapter gets an empty list and the list is still
                    // made VISIBLE. With 50 entries it gets 47 rows.
                    adapter.setList(items.subList(3, items.size()));
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // A null list, or one with fewer than three entries, removes both the header and
                // the list with GONE.
                this.fragment.rankHeaderBinding.rootLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a failed request by only stopping a running refresh; the header and list keep their
     * last content.
     */
    public static final class MaleGoddessRankErrorObserver implements Observer<ErrorData> {
        public final MaleGoddessRankFragment fragment;

        public MaleGoddessRankErrorObserver(MaleGoddessRankFragment fragment) {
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
