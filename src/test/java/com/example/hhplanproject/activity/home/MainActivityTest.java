package com.example.hhplanproject.activity.home;

import static com.example.hhplanproject.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.hhplanproject.R;
import com.example.hhplanproject.TestServer;
import com.example.hhplanproject.activity.plannews.WebInfoActivity;
import com.example.hhplanproject.base.tools.Content;
import com.example.hhplanproject.base.tools.SpManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void signedOut() {
        Content.user = null;
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensWithTitleAndNoBackButton() {
        MainActivity activity = open();
        assertEquals("五溪规划", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar_left).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar_right_rl_img).getVisibility());
    }

    @Test
    public void signsInWithSavedAccount() throws Exception {
        SpManager.getInstances().save("user_phone", "13800000001");
        SpManager.getInstances().save("user_pwd", "123456");
        open();
        await(() -> Content.user != null);
        assertEquals("张三", SpManager.getInstances().getString("user_name"));
        assertEquals(Content.user.getToken(), SpManager.getInstances().getString("user_token"));
        assertTrue(Content.user.getToken().length() > 0);
    }

    @Test
    public void refusedOrMissingAccountLeavesNoUser() throws Exception {
        SpManager.getInstances().save("user_phone", "13800000001");
        SpManager.getInstances().save("user_pwd", "wrong");
        SpManager.getInstances().save("user_name", "old");
        open();
        await(() -> ShadowLog.getLogsForTag("json_response").stream().anyMatch(l -> l.msg.contains("\"success\":false")));
        assertNull(Content.user);
        assertEquals("old", SpManager.getInstances().getString("user_name"));

        SpManager.getInstances().delete("user_phone");
        open();
        assertEquals("", SpManager.getInstances().getString("user_name"));
        assertEquals("", SpManager.getInstances().getString("user_pwd"));
    }

    @Test
    public void showsNewsAndOpensTheClickedItem() throws Exception {
        MainActivity activity = open();
        await(() -> activity.gridView.getOriginalAdapter() != null);
        assertEquals(3, activity.gridView.getOriginalAdapter().getCount());
        View row = activity.gridView.getOriginalAdapter().getView(1, null, activity.gridView);
        assertEquals("城市绿道系统规划通过专家评审", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        assertEquals("2026-12-08", ((TextView) row.findViewById(R.id.news_time)).getText().toString());

        activity.gridView.performItemClick(row, 2, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Content.SERVER_IP + "/upapp/view/FrmShowNews.aspx?id=12", intent.getStringExtra("url"));
    }
}
