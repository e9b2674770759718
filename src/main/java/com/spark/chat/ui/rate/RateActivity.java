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
import app.http.request.HttpHelper;
import app.util.ToastUtil;
import binding.RateBinding;
import j8.BaseViewModelActivity;
import model.BaseViewModel;

/**
 * Rates a user (extra "user"): one to five stars and one to three tags. The tag and submit taps
 * are joined here as the dispatchers' cases (app.callback.CallbackAdapter 11,
 * com.luck.picture.lib.adapter.e_2 case 7) do them, out of the build.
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

    /** Unchecking always works; checking is refused past three tags. */
    public void toggleTag(int position) {
        RateTagBean tag = (RateTagBean) tagAdapter.getItem(position);
        if (!tag.check && checkedTagIds().size() >= 3) {
            ToastUtil.show(R.string.choose_three, 0);
            return;
        }
        tag.check = !tag.check;
        tagAdapter.notifyDataSetChanged();
    }

    public void submit() {
        if (targetUser == null) {
            return;
        }
        if (score == 0.0F) {
            ToastUtil.show(R.string.select_rate_score, 0);
        } else if (checkedTagIds().isEmpty()) {
            ToastUtil.show(R.string.select_rate_label, 0);
        } else {
            binding.loadingView.setVisibility(View.VISIBLE);
            RateReq req = new RateReq(targetUser.userStringId, (int) score, "", checkedTagIds());
            HttpHelper.post(URL_RATE, req, Object.class, new HttpResponeListenerImpl<Object>() {
                @Override
                public void onSuccess(String url, Object result) {
                    binding.loadingView.setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onFailure(String url, int code, Throwable error) {
                    binding.loadingView.setVisibility(View.GONE);
                    ToastUtil.show(R.string.network_is_not_available, 0);
                }
            });
        }
    }

    private ArrayList<Integer> checkedTagIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Object o : tagAdapter.getData()) {
            if (((RateTagBean) o).check) {
                ids.add(((RateTagBean) o).id);
            }
        }
        return ids;
    }
}
