package com.spark.chat.ui.vip;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.ErrorData;
import com.spark.chat.R;

import java.util.List;

import adapter.RecentVisitorsAdapter;
import app.ui.binding.EmptyBinding;
import app.vip.VisitorsErrorObserver;
import j8.BaseObservingActivity;

/**
 * The visitors list opened from the VIP prompts (same page as the recent visitors). A VIP taps a visitor to open the profile; for others the
 * backend hides who they are and a tap opens the VIP page.
 */
public class VisitorsActivity extends BaseObservingActivity<VisitorsViewModel, EmptyBinding, List<UserBean>> {
    public RecentVisitorsAdapter adapter;
    public List<UserBean> visitors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_visitors);
        adapter = new RecentVisitorsAdapter();
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        viewModel.vipState.observe(this, state -> adapter.circleAvatar = state.vip == 1);
        viewModel.errorData.observe(this, new VisitorsErrorObserver(this));
        findViewById(R.id.ll_error).setOnClickListener(v -> {
            showLoadState(3);
            viewModel.loadVisitors();
        });
        showLoadState(3);
        viewModel.loadVisitors();
    }

    @Override
    public void onValueChanged(List<UserBean> list) {
        visitors = list;
        adapter.setList(list);
        showLoadState(1);
    }

    /** 1 loaded, 2 failed, 3 loading. */
    public final void showLoadState(int state) {
        findViewById(R.id.ll_loading).setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_error).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.container).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }
}
