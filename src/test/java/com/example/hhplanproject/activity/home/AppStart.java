/*
 * Builds MainActivity under Robolectric against the local server and waits until both the banner
 * indicators and the news adapter exist. It then prints the title, the banner caption, every
 * slide, every news row and any update dialog to standard output.
 */
package com.example.hhplanproject.activity.home;

import static com.example.hhplanproject.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.hhplanproject.R;
import com.example.hhplanproject.TestServer;
import com.example.hhplanproject.bean.BJDTBean;
import com.example.hhplanproject.bean.BannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, not a test: runs the app as Android would, against the server stand-in, and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // This must run before the activity is built so that the address properties already point
        // at the local server.
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are checked because either may be filled first; await fails the run
        // after 10 seconds.
        await(() -> activity.indicators.size() > 0 && activity.gridView.getOriginalAdapter() != null);
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.top_bar_title)).getText());
        System.out.println("banner: " + activity.banner_txt.getText());
        for (BannerBean slide : activity.banner_list) {
            System.out.println("  page: " + slide.getTitle() + "  " + slide.getImg_url() + "  " + slide.getUrl());
        }
        // Items are cast to BJDTBean, the type HomeNewsAdapter holds; any other item type would
        // throw here.
        ListAdapter news = activity.gridView.getOriginalAdapter();
        for (int i = 0; i < news.getCount(); i++) {
            BJDTBean item = (BJDTBean) news.getItem(i);
            System.out.println("news: " + item.getTitle() + "  " + item.getTime() + "  " + item.getImg_url());
        }
        // The dialog is optional: it appears only when the server reports a newer version, and
        // nothing above waits for that answer.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("dialog: " + shadowOf(dialog).getMessage());
        }
    }
}
