/*
 * Robolectric checks of two simple title-bar screens: the web detail page loads its url extra and
 * its left button finishes it, and the "my" page shows the user name saved in preferences.
 */
package com.example.hhplanproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.hhplanproject.R;
import com.example.hhplanproject.TestServer;
import com.example.hhplanproject.activity.plannews.WebInfoActivity;
import com.example.hhplanproject.activity.user.MyActivity;
import com.example.hhplanproject.base.tools.Content;
import com.example.hhplanproject.base.tools.SpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void titleBarShowsTitleAndLeftButtonCloses() {
        // "url" is the extra key WebInfoActivity reads; here the id 11 is appended to
        // Content.WEB_VIEW_LOAD_ID.
        Intent intent = new Intent().putExtra("url", Content.WEB_VIEW_LOAD_ID + 11);
        WebInfoActivity activity = Robolectric.buildActivity(WebInfoActivity.class, intent).setup().get();
        assertEquals("详情", text(activity, R.id.top_bar_title));
        // The WebView shadow records the address passed to loadUrl, so this checks that the extra
        // reaches the WebView unchanged.
        assertEquals(Content.WEB_VIEW_LOAD_ID + 11, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // performClick runs the listener at once, so isFinishing is already true on the next line.
        activity.findViewById(R.id.top_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myPageShowsSavedUserName() {
        // The name is saved before the activity is built because MyActivity reads it only in
        // onCreate.
        SpManager.getInstances().save(Content.USER_NAME, "张三");
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals("我的", text(activity, R.id.top_bar_title));
        assertEquals("张三", text(activity, R.id.user_name));
    }
}
