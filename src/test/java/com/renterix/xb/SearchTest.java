/*
 * Robolectric tests of SearchActivity against the local server, signed in as oid_user_a in setUp.
 * search opens a new screen, types the text and clicks the search button. The tests then wait for
 * the result adapter to fill and compare its count with the number of seed titles that hold the
 * word. Further checks cover that history survives into a newly opened screen and that clearing
 * empties it, the five hot words, single requests for load more, and the refusal of empty text.
 * tearDown lets outstanding answers arrive before the next test.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renterix.xb.activity.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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

    /** The screen as ActivityRouter.openSearch starts it. */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    private static RecyclerView.Adapter<?> list(Activity activity, int id) {
        // Returns the adapter as set on the list; callers call getItemCount on it, so a list
        // without an adapter fails with NullPointerException.
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** The newest search that the history shows. */
    private static String firstHistory(Activity activity) {
        // Child 0 is the first row laid out, which is the newest entry; with an empty history
        // getChildAt returns null and the test fails with NullPointerException.
        RecyclerView history = activity.findViewById(R.id.rv_search_history);
        return ((TextView) history.getChildAt(0).findViewById(R.id.tv_history_text1)).getText().toString();
    }

    private static SearchActivity search(String text) {
        SearchActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_search_view)).setText(text);
        screen.findViewById(R.id.tv_search_btn).performClick();
        return screen;
    }

    @Test
    public void searchShowsTheServersMatchesAndIsKeptInTheHistory() {
        SearchActivity screen = search("手机");
        // Waiting for any rows and then asserting exactly four checks that the whole answer
        // arrived together, not that some rows arrived.
        waitFor(() -> list(screen, R.id.rv_search_result_listview).getItemCount() > 0);
        // titles of the seed holding 手机: articles 1, 7, 11 and 25
        assertEquals(4, list(screen, R.id.rv_search_result_listview).getItemCount());

        // A fresh screen instance still shows the word, so the history is stored beyond the first
        // activity.
        SearchActivity again = open();
        assertEquals("手机", firstHistory(again));
    }

    @Test
    public void aNewSearchShowsItsOwnFirstPageAndDropsTheOldRowsAtOnce() {
        // "的" matches more titles than one page holds, so the first answer fills exactly 10 rows.
        SearchActivity screen = search("的");
        waitFor(() -> list(screen, R.id.rv_search_result_listview).getItemCount() == 10);
        ((EditText) screen.findViewById(R.id.et_search_view)).setText("手机");
        screen.findViewById(R.id.tv_search_btn).performClick();
        ((RecyclerView) screen.findViewById(R.id.rv_search_result_listview)).scrollBy(0, 3000);   // the list moves meanwhile
        waitFor(() -> list(screen, R.id.rv_search_result_listview).getItemCount() > 0);
        // Four rows, not 14, shows that the old search's rows were dropped and that nothing from
        // the old search was appended after the scroll.
        assertEquals(4, list(screen, R.id.rv_search_result_listview).getItemCount());
    }

    @Test
    public void loadMoreWhileAPageIsOnItsWayAsksForItOnce() {
        SearchActivity screen = search("的");
        waitFor(() -> list(screen, R.id.rv_search_result_listview).getItemCount() == 10);
        // Two back-to-back calls while the second page is on its way: 19 rows means 10 plus the 9
        // that remain, whereas a second request would append them again and give 28.
        screen.onLoadmore();
        screen.onLoadmore();
        // settle lets every outstanding answer land before counting, so a duplicate page could not
        // still be on its way.
        AppTestSupport.settle();
        // titles of the seed holding 的: 19
        assertEquals(19, list(screen, R.id.rv_search_result_listview).getItemCount());
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        // The result screen is discarded; only the history entry that the search writes matters
        // here.
        search("理财");
        SearchActivity screen = open();
        assertEquals("理财", firstHistory(screen));
        screen.findViewById(R.id.tv_search_clear_history_data).performClick();
        assertEquals(0, list(screen, R.id.rv_search_history).getItemCount());
        // A newly opened screen is also empty, so the clear reaches the stored history and not
        // just the adapter.
        assertEquals(0, list(open(), R.id.rv_search_history).getItemCount());
    }

    @Test
    public void hotWordsShow() {
        SearchActivity screen = open();
        waitFor(() -> list(screen, R.id.rv_search_hot).getItemCount() > 0);
        // The server's hot word list has five entries.
        assertEquals(5, list(screen, R.id.rv_search_hot).getItemCount());
    }

    @Test
    public void emptySearchTextIsRefused() {
        SearchActivity screen = search("");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refused search must not have produced any rows either.
        assertEquals(0, list(screen, R.id.rv_search_result_listview).getItemCount());
    }
}
