/*
 * Shows a task page in a WebView and tracks a reading or ad-viewing task whose details arrive as
 * the serialized "taskBean" extra. initView reads the task, sets up the timer view and bottom
 * text, then initWebView loads the start URL. Every page start is passed to classifyUrl, which
 * sets pageType and the timer view's state. On an ad page, touches start the jfView timer; when it
 * reports completion, reportJifeiRecord posts a signed billing request, and a success is broadcast
 * over EventBus as a CountPair to refreshTaskTurnNum. onDestroy reports the total session time
 * through reportTaskClose.
 */
package com.renterix.xb.activity.task.remote;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renterix.xb.R;
import com.renterix.xb.activity.task.SessionKeySupplier;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.net.request.UserFuliTaskCloseRequest;
import com.renterix.xb.net.request.UserFuliTaskJFRequest;
import com.renterix.xb.net.response.UserFuliTaskClickUpResponse;
import com.renterix.xb.net.response.UserFuliTaskJFResponse;
import com.renterix.xb.widget.remote.CustomJfLayout;
import com.renterix.xb.widget.remote.CustomJifeiView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.model.CountPair;
import app.model.ResponseBody;
import app.config.keys.AppConfig;
import app.config.keys.DeviceUtils;
import app.config.keys.Encoder;
import app.config.keys.ActivityRouter;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 联合webview来展示列表
 */

public final class UnionWebListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maximum timer value from the task's waittimemax, handed to jfView in initView.
     */
    public int waitTimeMax;
    public boolean taskFinished;
    /**
     * Passed to jfView as its starting timer value; nothing in this class assigns it, so it stays
     * 0.
     */
    public int curTimerValue;
    /**
     * Set in onDestroy and subtracted from startTimeMillis to get the session length sent to the
     * close URL.
     */
    public long destroyTimeMillis;
    public long resumeTimeMillis;
    public UserFuliTaskClickUpResponse taskResponse;
    /**
     * Cache for _$_findCachedViewById, keyed by view id and created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * List-page URLs split from the task's exporturl; classifyUrl treats any URL in this list as a
     * list page.
     */
    public List<String> splitUrls;
    /**
     * Set at the start of initView; the close report measures from here, so its duration includes
     * time spent in the background.
     */
    public long startTimeMillis;
    public final String logTag = "UnionWebListActivity";
    public WebView webView;
    public CustomJfLayout jfView;
    public TextView bottomText;
    public String pageUrl = "";
    /**
     * Page kind set by classifyUrl: -1 for a list page, 0 for an article, 1 for an ad page. Only 1
     * lets touches start the billing timer.
     */
    public int pageType;
    /**
     * Tap count on an ad page, raised by one on each qualifying touch and capped at 3; onRestart
     * restarts the timer with it.
     */
    public int jfTimerValue;
    public long stayEndTimeMillis;
    /**
     * Sum of foreground spans closed by onPause, so that billing counts only the time the page was
     * visible.
     */
    public long totalStayTimeMillis;
    public String exportUrl = "";
    /**
     * Resolved on first getSessionKey() call and reused for every signed request.
     */
    public final Lazy sessionKeyHolder = LazyKt.lazy(SessionKeySupplier.INSTANCE);
    /**
     * Last URL passed to classifyUrl; the touch listener compares the WebView's URL with it to
     * avoid classifying the same page twice.
     */
    public String currentUrl = "";

    @Override
    public void onClickView(View view) {
        // Only the toolbar back layout is handled; any other view id, or a null view, does
        // nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id == R.id.tool_bar_back_layout) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_web_list);
        initView();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The timer resumes after returning to the app only on an unfinished ad
        // page, with the tap count reached so far.
        if (this.jfView.getVisibility() == View.VISIBLE && !this.jfView.getJfFinishFlag() && this.pageType == 1) {
            this.jfView.onStartDelayedTimerHandler(1000, this.jfTimerValue);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.jfView.onStopTimerHandler();
        // Closes the foreground span opened in onResume. Example: resumed at 10 000 ms and paused
        // at 25 000 ms adds 15 000 ms.
        long timeMillis = System.currentTimeMillis();
        this.totalStayTimeMillis += timeMillis - this.resumeTimeMillis;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a new foreground span; reportJifeiRecord adds the time since this moment to
        // totalStayTimeMillis.
        this.resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy(), and any failure is only
        // printed so that the reports and cleanup below still run.
        try {
            if (this.webView != null) {
                ViewParent parent = this.webView.getParent();
                if (!(parent instanceof ViewGroup)) {
                    parent = null;
                }
                ViewGroup viewGroup = (ViewGroup) parent;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                this.webView.removeAllViews();
                this.webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroyTimeMillis = System.currentTimeMillis();
        long duration = destroyTimeMillis - startTimeMillis;//阅读总时长
        // Runs before super.onDestroy; the request is asynchronous, so its result is only logged
        // by the callback.
        reportTaskClose(duration);
        super.onDestroy();

        // Cookies are cleared only when the task asks for it with clearcookie == 1.
        if (taskResponse != null && (taskResponse.getClearcookie() == 1)) {
            try {
                //清除cookie
                CookieManager cookieManager = CookieManager.getInstance();
                // removeAllCookies completes asynchronously, and the callback only logs whether
                // anything was removed.
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean p0) {
                        mPrint(UnionWebListActivity.this, logTag, "cookTest::onReceiveValue ==> p0 = " + p0);
                    }
                });

                cookieManager.removeSessionCookies(null);
                // flush() writes the cookie store's current state to persistent storage so the
                // removals are not lost.
                cookieManager.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Unregistering here pairs with the registration at the end of initView, so no further
        // CountPair events reach a destroyed activity.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public final void refreshTaskTurnNum(CountPair countPair) {

        // Subscribers with the default EventBus thread mode run on the posting thread; here the
        // event comes from the billing success callback.
        if (countPair != null) {
            int turnInt = countPair.getTrunNum();
            if (taskResponse != null) {
                // Only turnindex is written back; taskFinished keeps the value computed in
                // initView.
                taskResponse.setTurnindex(turnInt);
                // Once the turn count reaches the required count, the timer view and the progress
                // text are hidden. Otherwise the text is rebuilt with the new count.
                if (turnInt >= countPair.getSucNum()) {
                    jfView.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                } else {
                    jfView.setVisibility(View.VISIBLE);
                    String str = "阅读" + taskResponse.getSuccessnum() + "篇即可获得" + taskResponse.getReward() + "金币奖励，已阅读" + taskResponse.getTurnindex() + "篇";
                    bottomText.setText(str);
                }
            }
        }
    }

    public final void reportJifeiRecord() {
        if (taskResponse != null) {
            stayEndTimeMillis = System.currentTimeMillis();
            // Foreground stay time is the current span plus all earlier spans. Example: 10 000 ms
            // before a pause plus 5 000 ms since the last resume gives 15 000, logged as 15
            // seconds.
            long cout = stayEndTimeMillis - resumeTimeMillis + totalStayTimeMillis;
            mPrint(this, logTag, "当前页面的停留时间:" + cout + " , " + cout / 1000);
            final String url = taskResponse.getJifeiurl();
            mPrint(this, logTag, "计费地址: url = " + url);

            // Fields are pid, openid, the stay time in ms, the task's list time and the current
            // time in ms, each sent as a string.
            UserFuliTaskJFRequest body = new UserFuliTaskJFRequest(taskResponse.getPid() + "", AppConfig.getOpenid(),
                    cout + "", taskResponse.getListtime() + "", System.currentTimeMillis() + ""
            );

            String json = (new Gson()).toJson(body);

            String key = getSessionKey();

            // The request JSON is signed with the session key and wrapped in a BaseRequest.
            // reportTaskClose builds its body the same way.
            BaseRequest bodyRequest = new BaseRequest(Encoder.of(new String[]{key}).encode(json));


            String bodyJson = (new Gson()).toJson(bodyRequest);
            mPrint(this, logTag, "上报数据::json=" + bodyJson);

            RequestParams ur = new RequestParams(url);
            ur.setHeader("Content-Type", "application/json");
            ur.setHeader("Accept", "application/json");
            // The extra header is added only when AppConfig.isVpnUsed2() reports a VPN;
            // reportTaskClose does the same.
            if (AppConfig.isVpnUsed2()) {
                // This header is sent only while a VPN is in use.
                ur.setHeader("wzreqhk2020", "1");
            }
            ur.setAsJsonContent(true);
            ur.setBodyContent(bodyJson);
            // xUtils posts the JSON body asynchronously, and every outcome is handled in the
            // callback.
            x.http().post(ur, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String p0) {
                    mPrint(UnionWebListActivity.this, logTag, "计费成功::" + p0);
                    ResponseBody bd = (new Gson()).fromJson(p0, ResponseBody.class);
                    // The response body is parsed as task data only when the outer retCode equals
                    // "ok"; anything else is dropped without a message.
                    if (bd != null && Intrinsics.areEqual(bd.getRetCode(), "ok")) {
                        String body = bd.getBody();
                        if (body != null) {
                            mPrint(UnionWebListActivity.this, logTag, "计费揭秘body = " + body);
                            //提取需要的任务数据
                            UserFuliTaskJFResponse mBodyData = ((new Gson())).fromJson(body, UserFuliTaskJFResponse.class);
                            if (mBodyData != null) {

                                // Counts are compared as strings. When turnindex equals
                                // successnum, the task is complete, so the timer view is hidden
                                // and the reward is shown through addJifeiView.
                                if (Intrinsics.areEqual(mBodyData.getSuccessnum(), mBodyData.getTurnindex())) {
                                    jfView.setVisibility(View.GONE);
                                    addJifeiView("获得奖励:" + mBodyData.getReward() + "金币");
                                } else {
                                    // Not complete yet: the progress text shows
                                    // turnindex/successnum, for example "3/5".
                                    jfView.setShowToastText("已完成" + mBodyData.getTurnindex() + "/" + mBodyData.getSuccessnum() + "篇，加油！");
                                }

                                if (taskResponse != null) {
                                    final EventBus eventBusHelper = EventBus.getDefault();
                                    String successnum = mBodyData.getSuccessnum();
                                    Intrinsics.checkNotNull(successnum, "mBodyData.successnum");
                                    int parseInt = Integer.parseInt(successnum);
                                    String turnindex = mBodyData.getTurnindex();
                                    Intrinsics.checkNotNull(turnindex, "mBodyData.turnindex");
                                    int parseInt1 = Integer.parseInt(turnindex);

                                    // The new counts go to refreshTaskTurnNum through EventBus,
                                    // which updates taskResponse and the bottom text.
                                    eventBusHelper.post(new CountPair(parseInt, parseInt1));

                                }
                            }


                        }
                    }
                }

                @Override
                public void onError(Throwable p0, boolean p1) {
                    // Failures are both logged and shown to the user as a toast with the exception
                    // message.
                    mPrint(UnionWebListActivity.this, logTag, "计费失败::" + (p0 != null ? p0.getMessage() : null));
                    DeviceUtils.showToastMessage("计费失败::" + (p0 != null ? p0.getMessage() : null));

                }

                @Override
                public void onCancelled(Callback.CancelledException p0) {
                }

                @Override
                public void onFinished() {
                }
            });


        }
    }

    public final void initView() {
        startTimeMillis = System.currentTimeMillis();
        // Without the extra, taskResponse stays null; the timer view then shows the default tip
        // and neither request is sent.
        taskResponse = (UserFuliTaskClickUpResponse) getIntent().getSerializableExtra("taskBean");
        String infoTips = "";
        if (taskResponse != null) {
            mPrint(this, logTag, "要打开的url = " + taskResponse.getAdvurl());
            pageUrl = taskResponse.getAdvurl();
            Intrinsics.checkNotNull(pageUrl, "it.advurl");
            exportUrl = taskResponse.getExporturl();
            Intrinsics.checkNotNull(exportUrl, "it.exporturl");
            waitTimeMax = taskResponse.getWaittimemax();
            // The task counts as finished when the turn index has already reached successnum.
            // Example: successnum 5 with turnindex 5 gives true.
            taskFinished = taskResponse.getSuccessnum() <= taskResponse.getTurnindex();
            infoTips = "阅读" + taskResponse.getSuccessnum() + "篇即可获得" + taskResponse.getReward() + "金币奖励，已阅读" + taskResponse.getTurnindex() + "篇";

            if (exportUrl != null) {
                if (StringsKt.contains(exportUrl, ",", false)) {
                    mPrint(this, logTag, "包含，");
                    // Example: "u1,u2" gives two list URLs, and a value without a comma becomes a
                    // list of one.
                    splitUrls = StringsKt.split(exportUrl, new String[]{","}, false, 0);
                } else {
                    mPrint(this, logTag, "不包含，");
                    splitUrls = ArraysKt.toList(new String[]{exportUrl});

                }
            }
            mPrint(this, logTag, "拆分的列表url count = " + splitUrls.size());

        }
        // Both lookups use the cache, so the second call returns the same view without searching
        // the layout again.
        LinearLayout backLayout = (LinearLayout) _$_findCachedViewById(R.id.tool_bar_back_layout);
        if (backLayout != null) {
            backLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout backLayout1 = (LinearLayout) _$_findCachedViewById(R.id.tool_bar_back_layout);
        if (backLayout1 != null) {
            backLayout1.setOnClickListener(this);
        }

        webView = findViewById(R.id.activity_union_user_task_webview_list);
        jfView = findViewById(R.id.activity_union_user_task_jfview_list);
        bottomText = findViewById(R.id.activity_union_user_task_bottom_text);
        // A finished task hides both the timer view and the text. The text is also hidden when
        // there is no task, since infoTips then stays empty.
        if (taskFinished) {
            jfView.setVisibility(View.GONE);

            bottomText.setVisibility(View.GONE);

        } else {
            jfView.setVisibility(View.VISIBLE);

            if (Intrinsics.areEqual(infoTips, "")) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText(infoTips);
            }

        }
        // The timer type, its maximum and its starting value must be set before any touch can
        // start the timer.
        jfView.setJfTimerType(1);
        jfView.setMaxTimerValue(waitTimeMax);
        jfView.setCurTimerValue(curTimerValue);

        if (taskResponse != null) {
            jfView.setShowToastText(taskResponse.getTipmsg1());
        }

        // The listener fires when the timer ends. Only a true flag marks this round finished and
        // sends the billing report.
        jfView.setOnTimerOverListener(new CustomJifeiView.IOnTimerOverListener() {
            @Override
            public void onTimerOver(int value, boolean p1) {
                if (p1) {
                    jfView.setFinishJfStatus(true);
                    reportJifeiRecord();
                }

            }
        });

        // This overwrites the tip set just above. Without a task, a fixed default tip is shown.
        if (taskResponse != null) {
            jfView.setShowToastText(String.valueOf(taskResponse.getTipmsg1()));
        } else {
            jfView.setShowToastText("点击喜欢的可以获得收益");
        }

        // The WebView is configured and loaded before EventBus registration, so page callbacks can
        // run before CountPair events are received.
        initWebView();
        //注册eventbus
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initWebView() {
        WebSettings webSetting = webView.getSettings();
        mPrint(this, logTag, "获取的设置之前的ua = " + webSetting.getUserAgentString());

        // The user agent is replaced only when replaceua == 1 and uavalue is non-empty; otherwise
        // the WebView default stays.
        if (taskResponse != null && (taskResponse.getReplaceua() == 1) && (taskResponse.getUavalue() != null) && !Intrinsics.areEqual("", taskResponse.getUavalue())) {
            mPrint(this, logTag, "后台的ua = " + taskResponse.getUavalue());
            webSetting.setUserAgent(String.valueOf(taskResponse.getUavalue()));
        }

        mPrint(this, logTag, "获取的设置之后的ua = " + webSetting.getUserAgentString());

        // JavaScript, DOM storage and the app cache are turned on, and zoom and multiple windows
        // are turned off.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE);
        // getDir creates private app directories named appcache, databases and geolocation if they
        // do not exist, and their paths are handed to the WebView.
        File c = getDir("appcache", MODE_PRIVATE);
        Intrinsics.checkNotNull(c, "this.getDir(\"appcache\", 0)");
        webSetting.setAppCachePath(c.getPath());
        File c2 = getDir("databases", MODE_PRIVATE);
        Intrinsics.checkNotNull(c2, "this.getDir(\"databases\", 0)");
        webSetting.setDatabasePath(c2.getPath());

        File c3 = getDir("geolocation", MODE_PRIVATE);
        Intrinsics.checkNotNull(c3, "this.getDir(\"geolocation\", 0)");
        webSetting.setGeolocationDatabasePath(c3.getPath());

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);


        // Only ACTION_DOWN is examined, so each tap is counted once rather than once per move
        // event.
        webView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                Intrinsics.checkNotNull(event, "event");
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (pageType == 1) {
                        mPrint(UnionWebListActivity.this, logTag, "setOnTouchListener::是否完成了任务：[" + (true ^ taskFinished) + "],是否显示view：[" + (jfView.getVisibility() == View.VISIBLE) + "]," +
                                "是否完成了单次任务：[" + (true ^ jfView.getJfFinishFlag()) + "]," +
                                "是否正在计费：[" + (true ^ jfView.isJfIng()) + "]," +
                                "是否是搜索：[" + (true ^ jfView.isSearchPage()) + "]");

                        if (!taskFinished) {
                            // A tap counts only if the timer view is visible, this round is not
                            // billed yet, no timer is running, and the page is not a search page.
                            if (jfView.getVisibility() == View.VISIBLE && !jfView.getJfFinishFlag() && !jfView.isJfIng() && !jfView.isSearchPage()) {

                                mPrint(UnionWebListActivity.this, logTag, "setOnTouchListener没有在计费，需要累加::计费状态::" + jfView.getJfFinishFlag());
                                //任务未完成--开始计费
                                jfTimerValue++;
                                // The count is capped at 3. Example: taps give 1, 2, 3, 3 on the
                                // fourth tap.
                                if (jfTimerValue > 3) {
                                    jfTimerValue = 3;
                                }
                                startJfTimer(jfTimerValue);
                            } else {
                                mPrint(UnionWebListActivity.this, logTag, "setOnTouchListener正在计费，不需要累加::状态::[是否完成:" + jfView.getJfFinishFlag() + "][是否正在计费" + jfView.isJfIng() + "]");
                            }
                        } else {
                            mPrint(UnionWebListActivity.this, logTag, "已经完成了该任务，不需要..");
                        }
                    } else {
                        // On non-ad pages, a touch checks whether the URL has changed since the
                        // last classification, so a new page is classified even if onPageStarted
                        // has not handled it yet.
                        String url = webView.getUrl();
                        if (!Intrinsics.areEqual(url, currentUrl)) {
                            mPrint(UnionWebListActivity.this, logTag, "不是相同的链接==去检测");
                            Intrinsics.checkNotNull(url, "url");
                            classifyUrl(url);
                        } else {
                            mPrint(UnionWebListActivity.this, logTag, "相同的链接==不管");
                        }
                        mPrint(UnionWebListActivity.this, logTag, "不是广告计费，不需要..");
                    }
                }
                // Returning false leaves the touch unconsumed, so the WebView still scrolls and
                // follows links.
                return false;
            }
        });

        // Downloads are not handled in the page. After 500 ms on the current thread's looper, the
        // URL is passed to ActivityRouter.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String p1, String p2, String p3, long p4) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityRouter.openUrl(UnionWebListActivity.this, url);
                    }
                }, 500L);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView p0, String p1) {
                super.onReceivedTitle(p0, p1);
                // The page title replaces the toolbar title; a null title is shown as the text
                // "null".
                TextView textView = (TextView)_$_findCachedViewById(R.id.tool_bar_title);
                if(textView != null) textView.setText(String.valueOf(p1));
                mPrint(UnionWebListActivity.this, logTag, "onReceivedTitle==>");
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                mPrint(UnionWebListActivity.this, logTag, "onPageFinished::url::[" + url + "]");

                // After 2 seconds, only whether a cookie exists for a fixed domain is logged.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        CookieManager cookieManager = CookieManager.getInstance();
                        String CookieStr = cookieManager.getCookie("baidu.com");
                        // only report whether a cookie is present, never its value
                        mPrint(UnionWebListActivity.this, logTag, "测试cookie = " + (CookieStr == null ? null : "***"));
                    }
                }, 2000L);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPrint(UnionWebListActivity.this, logTag, "onPageStarted::url::[" + url + "]");
                // Each page start is classified here, which is where pageType and the timer view
                // are normally updated.
                classifyUrl(String.valueOf(url));
            }
        });

        webView.loadUrl(String.valueOf(pageUrl));

    }

    /**
     * Order of checks: the start URL and any URL in splitUrls mean a list page, a URL containing
     * "/detail/" means an article, and anything else is an ad page.
     */
    public final void classifyUrl(final String url) {
        currentUrl = url;
        if (!Intrinsics.areEqual(url, pageUrl)) {

            // splitUrls is checked only when the URL differs from the start page; the start page
            // is handled in the outer else.
            if (!AppConfig.isUrlInList(splitUrls, url)) {
                // Articles hide the timer view and the progress text and set pageType to 0, so
                // touches there never start billing.
                if (StringsKt.contains(url, "/detail/", false)) {
                    mPrint(this, logTag, "onReceivedTitle::是文章");
                    jfView.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                    pageType = 0;
                } else {
                    mPrint(this, logTag, "onReceivedTitle::是广告");
                    pageType = 1;
                    // Ad pages update the timer view only while the task and this round are
                    // unfinished and interceptdomain contains a comma. Otherwise pageType becomes
                    // 1 and the view is left unchanged.
                    if (!taskFinished && taskResponse != null && (pageType == 1) && !jfView.getJfFinishFlag()) {
                        String interceptdomain = taskResponse.getInterceptdomain();
                        if (interceptdomain != null && StringsKt.contains(interceptdomain, ",", false)) {
                            // Items are checked in order. Each miss marks a landing page, and the
                            // first match marks a search page and returns. Example: "a,b" with a
                            // URL containing b first sets the landing state, then the search
                            // state.
                            final List<String> arr = StringsKt.split(interceptdomain, new String[]{","}, false, 0);
                            for (String item : arr) {
                                mPrint(this, logTag, "是广告::onReceivedTitle::item=" + item);

                                // Setting the search flag makes the touch listener ignore taps on
                                // this page.
                                if (url != null && StringsKt.contains(url, item, false)) {
                                    mPrint(this, logTag, "是广告::onReceivedTitle::是搜索");
                                    if (taskResponse != null) {
                                        jfView.setVisibility(View.VISIBLE);
                                        jfView.setSearchPage(true);
                                        String tipMsg = taskResponse.getIntercepttip();
                                        jfView.setShowToastText(String.valueOf(tipMsg));
                                        return;
                                    }
                                } else {
                                    mPrint(this, logTag, "是广告::onReceivedTitle::是落地页");
                                    if (taskResponse != null) {
                                        jfView.setVisibility(View.VISIBLE);
                                        jfView.setSearchPage(false);
                                        String tipMsg = taskResponse.getTipmsg2();
                                        Intrinsics.checkNotNull(tipMsg, "tipMsg");
                                        // Each comma in the second tip gets a line break after it,
                                        // so the tip shows one phrase per line.
                                        String newMsg = StringsKt.replace(tipMsg, ",", ",\n", false);
                                        jfView.setShowToastText(String.valueOf(newMsg));
                                    }

                                }
                            }

                        }
                    }


                }
            } else {
                mPrint(this, logTag, "onReceivedTitle::是列表");

                // A list page shows the first tip and marks itself as a search page, so taps there
                // do not bill. Once the task is finished, both views are hidden.
                if (!taskFinished) {
                    pageType = -1;
                    jfView.setVisibility(View.VISIBLE);
                    jfView.setSearchPage(true);
                    jfView.setShowToastText(String.valueOf(taskResponse != null ? taskResponse.getTipmsg1() : null));
                } else {
                    jfView.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                }

            }
        } else {
            // The start URL is handled the same way as a list page.
            mPrint(this, logTag, "onReceivedTitle::是加载的url，理解为列表");

            if (!taskFinished) {
                pageType = -1;
                jfView.setVisibility(View.VISIBLE);
                jfView.setSearchPage(true);
                jfView.setShowToastText(String.valueOf(taskResponse != null ? taskResponse.getTipmsg1() : null));
            } else {
                jfView.setVisibility(View.GONE);
                bottomText.setVisibility(View.GONE);
            }
        }
    }

    public final void startJfTimer(int countTime) {
        // The timer starts only on an ad page of an unfinished task, with a 1000 delay argument
        // and the given tap count.
        if (pageType == 1 && !taskFinished) {
            jfTimerValue = countTime;
            jfView.onStartDelayedTimerHandler(1000, jfTimerValue);
        }
    }

    /**
     * Sends the whole session length to the task's close URL, signed the same way as the billing
     * report; the result is only logged.
     */
    public final void reportTaskClose(long duration) {
        if (taskResponse != null) {
            String closeUrl = taskResponse.getCloseurl();
            UserFuliTaskCloseRequest body = new UserFuliTaskCloseRequest(taskResponse.getPid() + "", AppConfig.getOpenid(),
                    taskResponse.getListtime() + "", duration + "", ""
            );

            String json = (new Gson()).toJson(body);

            String key = getSessionKey();

            BaseRequest bodyRequest = new BaseRequest(Encoder.of(new String[]{key}).encode(json));

            String bodyJson = (new Gson()).toJson(bodyRequest);
            mPrint(this, logTag, "任务结束上报数据::json=" + bodyJson);

            RequestParams ur = new RequestParams(closeUrl);
            ur.setHeader("Content-Type", "application/json");
            ur.setHeader("Accept", "application/json");
            if (AppConfig.isVpnUsed2()) {
                ur.setHeader("wzreqhk2020", "1");
            }
            ur.setAsJsonContent(true);
            ur.setBodyContent(bodyJson);
            x.http().post(ur, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String p0) {
                    mPrint(UnionWebListActivity.this, logTag, "任务结束上报成功::" + p0);
                }

                @Override
                public void onError(Throwable p0, boolean p1) {
                    mPrint(UnionWebListActivity.this, logTag, "任务结束上报失败::" + (p0 != null ? p0.getMessage() : null));
                }

                @Override
                public void onCancelled(Callback.CancelledException p0) {
                }

                @Override
                public void onFinished() {
                    mPrint(UnionWebListActivity.this, logTag, "任务结束上报完成");
                }
            });
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup. A miss stores null, which reads the same as an
        // absent key, so a missing view is searched for again next time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public final String getSessionKey() {
        // Reading the lazy value runs SessionKeySupplier once; later calls return the same key.
        return (String) this.sessionKeyHolder.getValue();
    }


}
