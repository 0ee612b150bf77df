/*
 * Checks the home and information tabs of MainActivity against the test server: article lists, the
 * banner, like and collect counters, shortcut navigation and the video player. home builds a fresh
 * activity and keeps it in the main field for later tab and fragment lookups. item repeatedly lays
 * the news list out by hand until the wanted row has a view holder. Server counters are read
 * through count before and after an action, so the tests compare changes rather than fixed
 * numbers.
 */
package com.dornenix.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.activity.MainActivity;
import com.dornenix.main.activity.PlayVideoActivity;
import com.dornenix.main.activity.WebviewActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTest {

    private MainActivity main;

    /**
     * Robolectric's setup runs create, start and resume, so the home fragment is attached when its
     * view is looked up by tag.
     */
    private View home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getSupportFragmentManager().findFragmentByTag(MainConstants.HOME_TAG).getView();
    }

    /** Item view at a position of a list, once the list shows it. */
    private static View item(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.rv_news);
        View[] v = new View[1];
        waitFor(() -> {
            // Each poll forces a measure at a fixed 480 px width with unbounded height and a
            // layout at the measured height, so every row gets bound. The one-slot array carries
            // the found view out of the lambda.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rv.layout(0, 0, 480, rv.getMeasuredHeight());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The server keeps counts as strings, which are parsed here. A missing key makes parseInt
     * fail.
     */
    private static int count(String articleId, String key) {
        return Integer.parseInt((String) server.articleCounts(articleId).get(key));
    }

    @Test
    public void articlesAndBannerComeFromTheServerAndOpenTheArticle() {
        View home = home();
        // The view count is read before the article is opened, so the later wait checks a rise of
        // exactly one.
        int views = count("A101", "viewCount");
        assertEquals("如何预防儿童近视", text(item(home, 0), R.id.tv_title));
        assertEquals("电子屏幕使用时间建议", text(item(home, 4), R.id.tv_title));
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.rv_news)).getAdapter().getItemCount());
        click(item(home, 0));
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("url").endsWith("consulationDetai?articleId=A101"));
        WebviewActivity page = open(web);
        // The WebView must have loaded exactly the URL that the intent carried.
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The rise is waited for rather than asserted at once, because it may land after the page
        // opens.
        waitFor(() -> count("A101", "viewCount") == views + 1);

        // The banner's pager is its first child. It is waited for until it has an adapter and at
        // least one page.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        // Any of the three banner articles may come first, so the id is matched by pattern.
        assertTrue(nextStarted().getStringExtra("url").matches(".*consulationDetai\\?articleId=B20[123]"));
    }

    @Test
    public void likeAndCollectNeedLoginThenRefreshTheList() {
        View home = home();
        // Without a login, the like button starts the login screen and passes along the article id
        // of that row.
        click(item(home, 1).findViewById(R.id.btn_news_like));
        Intent login = nextStarted();
        assertEquals("com.dornenix.my.activity.LoginActivity", login.getComponent().getClassName());
        assertEquals("A102", login.getStringExtra("articleId"));

        logIn("13900051001");
        // Counts are read after login but before the clicks, so each must rise by exactly one.
        int likes = count("A102", "praiseCount");
        int collects = count("A102", "collectionCount");
        click(item(home, 1).findViewById(R.id.btn_news_like));
        waitFor(() -> text(item(home, 1), R.id.btn_news_like).equals(String.valueOf(likes + 1)));
        Drawable liked = ((TextView) item(home, 1).findViewById(R.id.btn_news_like)).getCompoundDrawables()[0];
        // The left compound drawable must now be the liked icon, checked by the resource it was
        // created from.
        assertEquals(R.drawable.main_home_icon_news_like, shadowOf(liked).getCreatedFromResId());
        click(item(home, 1).findViewById(R.id.btn_news_collect));
        waitFor(() -> text(item(home, 1), R.id.btn_news_collect).equals(String.valueOf(collects + 1)));
        assertEquals(likes + 1, count("A102", "praiseCount"));
        assertEquals(collects + 1, count("A102", "collectionCount"));
    }

    @Test
    public void shortcutsOpenTheirPages() {
        logIn("13900051002");
        View home = home();
        // Each pair holds a view id name and the activity class under com.dornenix.main that it
        // must start. Ids are resolved by name at run time.
        String[][] cases = {{"iv_check_in", "checkin.activity.CheckInActivity"}, {"cl_video", "activity.PlayVideoActivity"},
                {"cl_voice", "activity.PlayAudioActivity"}, {"cl_light", "activity.WebviewActivity"}, {"ll_input", "activity.WebviewActivity"}};
        for (String[] c : cases) {
            click(home.findViewById(main.getResources().getIdentifier(c[0], "id", main.getPackageName())));
            Intent next = nextStarted();
            // The id name is the assertion message, so a failure names its shortcut.
            assertEquals(c[0], "com.dornenix.main." + c[1], next.getComponent().getClassName());
            if (c[1].endsWith("WebviewActivity")) {
                // Web shortcuts carry the logged-in phone in the URL query.
                assertTrue(next.getStringExtra("url").endsWith("#/info?platform=android&telphone=13900051002"));
            }
        }
        for (int id : new int[]{R.id.ll_monitor, R.id.ll_practice, R.id.ll_upload}) {
            // Toasts are reset before each click so the wait sees this click's toast and not an
            // earlier one.
            ShadowToast.reset();
            click(home.findViewById(id));
            waitForToast("敬请期待");
        }
        RadioGroup tabs = main.findViewById(R.id.rg_radio_group);
        // These two shortcuts switch tabs inside MainActivity instead of starting another
        // activity.
        click(home.findViewById(R.id.cl_tool));
        assertEquals(R.id.rb_info, tabs.getCheckedRadioButtonId());
        click(home.findViewById(R.id.btn_record));
        assertEquals(R.id.rb_record, tabs.getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainConstants.RECORD).isVisible());
    }

    @Test
    public void infoTabListsTheArticles() {
        home();
        main.findViewById(R.id.rb_info).performClick();
        // The information fragment may not exist right after the click, so it is waited for before
        // its view is read.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainConstants.INFORMATION) != null);
        View info = main.getSupportFragmentManager().findFragmentByTag(MainConstants.INFORMATION).getView();
        // Position 5 is the last of the six rows.
        assertEquals("正确认识散光", text(item(info, 5), R.id.tv_title));
        assertEquals(6, ((RecyclerView) info.findViewById(R.id.rv_news)).getAdapter().getItemCount());
    }

    @Test
    public void videoCardOpensThePlayerThatPlaysAndPauses() {
        click(home().findViewById(R.id.cl_video));
        PlayVideoActivity player = open(nextStarted());
        VideoView video = player.findViewById(R.id.video_view);
        TextView play = player.findViewById(R.id.btn_play);
        ShadowVideoView shadow = shadowOf(video);
        // The video URI must point at the test server.
        assertTrue(shadow.getVideoURIString().startsWith(server.url()));
        click(play);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("暂停", play.getText().toString());
        click(play);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals("播放", play.getText().toString());
    }

    @Test
    public void aRefusedSubmitShowsTheServerMessageAndKeepsTheList() {
        // Only the logged-in flag is set, with no token. The like is therefore sent and refused,
        // and the toast shows the server's message. Neither the shown count nor the stored count
        // may change.
        SharedPreferencesUtils.getInstance().save("IS_LOGINED", true);
        View home = home();
        int likes = count("A103", "praiseCount");
        click(item(home, 2).findViewById(R.id.btn_news_like));
        waitForToast("请先登录");
        assertEquals(String.valueOf(likes), text(item(home, 2), R.id.btn_news_like));
        assertEquals(likes, count("A103", "praiseCount"));
    }
}
