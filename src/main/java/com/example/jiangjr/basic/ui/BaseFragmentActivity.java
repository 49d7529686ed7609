package com.example.jiangjr.basic.ui;

/**
 * 承载Fragment的Activity基类（AppCompatActivity即是FragmentActivity，可用getSupportFragmentManager）
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
