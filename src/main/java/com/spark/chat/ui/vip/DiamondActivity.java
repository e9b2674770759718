package com.spark.chat.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.spark.chat.R;

import java.util.List;

import app.billing.GooglePayManager;
import app.billing.VipPayDialog;
import app.dialog.DiamondBackDialog;
import app.ui.binding.EmptyBinding;
import app.util.ToastUtil;
import app.vip.BackInterceptObserver2;
import app.vip.CreateOrderObserver;
import app.vip.DiamondAdapter;
import app.vip.DiamondErrorObserver;
import app.vip.PayCallback;
import app.vip.PayFailPopup;
import app.vip.PaySuccessPopup2;
import app.vip.PaymentOpenObserver;
import billing.BillingManager;
import j8.BaseObservingActivity;

/**
 * Diamond recharge page: the balance, the backend's diamond goods; a tapped goods is bought (Google
 * Play alone, or the pay dialog when web pay types exist). "fromOwn" says it was opened from the
 * own page.
 */
public class DiamondActivity extends BaseObservingActivity<VipViewModel, EmptyBinding, Object> implements GooglePayManager.PayListener {
    public DiamondAdapter adapter;
    public BillingManager payHelper;
    public DiamondBackDialog backDialog;
    public BackInterceptRe backInterceptRe;
    public List<PayListRe> payList;
    public TextView balanceView;
    public RelativeLayout rootView;
    public int selectedPosition = -1;
    /** 0 loading, 1 loaded, 2 failed. */
    public int goodsLoadState;
    public int payListLoadState = 1;

    public static void start(Context context, boolean fromOwn) {
        Intent intent = new Intent(context, DiamondActivity.class);
        intent.putExtra("fromOwn", fromOwn);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond);
        rootView = findViewById(R.id.rl_root);
        balanceView = findViewById(R.id.tv_diamonds_balance);
        adapter = new DiamondAdapter();
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            selectedPosition = position;
            pay(adapter.getItem(position));
        });
        payHelper = new BillingManager(this, this);
        viewModel.goodsList.observe(this, goods -> {
            goodsLoadState = 1;
            adapter.setList(goods);
            updateLoadState();
        });
        viewModel.goodsError.observe(this, new DiamondErrorObserver(this));
        viewModel.diamondData.observe(this, diamond -> balanceView.setText(String.valueOf(diamond.stone)));
        viewModel.payList.observe(this, pays -> payList = pays);
        viewModel.backInterceptData.observe(this, new BackInterceptObserver2(this));
        viewModel.createOrderResult.observe(this, new CreateOrderObserver(this));
        viewModel.createOrderV2Data.observe(this, new PaymentOpenObserver(this));
        findViewById(R.id.ll_error).setOnClickListener(v -> loadData());
        loadData();
    }

    public final void loadData() {
        goodsLoadState = 0;
        updateLoadState();
        viewModel.loadDiamond();
        viewModel.loadGoods(2);
        viewModel.loadPayList();
        viewModel.loadBackIntercept(2);
    }

    public final void updateLoadState() {
        boolean failed = goodsLoadState == 2 || payListLoadState == 2;
        findViewById(R.id.ll_loading).setVisibility(!failed && goodsLoadState == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_error).setVisibility(failed ? View.VISIBLE : View.GONE);
        findViewById(R.id.container).setVisibility(!failed && goodsLoadState == 1 ? View.VISIBLE : View.GONE);
    }

    public final void pay(GoodsRe goods) {
        if (payList == null || payList.isEmpty()) {
            new PayCallback(this).onPay(goods.goodsId, "googlepay");
            return;
        }
        new VipPayDialog(this, goods, payList, new PayCallback(this)).show();
    }

    @Override
    public void onSuccess(GoogleRe response) {
        new PaySuccessPopup2(this).show(rootView);
        viewModel.loadDiamond();
    }

    @Override
    public void onFailure() {
        ToastUtil.showText(getString(R.string.google_pay_failed));
        new PayFailPopup(this).show(rootView);
    }

    @Override
    public void onValueChanged(Object object) {
    }
}
