package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common root of the app's screens (j8.BaseActivity, the small call request screen); the floating
 * call window tells its screens apart by this type.
 */
public class BaseCompatActivity extends AppCompatActivity {
}
