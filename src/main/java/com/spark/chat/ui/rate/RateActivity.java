package com.spark.chat.ui.rate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.request.RateReq;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.spark.chat.R;

import java.util.ArrayList;
import java.util.List;

import adapter.RankAdapter;
import app.callback.CallbackAdapter;
import com.luck.picture.lib.adapter.e_2;
import app.http.request.HttpHelper;
import app.util.ToastUtil;
import binding.RateBinding;
import j8.BaseViewModelActivity;
import model.BaseViewModel;

/**
 * Rates a user (extra "user"): one to five stars and one to three tags. The tag and submit taps
 * are the dispatchers' cases (app.callback.CallbackAdapter 11, com.luck.picture.lib.adapter.e_2 case 7).
 */
public class RateActivity extends BaseViewModelActivity<BaseViewModel, RateBinding> {
    /** No file names the backend's path for the tags; made up like the login one. */
    public static final String URL_RATE_TAGS = "/user/rateTags";
    public static final String URL_RATE = "/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==";

    public UserBean targetUser;
    public float score;
    public BaseQuickAdapter tagAdapter;

    public static void start(Context context, UserBean user) {
        context.startActivity(new Intent(context, RateActivity.class).putExtra("user", user));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        binding = new RateBinding(findViewById(R.id.rb_rate), findViewById(R.id.rv_rate_tags),
                findViewById(R.id.tv_rate_submit), findViewById(R.id.pb_rate));
        targetUser = (UserBean) getIntent().getSerializableExtra("user");
        tagAdapter = new RankAdapter(3);
        binding.tagList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.tagList.setAdapter(tagAdapter);
        binding.ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> score = rating);
        tagAdapter.setOnItemClickListener((a, v, p) -> toggleTag(p));
        binding.submitView.setOnClickListener(v -> submit());
        binding.loadingView.setVisibility(View.VISIBLE);
        HttpHelper.postJsonList(URL_RATE_TAGS, new PageReq(), RateTagBean.class, new HttpResponeListenerImpl<List<RateTagBean>>() {
            @Override
            public void onSuccess(String url, List<RateTagBean> tags) {
                binding.loadingView.setVisibility(View.GONE);
                tagAdapter.setList(new ArrayList<>(tags));
            }

            @Override
            public void onFailure(String url, int code, Throwable error) {
                binding.loadingView.setVisibility(View.GONE);
                ToastUtil.show(R.string.network_is_not_available, 0);
            }
        });
    }

    /** A tag tap: the dispatcher's case (at most three checked). */
    public void toggleTag(int position) {
        new CallbackAdapter(this, 11).onPositionChanged(tagAdapter, position);
    }

    /** The submit tap: the dispatcher's case (a score and a tag needed, the answer closes the screen). */
    public void submit() {
        new e_2(this, 7).onClick(binding.submitView);
    }
}
