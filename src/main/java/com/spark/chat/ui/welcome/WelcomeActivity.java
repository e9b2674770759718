package com.spark.chat.ui.welcome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.spark.chat.R;

/**
 * The launcher: shows the app's name while the start decides where to go.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }
}
