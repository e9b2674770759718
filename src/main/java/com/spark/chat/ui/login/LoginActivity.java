package com.spark.chat.ui.login;

import j8.BaseActivity;

/**
 * The sign-in screen. It draws its own status bar (BaseActivity skips it for this screen); its
 * content comes with the sign-in area.
 */
public class LoginActivity extends BaseActivity {
}
