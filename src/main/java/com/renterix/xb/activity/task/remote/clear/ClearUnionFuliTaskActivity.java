package com.renterix.xb.activity.task.remote.clear;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.WebViewDatabase;
import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.UserFuliTaskCloseRequest;
import com.renterix.xb.net.request.UserFuliTaskJFRequest;
import com.renterix.xb.net.response.UserFuliTaskClickUpResponse;
import com.renterix.xb.net.response.UserFuliTaskJFResponse;
import com.renterix.xb.widget.remote.CustomJfLayout;
import com.renterix.xb.widget.remote.CustomJifeiView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.http.RequestParams;
import org.xutils.x;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.config.keys.AppConstants;
import app.config.keys.AppConfig;
import app.config.keys.DeviceUtils;
import app.config.keys.ActivityRouter;
import app.config.keys.PrefsHelper;
import app.config.keys.Encoder;
import app.model.CountPair;
import app.model.ResponseBody;

public final class ClearUnionFuliTaskActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    // Key used to encode the request bodies, resolved on first use
    public final Lazy<String> sessionKeyHolder = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return AppConfig.getSessionKey();
        }
    });
    public final String logTag = "UnClearTaskActivity";
    public long startTimeMillis;
    public long endTimeMillis;
    public UserFuliTaskClickUpResponse taskResponse;
    public int maxTimer;
    public int curTimerValue;
    public WebView webView;
    public CustomJfLayout jfView;
    public TextView bottomText;
    public String advUrl = "";
    public String exportUrl = "";
    public String completedUrls = "";
    public long resumeTimeMillis;
    public long pauseTimeMillis;
    public long stayedMillis;
    public int stepIndex;
    public List<String> urlList;
    public List<UserFuliTaskClickUpResponse.TaskstepBean> taskSteps;
    public boolean taskFinished;
    public int jfTimes;

    @SuppressLint("ClickableViewAccessibility")
    public final void setupWebView() {
        WebSettings webSetting = this.webView.getSettings();
        mPrint(this, this.logTag, "获取的设置之前的ua = " + webSetting.getUserAgentString());
        if (null != this.taskResponse && 1 == this.taskResponse.getReplaceua() && null != this.taskResponse.getUavalue() && !Intrinsics.areEqual("", this.taskResponse.getUavalue())) {
            mPrint(this, this.logTag, "后台的ua = " + this.taskResponse.getUavalue());
            webSetting.setUserAgent(String.valueOf(this.taskResponse.getUavalue()));
        }

        mPrint(this, this.logTag, "获取的设置之后的ua = " + webSetting.getUserAgentString());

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
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        File dir = this.getDir("appcache", MODE_PRIVATE);
        webSetting.setAppCachePath(dir.getPath());
        dir = this.getDir("databases", MODE_PRIVATE);
        webSetting.setDatabasePath(dir.getPath());
        dir = this.getDir("geolocation", MODE_PRIVATE);
        webSetting.setGeolocationDatabasePath(dir.getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        this.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String url = webView.getUrl();
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "当前加载的url:: " + url);
                    onWebTouch(url);
                }

                return false;
            }
        });

        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ActivityRouter.openDownload(ClearUnionFuliTaskActivity.this, url);
                    }
                }, 500L);
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                TextView titleView = (TextView) ClearUnionFuliTaskActivity.this._$_findCachedViewById(R.id.tool_bar_title);
                if (null != titleView) {
                    titleView.setText(String.valueOf(title));
                }

                mPrint(ClearUnionFuliTaskActivity.this, logTag, "onReceivedTitle==>");
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPrint(ClearUnionFuliTaskActivity.this, logTag, "onPageFinished::url::[" + url + ']');
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                UserFuliTaskClickUpResponse response = taskResponse;
                if (null != response && AppConfig.isUrlMatch(url, String.valueOf(response.getAdvcompanyurl()))) {
                    reportMachineRecognition(String.valueOf(url));
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPrint(ClearUnionFuliTaskActivity.this, logTag, "onPageStarted::url::[" + url + ']');
                checkNeedJf(String.valueOf(url));
            }
        });

        this.webView.loadUrl(String.valueOf(this.advUrl));
    }

    public final String getSessionKey() {
        return (String) this.sessionKeyHolder.getValue();
    }

    public final void reportJifei() {
        if (null != this.taskResponse) {
            this.pauseTimeMillis = System.currentTimeMillis();
            long stayTime = this.pauseTimeMillis - this.resumeTimeMillis + this.stayedMillis;
            mPrint(this, this.logTag, "当前页面的停留时间:" + stayTime + " , " + stayTime / 1000L);
            String jifeiUrl = this.taskResponse.getJifeiurl();
            mPrint(this, this.logTag, "计费地址: url = " + jifeiUrl);
            UserFuliTaskJFRequest jfRequest = new UserFuliTaskJFRequest(String.valueOf(this.taskResponse.getPid()), AppConfig.getOpenid(), String.valueOf(stayTime), String.valueOf(this.taskResponse.getListtime()), String.valueOf(System.currentTimeMillis()));
            String requestJson = (new Gson()).toJson(jfRequest);
            String encoded = Encoder.of(new String[]{this.getSessionKey()}).encode(requestJson);
            String bodyJson = (new Gson()).toJson(new BaseRequest(encoded));
            mPrint(this, this.logTag, "上报数据::json=" + bodyJson);
            RequestParams params = new RequestParams(jifeiUrl);
            params.setHeader("Content-Type", "application/json");
            params.setHeader("Accept", "application/json");
            if (AppConfig.isVpnUsed2()) {
                params.setHeader("wzreqhk2020", "1");
            }

            params.setAsJsonContent(true);
            params.setBodyContent(bodyJson);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "计费成功::" + result);
                    ResponseBody responseBody = (new Gson()).fromJson(result, ResponseBody.class);
                    if (null != responseBody && Intrinsics.areEqual(responseBody.getRetCode(), "ok")) {
                        String body = responseBody.getBody();
                        if (null != body) {
                            mPrint(ClearUnionFuliTaskActivity.this, logTag, "计费揭秘body = " + body);

                            UserFuliTaskJFResponse jfResponse = (new Gson()).fromJson(body, UserFuliTaskJFResponse.class);
                            if (null != jfResponse) {
                                if (Intrinsics.areEqual(jfResponse.getSuccessnum(), jfResponse.getTurnindex())) {
                                    jfView.setVisibility(View.GONE);
                                    addJifeiView("获得奖励:" + jfResponse.getReward() + "金币");
                                } else {
                                    jfView.setShowToastText("已完成" + jfResponse.getTurnindex() + '/' + jfResponse.getSuccessnum() + "篇，加油！");
                                }

                                if (null != taskResponse) {
                                    EventBus.getDefault().post(new CountPair(Integer.parseInt(jfResponse.getSuccessnum()), Integer.parseInt(jfResponse.getTurnindex())));
                                }
                            }
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "计费失败::" + (null != ex ? ex.getMessage() : null));
                    DeviceUtils.showToastMessage("计费失败::" + (null != ex ? ex.getMessage() : null));
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    public final void initViews() {
        this.startTimeMillis = System.currentTimeMillis();

        this.taskResponse = (UserFuliTaskClickUpResponse) this.getIntent().getSerializableExtra("taskBean");
        String bottomTip = "";
        if (null != this.taskResponse) {
            mPrint(this, this.logTag, "要打开的url = " + this.taskResponse.getAdvurl());

            this.advUrl = this.taskResponse.getAdvurl();
            this.exportUrl = this.taskResponse.getExporturl();
            this.maxTimer = this.taskResponse.getWaittimemax();
            this.taskSteps = this.taskResponse.getTaskstep();
            this.taskFinished = this.taskResponse.getSuccessnum() <= this.taskResponse.getTurnindex();
            bottomTip = "阅读" + this.taskResponse.getSuccessnum() + "篇即可获得" + this.taskResponse.getReward() + "金币奖励，已阅读" + this.taskResponse.getTurnindex() + "篇";

            if (null != this.exportUrl) {
                if (StringsKt.contains(this.exportUrl, ",", false)) {
                    mPrint(this, this.logTag, "包含，");
                    this.urlList = StringsKt.split(this.exportUrl, new String[]{","}, false, 0);
                } else {
                    mPrint(this, this.logTag, "不包含，");
                    this.urlList = CollectionsKt.mutableListOf(new String[]{this.exportUrl});
                }
            }

            mPrint(this, this.logTag, "拆分的列表url count = " + (this.urlList == null ? 0 : this.urlList.size()));
        }

        if (null != this._$_findCachedViewById(R.id.tool_bar_back_layout)) {
            this._$_findCachedViewById(R.id.tool_bar_back_layout).setVisibility(View.VISIBLE);
        }

        if (null != this._$_findCachedViewById(R.id.tool_bar_back_layout)) {
            _$_findCachedViewById(R.id.tool_bar_back_layout).setOnClickListener(this);
        }

        this.webView = this.findViewById(R.id.union_user_task_webview_list);
        this.jfView = this.findViewById(R.id.union_user_task_jfview_list);
        bottomText = this.findViewById(R.id.union_user_task_bottom_text);
        if (taskFinished) {
            jfView.setVisibility(View.GONE);
            bottomText.setVisibility(View.GONE);
        } else {
            jfView.setVisibility(View.VISIBLE);
            if (Intrinsics.areEqual(bottomTip, "")) {
                bottomText.setVisibility(View.GONE);
            } else {
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText(bottomTip);
            }
        }

        jfView.setJfTimerType(1);
        jfView.setMaxTimerValue(maxTimer);
        jfView.setCurTimerValue(curTimerValue);
        jfView.setOnTimerOverListener(new CustomJifeiView.IOnTimerOverListener() {
            @Override
            public final void onTimerOver(int timerValue, boolean finished) {
                if (finished) {
                    jfView.setFinishJfStatus(true);
                    taskFinished = true;
                    reportJifei();
                }

            }
        });
        if (null != taskResponse) {
            jfView.setShowToastText(String.valueOf(taskResponse.getTipmsg1()));
        } else {
            jfView.setShowToastText("点击喜欢的可以获得收益");
        }

        setupWebView();

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void startJifei(int index) {
        if (!taskFinished) {
            mPrint(this, logTag, "onTouchView::开始计费");
            jfTimes = index;
            jfView.onStartDelayedTimerHandler(1000L, jfTimes);
        } else {
            mPrint(this, logTag, "onTouchView::不能计费");
        }

    }

    /**
     * Matches the loaded url against the current task step and either advances the step
     * or starts billing once the last step is reached.
     */
    public final void checkNeedJf(String url) {
        mPrint(this, logTag, "isNeedJf::当前检测到url = " + url);
        mPrint(this, logTag, "isNeedJf::当前的完成的步数::[" + (stepIndex + 1) + ']');
        if (!taskFinished) {
            if (null != taskSteps && 0 < taskSteps.size()) {
                int stepsMax = taskSteps.size() - 1;
                UserFuliTaskClickUpResponse.TaskstepBean taskstepBean = taskSteps.get(stepIndex);
                String matcherRuleFlag = String.valueOf(taskstepBean.getMatchrule());
                String matcherContent = String.valueOf(taskstepBean.getMatchcontent());
                String matcherNoDesc = String.valueOf(taskstepBean.getNomatchdesc());
                String matchDesc = String.valueOf(taskstepBean.getMatchdesc());
                if (StringsKt.contains(matchDesc, ",", false)) {
                    matchDesc = StringsKt.replace(matchDesc, ",", ",\n", false);
                }

                if (AppConfig.isUrlMatch(url, String.valueOf(taskResponse != null ? taskResponse.getAdvcompanyurl() : null))) {
                    stepIndex = stepsMax;
                    if (null != taskResponse && 1 == taskResponse.getAdvcompanyrate()) {
                        jfView.setVisibility(View.GONE);
                    } else {
                        jfView.setVisibility(View.VISIBLE);
                        jfView.setShowToastText(String.valueOf(taskResponse != null ? taskResponse.getAdvcompanyurlmsg() : null));
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                jfView.setSearchPage(false);
                                startJifei(jfTimes);
                            }
                        }, 1000L);
                    }

                    completedUrls += url;
                } else {
                    mPrint(this, logTag, "isNeedJf::matcherRule=[" + matcherRuleFlag + "],matcherContent=[" + matcherContent + "],matcherNoDesc=[" + matcherNoDesc + "],matcherDesc=[" + matchDesc + ']');
                    boolean isUrMatchInList;
                    if (StringsKt.contains(matcherContent, ",", false)) {
                        mPrint(this, logTag, "isNeedJf::匹配是个集合");
                        isUrMatchInList = AppConfig.isUrlInList(StringsKt.split(matcherContent, new String[]{","}, false, 0), url);
                        mPrint(this, logTag, "isNeedJf::要求[" + matcherRuleFlag + "],匹配到了吗?::" + isUrMatchInList);
                        if (Intrinsics.areEqual("匹配", matcherRuleFlag)) {
                            if (isUrMatchInList) {
                                jfView.setShowToastText(String.valueOf(matchDesc));
                                if (stepIndex == stepsMax) {
                                    completedUrls += url;
                                    (new Handler()).postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            jfView.setSearchPage(false);
                                            startJifei(jfTimes);
                                        }
                                    }, 1000L);
                                } else {
                                    completedUrls = completedUrls + url + ',';
                                    jfView.setSearchPage(true);
                                    ++stepIndex;
                                    if (stepIndex > stepsMax) {
                                        stepIndex = stepsMax;
                                    }
                                }
                            } else {
                                jfView.setShowToastText(String.valueOf(matcherNoDesc));
                            }
                        } else if (Intrinsics.areEqual("不匹配", matcherRuleFlag)) {
                            if (isUrMatchInList) {
                                jfView.setShowToastText(String.valueOf(matcherNoDesc));
                                jfView.setSearchPage(true);
                            } else {
                                jfView.setShowToastText(String.valueOf(matchDesc));
                                if (stepIndex == stepsMax) {
                                    completedUrls += url;
                                    (new Handler()).postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            jfView.setSearchPage(false);
                                            startJifei(jfTimes);
                                        }
                                    }, 1000L);
                                } else {
                                    completedUrls = completedUrls + url + ',';
                                    jfView.setSearchPage(true);
                                    ++stepIndex;
                                    if (stepIndex > stepsMax) {
                                        stepIndex = stepsMax;
                                    }
                                }
                            }
                        }
                    } else {
                        mPrint(this, logTag, "isNeedJf::匹配是个字符串");
                        isUrMatchInList = AppConfig.isUrlMatch(url, matcherContent);
                        mPrint(this, logTag, "isNeedJf::要求[" + matcherRuleFlag + "],匹配到了吗?::" + isUrMatchInList);
                        if (Intrinsics.areEqual("匹配", matcherRuleFlag)) {
                            if (isUrMatchInList) {
                                jfView.setShowToastText(String.valueOf(matchDesc));
                                if (stepIndex == stepsMax) {
                                    completedUrls += url;
                                    (new Handler()).postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            jfView.setSearchPage(false);
                                            startJifei(jfTimes);
                                        }
                                    }, 1000L);
                                } else {
                                    completedUrls = completedUrls + url + ',';
                                    jfView.setSearchPage(true);
                                    ++stepIndex;
                                    if (stepIndex > stepsMax) {
                                        stepIndex = stepsMax;
                                    }
                                }
                            } else {
                                jfView.setShowToastText(String.valueOf(matcherNoDesc));
                                jfView.setSearchPage(true);
                            }
                        } else if (Intrinsics.areEqual("不匹配", matcherRuleFlag)) {
                            if (isUrMatchInList) {
                                jfView.setShowToastText(String.valueOf(matcherNoDesc));
                                jfView.setSearchPage(true);
                            } else {
                                jfView.setShowToastText(String.valueOf(matchDesc));
                                if (stepIndex == stepsMax) {
                                    completedUrls += url;
                                    (new Handler()).postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            jfView.setSearchPage(false);
                                            startJifei(jfTimes);
                                        }
                                    }, 1000L);
                                } else {
                                    jfView.setSearchPage(true);
                                    completedUrls = completedUrls + url + ',';
                                    ++stepIndex;
                                    if (stepIndex > stepsMax) {
                                        stepIndex = stepsMax;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            mPrint(this, logTag, "isNeedJf::已经完成了任务");
        }

    }

    public final void onWebTouch(String url) {
        if (taskFinished) {
            mPrint(this, logTag, "onTouchWebView::已经完成了任务，不需要在后续了");
        } else {
            mPrint(this, logTag, "onTouchWebView::还没有完成任务...");
            if (!jfView.isSearchPage() && !jfView.isJfIng()) {
                mPrint(this, logTag, "onTouchWebView::可以计费了");
                ++jfTimes;
                if (jfTimes > 3) {
                    jfTimes = 3;
                }

                startJifei(jfTimes);
            } else {
                mPrint(this, logTag, "onTouchWebView::还不能可以计费..正在计费");
                mPrint(this, logTag, "onTouchWebView::正在计费[" + jfView.isJfIng() + ']');
                mPrint(this, logTag, "onTouchWebView::是搜索吗[" + jfView.isSearchPage() + ']');
            }

        }
    }

    public final void reportMachineRecognition(String url) {
        if (null != taskResponse) {
            UserFuliTaskCloseRequest closeRequest = new UserFuliTaskCloseRequest(String.valueOf(taskResponse.getPid()), AppConfig.getOpenid(), String.valueOf(taskResponse.getListtime()), "", String.valueOf(url));
            String requestJson = (new Gson()).toJson(closeRequest);
            mPrint(this, logTag, "机器识别上报requestStrJson = " + requestJson);
            String encoded = Encoder.of(new String[]{getSessionKey()}).encode(requestJson);
            String bodyJson = (new Gson()).toJson(new BaseRequest(encoded));
            mPrint(this, logTag, "机器识别上报数据::json=" + bodyJson);
            RequestParams params = new RequestParams(AppUrl.Companion.getAPP_FULI_TASK_LOG_REPORT_URL());
            params.setHeader("Content-Type", "application/json");
            params.setHeader("Accept", "application/json");
            if (AppConfig.isVpnUsed2()) {
                params.setHeader("wzreqhk2020", "1");
            }

            params.setAsJsonContent(true);
            params.setBodyContent(bodyJson);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "机器识别上报成功::" + result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "机器识别上报失败::" + (null != ex ? ex.getMessage() : null));
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "机器识别上报完成");
                }
            });
        }
    }

    public final void reportTaskEnd(long stayTimeMillis) {
        if (null != taskResponse) {
            String closeUrl = taskResponse.getCloseurl();
            UserFuliTaskCloseRequest closeRequest = new UserFuliTaskCloseRequest(String.valueOf(taskResponse.getPid()), AppConfig.getOpenid(), String.valueOf(taskResponse.getListtime()), String.valueOf(stayTimeMillis), String.valueOf(completedUrls));
            String requestJson = (new Gson()).toJson(closeRequest);
            mPrint(this, this.logTag, "任务结束上报requestStrJson = " + requestJson);
            String encoded = Encoder.of(new String[]{this.getSessionKey()}).encode(requestJson);
            requestJson = (new Gson()).toJson(new BaseRequest(encoded));
            mPrint(this, this.logTag, "任务结束上报数据::json=" + requestJson);
            RequestParams params = new RequestParams(closeUrl);
            params.setHeader("Content-Type", "application/json");
            params.setHeader("Accept", "application/json");
            if (AppConfig.isVpnUsed2()) {
                params.setHeader("wzreqhk2020", "1");
            }

            params.setAsJsonContent(true);
            params.setBodyContent(requestJson);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "任务结束上报成功::" + result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "任务结束上报失败::" + (null != ex ? ex.getMessage() : null));
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    mPrint(ClearUnionFuliTaskActivity.this, logTag, "任务结束上报完成");
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_clear_union_task);

        int firstRunFlag = PrefsHelper.getInt(MyApplication.Companion.getAppContext(), AppConstants.FIRST_OPEN_PROCESS_UNION_UN, 0);
        if (firstRunFlag == 0) {
            mPrint(this, logTag, "首次移除cookie");

            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            PrefsHelper.putInt(MyApplication.Companion.getAppContext(), AppConstants.FIRST_OPEN_PROCESS_UNION_UN, 1);
        }

        this.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            this.endTimeMillis = System.currentTimeMillis();
            long timeStayed = this.endTimeMillis - this.startTimeMillis;
            reportTaskEnd(timeStayed);

            try {
                if (null != this.webView) {
                    this.webView.loadUrl("javascript:localStorage.clear()");
                }

                WebStorage.getInstance().deleteAllData();
                WebViewDatabase.getInstance(this).clearFormData();
                QbSdk.clearAllWebViewCache(this, true);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public final void onReceiveValue(Boolean removed) {
                        mPrint(ClearUnionFuliTaskActivity.this, logTag, "cookTest::onReceiveValue ==> p0 = " + removed);
                    }
                });
                cookieManager.removeSessionCookies(null);
                cookieManager.flush();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

            if (null != this.webView) {
                ViewParent parent = this.webView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeAllViews();
                }

                this.webView.removeAllViews();
                this.webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.jfView.onStopTimerHandler();
        long now = System.currentTimeMillis();
        this.stayedMillis += now - this.resumeTimeMillis;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (!taskFinished && jfView.getVisibility() == View.VISIBLE && !jfView.getJfFinishFlag() && !jfView.isSearchPage()) {
            jfView.onStartDelayedTimerHandler(1000L, jfTimes);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onClickView(View view) {
        if (view != null && view.getId() == R.id.tool_bar_back_layout) {
            this.finish();
        }
    }

    @Subscribe
    public final void refreshTaskTurnNum(CountPair countPair) {
        if (null != countPair) {
            int turnNum = countPair.getTrunNum();
            if (null != this.taskResponse) {
                this.taskResponse.setTurnindex(turnNum);
                if (turnNum >= countPair.getSucNum()) {
                    this.jfView.setVisibility(View.GONE);
                    this.bottomText.setVisibility(View.GONE);
                } else {
                    this.jfView.setVisibility(View.VISIBLE);
                    String tipText = new StringBuilder().append("阅读").append(this.taskResponse.getSuccessnum()).append("篇即可获得").append(this.taskResponse.getReward()).append("金币奖励，").append("已阅读").append(this.taskResponse.getTurnindex()).append('篇').toString();
                    this.bottomText.setText(tipText);
                }
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
