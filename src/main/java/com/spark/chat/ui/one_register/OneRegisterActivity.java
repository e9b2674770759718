package com.spark.chat.ui.one_register;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import app.login.OneRegisterPickerListener;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.lannelio.woodata.entities.response.LoginRe;
import com.spark.chat.R;
import com.spark.chat.ui.main.MainActivity;

import j1.BaseBinding;
import j8.BaseViewModelActivity;

/**
 * One-tap register: the user picks a gender and an age (18 to 99) and gets an account at once.
 */
public class OneRegisterActivity extends BaseViewModelActivity<OneRegisterViewModel, BaseBinding> {

    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 99;

    public RadioGroup genderGroup;
    public NumberPickerView agePicker;
    /** The age picked (OneRegisterPickerListener). */
    public int age = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_register);
        genderGroup = findViewById(R.id.rg_gender);
        agePicker = findViewById(R.id.np_age);
        agePicker.setMinValue(MIN_AGE);
        agePicker.setMaxValue(MAX_AGE);
        agePicker.setValue(age);
        agePicker.setOnValueChangedListener(new OneRegisterPickerListener(this));
        findViewById(R.id.btn_next).setOnClickListener(this::onNextClick);
        viewModel.loginResult.observe(this, this::onRegistered);
        viewModel.errorData.observe(this, errorData -> dismissLoading());
    }

    public void onNextClick(View v) {
        String gender = genderGroup.getCheckedRadioButtonId() == R.id.rb_female ? "female" : "male";
        showLoading();
        viewModel.register(age, gender);
    }

    public void onRegistered(LoginRe loginRe) {
        dismissLoading();
        MainActivity.start(this);
        finish();
    }
}
