package com.spark.chat.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spark.chat.R;

import adapter.SystemMsgAdapter;
import j1.BaseBinding;
import j8.BaseViewModelActivity;

/** The system messages; the retry on the error view loads them again. */
public class SystemMsgActivity extends BaseViewModelActivity<SystemMsgViewModel, BaseBinding> {
    public static final int STATE_CONTENT = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_ERROR = 4;

    public final SystemMsgAdapter adapter = new SystemMsgAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        RecyclerView list = findViewById(R.id.rv_system_msg);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        viewModel.startData.observe(this, u -> showLoadState(STATE_LOADING));
        viewModel.errorData.observe(this, e -> showLoadState(STATE_ERROR));
        viewModel.messageData.observe(this, messages -> {
            adapter.setList(messages);
            showLoadState(messages == null || messages.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
        });
        // The retry tap, as the dispatcher (com.luck.picture.lib.adapter.a_2 case 14, out of the build) does it.
        findViewById(R.id.tv_system_msg_error).setOnClickListener(v -> {
            showLoadState(STATE_LOADING);
            viewModel.load();
        });
        showLoadState(STATE_LOADING);
        viewModel.load();
    }

    /** Shows one of the list, the empty text, the loading view and the error view. */
    public void showLoadState(int state) {
        findViewById(R.id.rv_system_msg).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_system_msg_empty).setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_system_msg).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_system_msg_error).setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
    }
}
