/*
 * Shows a full-screen pager of images. start packs a list of image strings and a starting index
 * into the Intent, and onCreate reads them back into a ScanImageAdapter on a ViewPager2. A
 * "current/total" label then follows the selected page.
 */
package com.lannelio.wooui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.scan.image.ScanImageAdapter;
import j8.BaseViewModelActivity;
import binding.ScanImageBinding;
import model.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ScanImageActivity extends BaseViewModelActivity<BaseViewModel, ScanImageBinding> {
    public static final int DEFAULT_POSITION = 0;
    public ScanImageAdapter adapter;

    public static void start(Context context, ArrayList<String> list, int position) {
        Intent intent = new Intent(context, ScanImageActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The label is one-based: position 2 of 5 items reads "3/5". It is hidden when there is one
     * item or none.
     */
    public final void updateIndicator(int position) {
        binding.indicator.setVisibility(adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        binding.indicator.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarDarkFont(false);
        binding = ScanImageBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        adapter = new ScanImageAdapter();
        binding.viewPager.setAdapter(adapter);
        List<String> list = (List<String>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", DEFAULT_POSITION);
        // Items go into the adapter before setCurrentItem so that the requested page exists. The
        // jump is immediate, without smooth scrolling.
        adapter.setList(list);
        binding.viewPager.setCurrentItem(position, false);
        // The page callback is registered only after the initial jump, so it is not counted on for
        // the first page, and the label is filled in here directly.
        updateIndicator(position);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                super.onPageSelected(position);
                updateIndicator(position);
            }
        });
    }

    @Override
    public final boolean needsViewModel() {
        return false;
    }
}
