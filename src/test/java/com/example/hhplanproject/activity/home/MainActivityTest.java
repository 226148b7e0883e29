/*
 * Robolectric tests of the home screen against the local server. They cover sign-in from saved
 * credentials, the news list and its clicks, the turning banner, the update dialog, the storage
 * permission request, and how OKHttpUtil reports refused and failed calls. Counts such as three
 * news rows and three slides come from the server's data file. Tests that depend on network
 * answers wait through TestServer.await, which keeps the main looper running.
 */
package com.example.hhplanproject.activity.home;

import static com.example.hhplanproject.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.hhplanproject.MyApplication;
import com.example.hhplanproject.R;
import com.example.hhplanproject.TestServer;
import com.example.hhplanproject.activity.ZGKGActivity;
import com.example.hhplanproject.activity.plannews.WebInfoActivity;
import com.example.hhplanproject.base.tools.Content;
import com.example.hhplanproject.base.tools.LocalImageHelper;
import com.example.hhplanproject.base.tools.OKHttpUtil;
import com.example.hhplanproject.base.tools.SpManager;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started once per class; TestServer itself skips starting when a server is already up in this
     * JVM.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /**
     * Content.user is static and outlives each test; clearing it stops a sign-in from an earlier
     * test from satisfying the waits below.
     */
    @Before
    public void signedOut() {
        Content.user = null;
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so anything the screen starts in
     * those callbacks has already begun when this returns.
     */
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensWithTitleAndNoBackButton() {
        MainActivity activity = open();
        assertEquals("五溪规划", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        // The back button is expected to be hidden while keeping its space (INVISIBLE), and the
        // right image to be removed entirely (GONE).
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.top_bar_left).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar_right_rl_img).getVisibility());
    }

    @Test
    public void signsInWithSavedAccount() throws Exception {
        // A phone and password saved under user_phone and user_pwd are expected to make the home
        // screen sign in by itself; the expected name comes from the server's user record.
        SpManager.getInstances().save("user_phone", "13800000001");
        SpManager.getInstances().save("user_pwd", "123456");
        open();
        await(() -> Content.user != null);
        assertEquals("张三", SpManager.getInstances().getString("user_name"));
        // The server makes a new random UUID as the token on each login, so only equality with the
        // saved value and non-emptiness can be checked.
        assertEquals(Content.user.getToken(), SpManager.getInstances().getString("user_token"));
        assertTrue(Content.user.getToken().length() > 0);
    }

    @Test
    public void refusedOrMissingAccountLeavesNoUser() throws Exception {
        SpManager.getInstances().save("user_phone", "13800000001");
        // With a wrong password the server answers success false. No user appears that the test
        // could wait on, so the wait watches the json_response log tag for that answer instead.
        SpManager.getInstances().save("user_pwd", "wrong");
        SpManager.getInstances().save("user_name", "old");
        open();
        await(() -> ShadowLog.getLogsForTag("json_response").stream().anyMatch(l -> l.msg.contains("\"success\":false")));
        assertNull(Content.user);
        // A refused login must leave the previously saved name untouched.
        assertEquals("old", SpManager.getInstances().getString("user_name"));

        // With no saved phone, the screen is expected to clear the stored name and password during
        // setup itself, so no await comes before these checks.
        SpManager.getInstances().delete("user_phone");
        open();
        assertEquals("", SpManager.getInstances().getString("user_name"));
        assertEquals("", SpManager.getInstances().getString("user_pwd"));
    }

    @Test
    public void showsNewsAndOpensTheClickedItem() throws Exception {
        MainActivity activity = open();
        await(() -> activity.gridView.getOriginalAdapter() != null);
        // Three rows are expected because the server's data holds three news items, all of which
        // fit on page 1 since the server pages by 10.
        assertEquals(3, activity.gridView.getOriginalAdapter().getCount());
        // With a null convertView, getView inflates a fresh row for position 1, the second news
        // item.
        View row = activity.gridView.getOriginalAdapter().getView(1, null, activity.gridView);
        assertEquals("城市绿道系统规划通过专家评审", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        assertEquals("2026-12-08", ((TextView) row.findViewById(R.id.news_time)).getText().toString());

        activity.gridView.performItemClick(row, 2, 1);
        // getNextStartedActivity removes the intent it returns, so each check sees only starts
        // that have not yet been read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Content.SERVER_IP + "/upapp/view/FrmShowNews.aspx?id=12", intent.getStringExtra("url"));
    }

    /**
     * Gives the drawable resource indicator i was built from. The current slide's dot is expected
     * to use the blue circle and the others the white one.
     */
    private static int dot(MainActivity activity, int i) {
        return shadowOf(activity.indicators.get(i).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bannerShowsSlidesAndTurnsWhileResumed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Three indicator children mean all three slides are in place. The news adapter is awaited
        // too, so loading has finished before any idling below.
        await(() -> activity.banner_indicator_ll.getChildCount() == 3 && activity.gridView.getOriginalAdapter() != null);
        assertEquals("怀化市城市总体规划", activity.banner_list.get(2).getTitle());
        assertEquals("五溪片区规划公示", activity.banner_txt.getText().toString());
        assertEquals(R.drawable.home_indicator_hint_circle_blue, dot(activity, 0));
        assertEquals(R.drawable.home_indicator_hint_circle_white, dot(activity, 1));

        // The banner turns every 3 seconds of main-looper time: idling 3 s moves it from slide 0
        // to slide 1, and both the caption and the dots follow the page change.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("城市规划展览馆开馆", activity.banner_txt.getText().toString());
        assertEquals(R.drawable.home_indicator_hint_circle_white, dot(activity, 0));
        assertEquals(R.drawable.home_indicator_hint_circle_blue, dot(activity, 1));

        // While paused the banner must not turn: 6 s of idling leaves it on slide 1. The screen is
        // therefore expected to stop turning in onPause and start again in onResume.
        controller.pause();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("城市规划展览馆开馆", activity.banner_txt.getText().toString());
        controller.resume();
        // After resume, 3 s reaches slide 2 and another 3 s wraps back to slide 0, because the
        // next item is (current + 1) modulo the page count.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("怀化市城市总体规划", activity.banner_txt.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("五溪片区规划公示", activity.banner_txt.getText().toString());
    }

    @Test
    public void slideClickOpensItsPage() throws Exception {
        MainActivity activity = open();
        await(() -> activity.banner_indicator_ll.getChildCount() == 3 && activity.gridView.getOriginalAdapter() != null);
        // Slide 0 is expected to open a server news page, and slide 1 to pass its full address
        // through unchanged.
        activity.convenientBanner.findViewWithTag(0).performClick();
        assertEquals(Content.SERVER_IP + "/upapp/view/FrmShowNews.aspx?id=11",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.convenientBanner.findViewWithTag(1).performClick();
        assertEquals("https://www.example.com/", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // A ViewPager keeps by default one page on each side of the current one, so page 2 does
        // not exist while slide 0 shows. Idling 3 s turns the banner to slide 1, which creates the
        // view tagged 2; that slide opens ZGKGActivity rather than a web page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.convenientBanner.findViewWithTag(2).performClick();
        assertEquals(ZGKGActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mustUpdateOffersDownloadAndClosesOnLater() throws Exception {
        MainActivity activity = open();
        // The installed versionName is left at its default, which is older than the server's
        // version, so the update dialog appears with no extra setup.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，请更新", shadowOf(dialog).getMessage().toString());
        // The negative button is the download choice: it must open the update page with
        // ACTION_VIEW and leave the home screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Content.SERVER_IP + "/download/hhplan.html", intent.getDataString());
        assertFalse(activity.isFinishing());
        // For this must-update answer, the neutral button is expected to finish the home screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void currentVersionGetsNoUpdateDialog() throws Exception {
        // Raising the installed versionName to 1.1 makes the server's version not newer, so its
        // answer carries a null HTMLUrl and no dialog should appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.example.hhplanproject").versionName = "1.1";
        open();
        // Only the update answer contains HTMLUrl, so this wait makes sure the missing dialog is
        // checked after the answer has arrived, not before.
        await(() -> ShadowLog.getLogsForTag("json_response").stream().anyMatch(l -> l.msg.contains("HTMLUrl")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storagePermissionIsAskedForOrInitsLocalImages() throws Exception {
        // The private static context can keep a value from an earlier test, so it is reset through
        // reflection so that the first check means something.
        Field helper = LocalImageHelper.class.getDeclaredField("context");
        helper.setAccessible(true);
        helper.set(null, null);
        MainActivity activity = open();
        // Without the grant, the screen is expected to request READ_EXTERNAL_STORAGE and leave the
        // helper unset.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(helper.get(null));
        // Once the permission is granted, a second home screen is expected to skip the request and
        // pass the Application to init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        assertSame(MyApplication.getInstance(), helper.get(null));
    }

    @Test
    public void refusedAnswerAndFailedCallReachOnError() throws Exception {
        List<String> errors = new ArrayList<>();
        // Records, in order, what reaches each callback method.
        OKHttpUtil.httpCallBack callBack = new OKHttpUtil.httpCallBack() {
            public void onSuccess(JsonElement data) {
                errors.add("success");
            }

            public void onError(String msg) {
                errors.add(msg);
            }
        };
        HttpParams params = new HttpParams();
        params.put("phone", "13800000001");
        // The request has a phone but no pwd, so the server's password comparison fails and it
        // answers success false. OKHttpUtil is expected to report this as onError("error").
        OKHttpUtil.questPost(Content.LOGIN, params, this, callBack);
        await(() -> errors.size() == 1);
        // The server answers 404 for a path it does not know, which the network layer turns into a
        // failure. OKHttpUtil is expected to pass its own fixed message to onError. Waiting after
        // each call keeps the two outcomes in a fixed order in the list.
        OKHttpUtil.questPost(Content.SERVER_IP + "/none", this, callBack);
        await(() -> errors.size() == 2);
        assertEquals(Arrays.asList("error", "接口错误"), errors);
    }
}
