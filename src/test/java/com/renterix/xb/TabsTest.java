/*
 * Robolectric tests of the main screen's home (tab 0), video (tab 1) and ranking (tab 2) tabs
 * against the local server, signed in as oid_user_a. tab builds a new MainActivity, selects a tab
 * and waits until that tab's pager has its first page. page finds that page by the tag
 * FragmentPagerAdapter gives it, and list waits until a page's RecyclerView holds enough rows.
 * texts collects visible TextView texts in tree order and withText finds a view by its text; the
 * tests compare these with titles from the server's seed. Together they check channel bars,
 * paging, the ranking popup, a view made again without duplicates, single appends of a page and
 * the clearing of old pictures when a row is bound again.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.comment.adapter.ArticleListAdapter;
import app.comment.adapter.VideoListAdapter;

import com.liaoinstan.springview.widget.SpringView;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.net.response.ArticleListResponseEntity.DatasBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        signIn("oid_user_a");
    }

    /** The tab's fragment once its pager has pages. */
    private static Fragment tab(String tab, int pager) {
        // Every call builds a new MainActivity, so a test that calls tab twice holds two main
        // screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(tab);
        Fragment[] shown = new Fragment[1];
        // The three conditions are checked in order and && stops early, so getView and page are
        // only reached once the fragment exists and has a view.
        waitFor(() -> (shown[0] = main.getSupportFragmentManager().findFragmentByTag("tab" + tab)) != null
                && shown[0].getView() != null && page(shown[0], pager) != null);
        return shown[0];
    }

    /** The pager's first page, as FragmentPagerAdapter tags it. */
    private static Fragment page(Fragment tab, int pager) {
        // FragmentPagerAdapter tags pages "android:switcher:" + pager view id + ":" + item id;
        // item id 0 is the first page.
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager + ":0");
    }

    /** The first page's list, once it holds at least n rows. */
    private static RecyclerView list(Fragment page, int id, int n) {
        // The page's view is checked first because it can be null while destroyed; ">= n" lets a
        // caller wait for a second page, for example 20 rows after 10.
        waitFor(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(id)).getAdapter().getItemCount() >= n);
        return page.getView().findViewById(id);
    }

    private static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        // Only the view's own visibility is checked, not its parents'; texts are collected in
        // pre-order, a parent before its children and children left to right.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        // A view that is not a ViewGroup fails the loop condition at once, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static View withText(View view, String text) {
        // Matches regardless of visibility and returns the first match in pre-order, or null when
        // none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        // found == null in the condition stops the search at the first match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void homeShowsTheChannelsAndTheFirstChannelsPages() {
        Fragment home = tab("0", R.id.zq_viewpager);
        assertEquals(Arrays.asList("推荐", "科技", "健康", "生活"),
                texts(home.getView().findViewById(R.id.zq_magic_indicator)));
        Fragment first = page(home, R.id.zq_viewpager);
        RecyclerView list = list(first, R.id.zq_content_listview, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        // The first row's first visible text is its title; the same title after loading more shows
        // that the page was appended, not swapped in.
        assertEquals("手机拍夜景的几个小技巧", texts(list.getChildAt(0)).get(0));
        ((SpringView.OnFreshListener) first).onLoadmore();
        list(first, R.id.zq_content_listview, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("手机拍夜景的几个小技巧", texts(list.getChildAt(0)).get(0));
    }

    @Test
    public void videoShowsTheCategoriesAndTheFirstCategorysPages() {
        Fragment video = tab("1", R.id.video_view_pager);
        assertEquals(Arrays.asList("推荐", "搞笑", "美食"),
                texts(video.getView().findViewById(R.id.video_magic_indicator)));
        Fragment first = page(video, R.id.video_view_pager);
        RecyclerView list = list(first, R.id.video_content_listview, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("家常红烧肉不放一滴水"));
        ((SpringView.OnFreshListener) first).onLoadmore();
        // The video seed has two rows beyond the first page, so the list grows from 10 to 12.
        list(first, R.id.video_content_listview, 12);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("家常红烧肉不放一滴水"));
    }

    @Test
    public void rankingShowsItsChannelsAndThePopupRenamesTheFirst() {
        View bar = tab("2", R.id.bd_viewpager).getView().findViewById(R.id.bd_magic_indicator);
        assertEquals(Arrays.asList("热榜", "收益榜"), texts(bar));
        ((View) withText(bar, "热榜").getParent()).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_channel_select);
        // The popup's list lays out its rows later, so the test waits for all three choices.
        waitFor(() -> choices.getChildCount() == 3);
        withText(choices, "健康").performClick();
        // Picking 健康 renames only the first channel; 收益榜 keeps its place.
        assertEquals(Arrays.asList("健康", "收益榜"), texts(bar));
    }

    @Test
    public void aChannelShownAgainListsItsArticlesAgain() {
        Fragment home = tab("0", R.id.zq_viewpager);
        Fragment first = page(home, R.id.zq_viewpager);
        list(first, R.id.zq_content_listview, 10);
        ViewPager pager = home.getView().findViewById(R.id.zq_viewpager);
        pager.setCurrentItem(2, false);   // the first channel's view is dropped
        // The test waits until the first page's view is actually gone before returning to it.
        waitFor(() -> first.getView() == null);
        pager.setCurrentItem(0, false);
        // The same fragment gets a new view, and its list must be filled again to exactly 10: not
        // empty and not 20.
        assertEquals(10, list(first, R.id.zq_content_listview, 10).getAdapter().getItemCount());
    }

    @Test
    public void aRowWithoutUrlSaysTheArticleIsGone() {
        RecyclerView list = list(page(tab("0", R.id.zq_viewpager), R.id.zq_viewpager), R.id.zq_content_listview, 1);
        ((DatasBean) ((ArticleListAdapter) list.getAdapter()).getItems().get(0)).setArt_url("");   // deleted since
        // The click goes to the row's container, which checks the article's URL before opening it.
        list.getChildAt(0).findViewById(R.id.list_item_container).performClick();
        assertEquals("文章已经被删除", ShadowToast.getTextOfLatestToast());
    }

    /** The tab's view made again on the same fragment, as a pager or the back stack does; its titles once loaded. */
    private static List<String> shownAgain(Fragment tab, int bar) {
        // Detach and then attach, each with commitNow, destroy the tab's view and make it again on
        // the same fragment instance.
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
        // The bar is filled when the channel answer arrives, so the test waits for any title
        // first.
        waitFor(() -> !texts(tab.getView().findViewById(bar)).isEmpty());
        return texts(tab.getView().findViewById(bar));
    }

    @Test
    public void aTabShownAgainHasEachChannelOnce() {
        // Exact lists catch duplicates: if the channels were added again, home would show eight
        // titles instead of four.
        assertEquals(Arrays.asList("推荐", "科技", "健康", "生活"), shownAgain(tab("0", R.id.zq_viewpager), R.id.zq_magic_indicator));
        assertEquals(Arrays.asList("推荐", "搞笑", "美食"), shownAgain(tab("1", R.id.video_view_pager), R.id.video_magic_indicator));
        Fragment ranking = tab("2", R.id.bd_viewpager);
        assertEquals(Arrays.asList("热榜", "收益榜"), shownAgain(ranking, R.id.bd_magic_indicator));
        ((View) withText(ranking.getView(), "热榜").getParent()).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_channel_select);
        // The ranking popup must still offer three choices, not six, after the view was made
        // again.
        assertEquals(3, choices.getAdapter().getItemCount());
    }

    /** The list stops near its end (a finger's slow drag), then a pull up comes while that next page loads. */
    private static void pullWhileTheNextPageLoads(String tab, int pager, int id, int after) {
        Fragment first = page(tab(tab, pager), pager);
        RecyclerView list = list(first, id, 10);
        // Row 9 is the last row of the first page; the wait makes sure it has been laid out before
        // the drag.
        list.scrollToPosition(9);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 9);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // Down, a 60 pixel move up over a second, then up: a slow drag with little velocity,
        // ending near the list's end.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 60, 0));
        ((SpringView.OnFreshListener) first).onLoadmore();
        // The test waits for the expected count and then settles, so a duplicate answer would also
        // have landed; the assertion then sees, for example, 30 instead of 20 for home or 14
        // instead of 12 for video.
        list(first, id, after);
        AppTestSupport.settle();
        assertEquals(after, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullWhileTheNextPageLoadsAddsThatPageOnce() {
        pullWhileTheNextPageLoads("1", R.id.video_view_pager, R.id.video_content_listview, 12);
        pullWhileTheNextPageLoads("0", R.id.zq_viewpager, R.id.zq_content_listview, 20);
    }

    /** The article that the list's row shows. */
    private static DatasBean item(RecyclerView list, View row) {
        // ArticleListAdapter exposes getItems and VideoListAdapter a public items field; both
        // lists hold DatasBean rows.
        List<?> items = list.getAdapter() instanceof ArticleListAdapter ? ((ArticleListAdapter) list.getAdapter()).getItems()
                : ((VideoListAdapter) list.getAdapter()).items;
        // The row's adapter position maps the shown view to its article.
        return (DatasBean) items.get(list.getChildAdapterPosition(row));
    }

    /** The shown row bound again to its article, once its picture has loaded, after the article's pictures became these. */
    private static ImageView reboundWith(RecyclerView list, View row, int picture, String... pictures) {
        ImageView view = row.findViewById(picture);
        // The test waits until a picture is shown, so a null drawable afterwards proves that the
        // rebind cleared it.
        waitFor(() -> view.getDrawable() != null);
        item(list, row).setArt_pic(pictures);
        // The holder is bound again directly, the way a recycled row is bound to a changed
        // article.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(row));
        return view;
    }

    @Test
    public void aRowBoundToAnArticleWithFewerPicturesShowsNoneOfTheOnesBefore() {
        RecyclerView home = list(page(tab("0", R.id.zq_viewpager), R.id.zq_viewpager), R.id.zq_content_listview, 10);
        View three = null;
        View left = null;
        for (int i = 0; i < home.getChildCount(); i++) {
            View row = home.getChildAt(i);
            // Keeps the first row in each picture mode; if the seed lacked one, the row would stay
            // null and reboundWith would throw.
            three = three == null && "M_TT_PB3".equals(item(home, row).getArt_picmode()) ? row : three;
            left = left == null && "M_TL_PR".equals(item(home, row).getArt_picmode()) ? row : left;
        }
        String one = "http://127.0.0.1:" + AppTestSupport.server().port() + "/img/1.png";
        // A three-picture row bound with just one picture must leave its third slot empty.
        assertNull(reboundWith(home, three, R.id.list_item_pic3, one).getDrawable());
        // With no pictures passed, the left-text, right-picture row must show none.
        assertNull(reboundWith(home, left, R.id.list_item_pic).getDrawable());
        RecyclerView video = list(page(tab("1", R.id.video_view_pager), R.id.video_view_pager), R.id.video_content_listview, 10);
        // The first video row bound with no pictures must clear its thumbnail.
        assertNull(reboundWith(video, video.getChildAt(0), R.id.videoThumbnail).getDrawable());
    }
}
