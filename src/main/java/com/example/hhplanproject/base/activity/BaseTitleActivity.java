/*
 * Base activity that puts every subclass layout under a shared top bar. onCreate installs the bar
 * and wires its left and right text buttons to leftClick and rightClick, and its check box to
 * checkList or checkMap. A later setContentView call with any other layout inflates that layout
 * into the bar's content area and binds ButterKnife to it. Subclasses must call super.onCreate
 * before their own setContentView, because the content area is looked up there.
 */
package com.example.hhplanproject.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.hhplanproject.R;

public class BaseTitleActivity extends BaseActivity {

    private TextView top_bar_left, top_bar_right, top_bar_title;
    private CheckBox top_bar_right_cb;
    private LinearLayout content_layout;
    private View contentView;

    /**
     * The default back action closes the activity; subclasses override it to change this.
     */
    public void leftClick() {
        finish();
    }

    public void rightClick() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the override below, which passes only this layout on to the platform.
        setContentView(R.layout.include_top_bar);
        top_bar_left = findViewById(R.id.top_bar_left);
        top_bar_right = findViewById(R.id.top_bar_right);
        top_bar_title = findViewById(R.id.top_bar_title);
        content_layout = findViewById(R.id.content_layout);
        top_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick();
            }
        });
        top_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
            }
        });
        top_bar_right_cb = findViewById(R.id.top_bar_right_cb);
        top_bar_right_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked calls checkList and unchecked calls checkMap; both are empty here.
                if (isChecked) {
                    checkList();
                } else {
                    checkMap();
                }
            }
        });
    }

    public void checkList(){
    }

    public void checkMap(){
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == R.layout.include_top_bar) {
            super.setContentView(layoutResID);
        } else {
            // The layout is inflated with no parent, so fill-parent params are set by hand before
            // it is added. Each further call adds another view instead of replacing the last one.
            contentView = getLayoutInflater().inflate(layoutResID, null);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            content_layout.addView(contentView);
            // Binding after the view is added lets ButterKnife find the subclass's views; they are
            // released in onDestroy.
            ButterKnife.bind(this);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        top_bar_title.setText(title);
    }

    /**
     * 显示左侧按钮
     */
    public void showLeftView(boolean isShow) {
        // INVISIBLE rather than GONE keeps the space the button takes in the bar.
        top_bar_left.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示右侧按钮
     */
    public void showRightView(boolean isShow) {
        top_bar_right.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 显示List/Map切换按钮
     */
    public void showRightCheckView(boolean isShow) {
        top_bar_right_cb.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置右侧按钮文字
     */
    public void setRightViewText(String text) {
        top_bar_right.setText(text);
    }


    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
