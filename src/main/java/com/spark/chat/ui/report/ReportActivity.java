package com.spark.chat.ui.report;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spark.chat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.PrevalantReportAdapter;
import app.util.ToastUtil;
import helper.ImagePickHelper;
import j1.BaseBinding;
import j8.BaseViewModelActivity;
import report.ReportImagePicker;

/**
 * Reports the user whose string id comes in "userStringId": one reason from the list and an
 * optional screenshot picked from the gallery.
 */
public class ReportActivity extends BaseViewModelActivity<ReportViewModel, ReportActivity.Binding> {
    public static final int[] REASONS = {R.string.report_reason_porn, R.string.report_reason_fraud,
            R.string.report_reason_abuse, R.string.report_reason_other};

    public String userStringId;
    /** The screenshot picked; null until one is. */
    public File selectedImage;
    public final PrevalantReportAdapter reasonAdapter = new PrevalantReportAdapter(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        binding = new Binding(findViewById(R.id.iv_report_image));
        userStringId = getIntent().getStringExtra("userStringId");
        List<ReportEntity> reasons = new ArrayList<>();
        for (int reason : REASONS) {
            ReportEntity entity = new ReportEntity();
            entity.title = getString(reason);
            reasons.add(entity);
        }
        RecyclerView list = findViewById(R.id.rv_report_reasons);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(reasonAdapter);
        reasonAdapter.setList(reasons);
        reasonAdapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < reasons.size(); i++) {
                reasons.get(i).check = i == position;
            }
            reasonAdapter.notifyDataSetChanged();
        });
        // The picture tap, as the dispatcher (com.luck.picture.lib.adapter.a_2 case 10, out of the build) does it.
        binding.clearIcon.setOnClickListener(v -> {
            if (selectedImage == null) {
                ImagePickHelper.pick(activity, new ReportImagePicker(this));
            }
        });
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> submit(reasons));
        viewModel.uploadResult.observe(this, r -> {
            dismissLoading();
            ToastUtil.show(R.string.report_success, 0);
            finish();
        });
        viewModel.errorData.observe(this, e -> {
            dismissLoading();
            ToastUtil.show(R.string.network_is_not_available, 0);
        });
    }

    public void submit(List<ReportEntity> reasons) {
        for (ReportEntity reason : reasons) {
            if (reason.check) {
                showLoading();
                viewModel.report(userStringId, reason.title, selectedImage);
                return;
            }
        }
        ToastUtil.show(R.string.report_choose_reason, 0);
    }

    /** The screen's picture view. */
    public static final class Binding implements BaseBinding {
        public final ImageView clearIcon;

        public Binding(ImageView clearIcon) {
            this.clearIcon = clearIcon;
        }
    }
}
