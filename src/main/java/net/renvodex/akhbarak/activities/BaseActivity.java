package net.renvodex.akhbarak.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's AppCompat screens. It adds nothing of its own yet.
 */
public class BaseActivity extends AppCompatActivity {
}
