package com.spark.chat.ui.setting;

import j8.BaseViewModelActivity;

/**
 * The about screen; it has no view model (BaseViewModelActivity skips it). Its content comes with
 * the settings area.
 */
public class AboutActivity extends BaseViewModelActivity {
}
