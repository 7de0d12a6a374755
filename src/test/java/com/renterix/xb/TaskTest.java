/*
 * Drives the app's task screens under Robolectric against the loopback server from AppTestSupport.
 * Most tests sign a user in, open the task list at the server's list URL and wait for its rows.
 * They then tap a row and play the web view's page starts and touches, checking what the opened
 * screen shows or what the list shows afterwards. One test calls the router directly with a built
 * reply instead of going through the list.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.config.keys.ActivityRouter;

import com.renterix.xb.activity.task.UserDoTaskActivity;
import com.renterix.xb.activity.task.remote.UnionWebListActivity;
import com.renterix.xb.activity.task.remote.clear.ClearUnionFuliTaskActivity;
import com.renterix.xb.net.response.UserFuliTaskClickUpResponse;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Base URL of the loopback server, built from its port in setUp rather than fixed.
     */
    private String host;

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        host = "http://127.0.0.1:" + AppTestSupport.server().port();
    }

    private UserDoTaskActivity openList(String openid) {
        // Signing in comes before the activity is built, so its first list request is made as this
        // user.
        signIn(openid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDoTaskActivity.class)
                .putExtra("reqUrl", host + "/v1/app/task/list");
        UserDoTaskActivity list = Robolectric.buildActivity(UserDoTaskActivity.class, intent).setup().get();
        // Returns only once taskList has an entry; a list that the server answers as empty would
        // leave this wait unmet.
        waitFor(() -> list.taskList.size() > 0);
        return list;
    }

    private static String text(Activity activity, int id) {
        // findViewById returns the first match in the hierarchy, so for a row's id such as
        // item_fuli_task_name this reads the first row.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row; the screen that the server's answer opens. */
    private static Activity startTask(UserDoTaskActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.fuli_task_today_listview)).getChildAt(row).performClick();
        // A one-slot array lets the lambda store what it polls, since a lambda captures only
        // effectively final locals; the wait ends when the click's server round trip starts a
        // screen.
        Activity[] next = new Activity[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The X5 view runs on the system web view here: its client hears the page starts, the view the taps. */
    private static void visit(WebView webView, String url) {
        // Calling the client's onPageStarted directly plays a navigation without loading anything.
        android.webkit.WebView inner = (android.webkit.WebView) webView.getView();
        shadowOf(inner).getWebViewClient().onPageStarted(inner, url, null);
    }

    private static void tap(WebView webView) {
        // Sends a single ACTION_DOWN at (1, 1) with down and event times of 0; no ACTION_UP
        // follows.
        webView.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void taskListFromTheServerShowsItsTasks() {
        UserDoTaskActivity list = openList("oid_user_a");
        RecyclerView rows = list.findViewById(R.id.fuli_task_today_listview);
        // The count comes from the adapter rather than from laid-out children, so rows off screen
        // still count.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("阅读3篇资讯", text(list, R.id.item_fuli_task_name));
        assertEquals("今日还可领90金币", text(list, R.id.fuli_task_today_msg));
    }

    @Test
    public void finishedWaitOnAnAdPageReportsTheTurn() {
        // The cast fails the test if the server's answer for row 0 opens any other screen.
        UnionWebListActivity task = (UnionWebListActivity) startTask(openList("oid_user_a"), 0);
        visit(task.webView, host + "/page/task1.html");        // the task's list page first
        visit(task.webView, host + "/page/task1-next.html");
        tap(task.webView);
        // Polls because the turn is reported to the server and the bottom text changes only on its
        // answer.
        waitFor(() -> text(task, R.id.activity_union_user_task_bottom_text).endsWith("已阅读1篇"));
        assertEquals("阅读3篇即可获得60金币奖励，已阅读1篇", text(task, R.id.activity_union_user_task_bottom_text));
    }

    @Test
    public void finishedStepsAndWaitCreditTheReward() {
        // Row 1 opens the other task screen for user b; the two page starts below play its steps.
        ClearUnionFuliTaskActivity task = (ClearUnionFuliTaskActivity) startTask(openList("oid_user_b"), 1);
        visit(task.webView, host + "/page/task2-next.html");
        visit(task.webView, host + "/page/task2-next-next.html");
        // jfView going GONE is the sign awaited; the list is then reopened as the same user, so
        // its income shows what the server credited.
        waitFor(() -> task.jfView.getVisibility() == View.GONE);
        assertEquals("30金币", text(openList("oid_user_b"), R.id.fuli_task_today_income));
    }

    @Test
    public void stepTaskWithoutExportUrlOpens() {
        UserFuliTaskClickUpResponse task = new UserFuliTaskClickUpResponse();   // a reply without exporturl
        // Success count 1 and reward 30 become the figures in the bottom text, with 0 read because
        // no page has been visited yet.
        task.setAdvurl(host + "/page/task2.html");
        task.setSuccessnum(1);
        task.setReward(30);
        // No list or server reply is involved: the router starts the screen from a plain activity,
        // and nextStarted returns it.
        ActivityRouter.startTask(Robolectric.buildActivity(Activity.class).setup().get(), task);
        assertEquals("阅读1篇即可获得30金币奖励，已阅读0篇", text(nextStarted(), R.id.union_user_task_bottom_text));
    }

    @Test
    public void refusedClickShowsTheServersMessage() {
        UserDoTaskActivity list = openList("oid_user_a");
        list.taskList.get(0).setPid(99);   // a task that the server no longer has
        ((RecyclerView) list.findViewById(R.id.fuli_task_today_listview)).getChildAt(0).performClick();
        // The refusal reaches the user only as a toast; waiting for any toast before checking its
        // text keeps the assertion from racing the reply.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
    }
}
