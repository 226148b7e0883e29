/*
 * Title-bar screen showing one picture, whose server-relative path is loaded by Picasso.
 */
package com.example.hhplanproject.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.example.hhplanproject.R;
import com.example.hhplanproject.base.activity.BaseTitleActivity;
import com.example.hhplanproject.base.tools.ImageUtils;
import com.squareup.picasso.Picasso;

public class ZGKGActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgkg);
        setTitle("怀化市城市总体规划");
        // getRealImgUrl puts Content.SERVER_IP in front of the relative path. The preview drawable
        // shows while loading and stays there if the load fails.
        Picasso.with(context).load(ImageUtils.getRealImgUrl("/NewsImages/image/zg1.png")).placeholder(R.drawable.preview_img)
                .error(R.drawable.preview_img).into((ImageView) findViewById(R.id.zg_img));
    }
}
