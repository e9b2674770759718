package com.spark.chat.ui.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.spark.chat.R;

import app.adapter.PayAndBlockAdapter;
import app.util.ToastUtil;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/** The users I blocked; "unblock" takes one off the list. */
public class SettingBlocksActivity extends BaseViewModelActivity<SettingBlocksModel, BaseBinding> {
    public SettingBlocksModel model;
    public PayAndBlockAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_blocks);
        model = viewModel;
        adapter = new PayAndBlockAdapter(this, 1);
        adapter.addChildClickViewIds(R.id.tv_unblock);
        adapter.setOnItemChildClickListener(new app.callback.CallbackAdapter(this, 0));
        RecyclerView list = findViewById(R.id.rv_blocks);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        model.blockList.observe(this, adapter::setList);
        model.data.observe(this, adapter::remove);
        model.errorData.observe(this, e -> ToastUtil.show(R.string.network_is_not_available, 0));
        model.loadBlocks();
    }
}
