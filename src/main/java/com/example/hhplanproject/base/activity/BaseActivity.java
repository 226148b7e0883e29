/*
 * Base activity that locks the screen to portrait and keeps the soft keyboard hidden, with the
 * window panning rather than resizing. It gives subclasses a Context field, a long toast helper
 * and empty initView and loadData hooks to override.
 */
package com.example.hhplanproject.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity {
    protected Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        //抑制软键盘的弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Set only after super.onCreate, so it is null before that call.
        context = this;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void initView() {
    }

    public void loadData() {
    }
}
