/*
 * Title-bar "my" page whose one text view shows the user name stored by SpManager. SpManager gives
 * an empty string when no name has been saved, so a signed-out user sees a blank name.
 */
package com.example.hhplanproject.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.example.hhplanproject.R;
import com.example.hhplanproject.base.activity.BaseTitleActivity;
import com.example.hhplanproject.base.tools.Content;
import com.example.hhplanproject.base.tools.SpManager;

public class MyActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        setTitle("我的");
        ((TextView) findViewById(R.id.user_name)).setText(SpManager.getInstances().getString(Content.USER_NAME));
    }
}
