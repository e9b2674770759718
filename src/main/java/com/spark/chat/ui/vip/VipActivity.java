package com.spark.chat.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.VipBannerRe;
import com.spark.chat.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import app.billing.GooglePayManager;
import app.billing.VipPayDialog;
import app.dialog.PayPromptDialog;
import app.imageload.ImageLoader;
import app.ui.binding.BannerBinding;
import app.util.ToastUtil;
import app.vip.BackInterceptObserver;
import app.vip.CreateOrderObserver2;
import app.vip.CreateOrderV2Observer;
import app.vip.PayFailPopup;
import app.vip.PaySuccessPopup;
import app.vip.VipErrorObserver;
import app.vip.VipGoodsAdapter;
import app.vip.VipPayListener;
import billing.BillingManager;
import billing.ViewHolderBinding;
import j3.PagerHolder;
import j8.BaseObservingActivity;

/**
 * Membership page: the VIP state, the backend's VIP goods (one selected, the second at first) and
 * the pay button, which creates an order for the selected goods and buys it on Google Play.
 * Callers say where it was opened from (a code in "source") and whether it was opened from the own
 * page ("fromOwn").
 */
public class VipActivity extends BaseObservingActivity<VipViewModel, BannerBinding, Object> implements GooglePayManager.PayListener {
    public VipGoodsAdapter goodsAdapter;
    public BillingManager payHelper;
    public PayPromptDialog retainDialog;
    public BackInterceptRe backInterceptRe;
    public String bannerType;
    public List<PayListRe> payList;
    public TextView vipStateView;
    public int selectedPosition = -1;
    public int selectedPayIndex = -1;
    /** 0 loading, 1 loaded, 2 failed. */
    public int bannerState = 1;
    public int payListState;

    public static void start(Context context, String source, boolean fromOwn) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("fromOwn", fromOwn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        start(context, "0", false);
    }

    public static void open(Context context) {
        start(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        View root = findViewById(R.id.rl_root);
        binding = new BannerBinding((RelativeLayout) root, (Banner) findViewById(R.id.banner), (TextView) findViewById(R.id.tv_pay),
                (LinearLayout) findViewById(R.id.container), new PagerHolder(findViewById(R.id.ll_loading)),
                ViewHolderBinding.bindLayout(findViewById(R.id.ll_error)), (RecyclerView) findViewById(R.id.recycler_view));
        bannerType = getIntent().getStringExtra("source");
        vipStateView = findViewById(R.id.tv_vip_state);
        goodsAdapter = new VipGoodsAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> new app.callback.CallbackAdapter(this, 0).onPositionChanged(adapter, position));
        payHelper = new BillingManager(this, this);
        viewModel.goodsList.observe(this, list -> {
            payListState = 1;
            goodsAdapter.setList(list);
            refreshLoadState();
        });
        viewModel.goodsError.observe(this, new VipErrorObserver(this));
        viewModel.payList.observe(this, list -> payList = list);
        viewModel.vipState.observe(this, state -> vipStateView.setText(state.vip == 1
                ? getString(R.string.vip_state_on, DateFormat.getDateInstance().format(new Date(state.vipEndTime)))
                : getString(R.string.vip_state_off)));
        viewModel.backInterceptData.observe(this, new BackInterceptObserver(this));
        viewModel.createOrderResult.observe(this, new CreateOrderObserver2(this));
        viewModel.createOrderV2Data.observe(this, new CreateOrderV2Observer(this));
        binding.titleText.setOnClickListener(v -> onPayClick());
        binding.emptyHolder.getRoot().setOnClickListener(v -> loadData());
        loadData();
    }

    public final void loadData() {
        payListState = 0;
        refreshLoadState();
        viewModel.loadVipState();
        viewModel.loadGoods(1);
        viewModel.loadPayList();
        viewModel.loadBackIntercept(1);
    }

    public final void refreshLoadState() {
        boolean failed = payListState == 2 || bannerState == 2;
        binding.pagerHolder.getRoot().setVisibility(!failed && payListState == 0 ? View.VISIBLE : View.GONE);
        binding.emptyHolder.getRoot().setVisibility(failed ? View.VISIBLE : View.GONE);
        binding.container.setVisibility(!failed && payListState == 1 ? View.VISIBLE : View.GONE);
    }

    /** Google Play alone pays at once; with web pay types too the pay dialog offers them. */
    public final void onPayClick() {
        int position = goodsAdapter.selectedPosition;
        if (position < 0 || position >= goodsAdapter.getData().size()) {
            return;
        }
        GoodsRe goods = goodsAdapter.getItem(position);
        if (payList == null || payList.isEmpty()) {
            new VipPayListener(this).onPay(goods.goodsId, "googlepay");
            return;
        }
        new VipPayDialog(this, goods, payList, new VipPayListener(this)).show();
    }

    @Override
    public void onSuccess(GoogleRe response) {
        new PaySuccessPopup(this).show(binding.rootView);
        viewModel.loadVipState();
    }

    @Override
    public void onFailure() {
        ToastUtil.showText(getString(R.string.google_pay_failed));
        new PayFailPopup(this).show(binding.rootView);
    }

    @Override
    public void onValueChanged(Object object) {
    }

    /** The banners' pictures, each its "chart" image. */
    public final class BannerAdapter extends BannerImageAdapter<VipBannerRe> {
        public final VipActivity activity;

        public BannerAdapter(List<VipBannerRe> list, VipActivity activity) {
            super(list);
            this.activity = activity;
        }

        @Override
        public void onBindView(BannerImageHolder holder, VipBannerRe data, int position, int size) {
            ImageLoader.load(activity, data.chart, holder.imageView);
        }
    }
}
