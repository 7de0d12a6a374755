/*
 * Shows a list of reward tasks with today's income, reloading it from the endpoint in reqUrl on
 * every resume, and on a row tap sends a click request to that row's own task URL and opens a task
 * screen based on the reply. Both requests follow the same path: a request object becomes JSON
 * through Gson, is encoded by an Encoder built from the session key, is wrapped in BaseRequest,
 * and is serialized to JSON again as the post body. A reply whose retCode is "ok" has its body
 * decoded with the same key. taskList and topBean carry state from the list load to row clicks,
 * and userAgent is captured in onCreate so it is set before onResume fires the first load. View
 * lookups go through a HashMap cache.
 */
package com.renterix.xb.activity.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.net.request.UserFuliTaskListClickUpRequest;
import com.renterix.xb.net.request.UserFuliTastListRequest;
import com.renterix.xb.net.response.UserFuliTaskClickUpResponse;
import com.renterix.xb.net.response.UserFuliTaskListResponse;
import com.renterix.xb.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.common.core.adapter.FuliTaskAdapter;
import app.listener.OnRecyclerViewClickListener;
import app.model.ResponseBody;
import app.config.keys.ActivityRouter;
import app.config.keys.AndroidIdHelper;
import app.config.keys.AppConfig;
import app.config.keys.DeviceUtils;
import app.config.keys.Encoder;
import com.google.gson.Gson;

/**
 * @description :福利任务列表
 */
public final class UserDoTaskActivity extends BaseActivity implements View.OnClickListener, OnRecyclerViewClickListener {
    /**
     * Used as the tag for every mPrint log call in this screen.
     */
    public final String tag = UserDoTaskActivity.class.getSimpleName();

    /**
     * Overwritten in onCreate from the "reqUrl" intent extra, which yields null rather than this
     * empty default when the extra is absent; it is the list endpoint only, since row clicks post
     * to each row's taskurl.
     */
    public String reqUrl = "";
    /**
     * Read from AppConfig once, on the first getOpenid() call, and kept for this activity's
     * lifetime. This value goes inside the encoded payload; the endpoint actually posted to is the
     * reqUrl field.
     */
    public final Lazy openidHolder = LazyKt.lazy(OpenidSupplier.INSTANCE);
    /**
     * The same list instance is handed to the adapter, so showTaskData refills it in place instead
     * of replacing it, and onRecyclerViewClick indexes into it by adapter position.
     */
    public List<UserFuliTaskListResponse.TaskListBean> taskList = new ArrayList<>();
    /**
     * Stays null until the first successful list load; until then a row click sends an empty date.
     */
    public UserFuliTaskListResponse.TopBean topBean; // 今日收益

    /**
     * Read once like openidHolder; the same value encodes every outgoing payload and decodes every
     * reply, so both directions stay on one key for the activity's lifetime.
     */
    public final Lazy sessionKeyHolder = LazyKt.lazy(SessionKeySupplier.INSTANCE);
    /**
     * Empty until onCreate fills it, after which it goes into both the list and the click
     * requests.
     */
    public String userAgent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout of this screen
        setContentView(R.layout.activity_user_do_task);

        // If the extra is missing, reqUrl becomes null and the list request in loadTaskList is
        // built from that value.
        reqUrl = getIntent().getStringExtra("reqUrl");

        // Repeated lookups of one id below, such as the back layout and the list, return the
        // cached view after the first findViewById.
        TextView mTitle = (TextView) _$_findCachedViewById(R.id.tool_bar_title);
        if (mTitle != null) {
            mTitle.setText("福利任务");
        }
        LinearLayout back = (LinearLayout) _$_findCachedViewById(R.id.tool_bar_back_layout);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
        }
        LinearLayout back2 = (LinearLayout) _$_findCachedViewById(R.id.tool_bar_back_layout);
        if (back2 != null) {
            back2.setOnClickListener(this);
        }

        RecyclerView fuli_task_today_listview = (RecyclerView) _$_findCachedViewById(R.id.fuli_task_today_listview);
        if (fuli_task_today_listview != null) {
            fuli_task_today_listview.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView fuli_task_today_listview2 = (RecyclerView) _$_findCachedViewById(R.id.fuli_task_today_listview);
        if (fuli_task_today_listview2 != null) {
            fuli_task_today_listview2.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }

        // The adapter wraps taskList and reports row taps back to this activity through
        // onRecyclerViewClick.
        adapter = new FuliTaskAdapter(this, taskList);
        adapter.setListener(this);
        RecyclerView fuli_task_today_listview3 = (RecyclerView) _$_findCachedViewById(R.id.fuli_task_today_listview);
        if (fuli_task_today_listview3 != null) {
            fuli_task_today_listview3.setAdapter(adapter);
        }

        // read the default user agent from a temporary web view
        WebView mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        // Doing this in onCreate means the value is ready before onResume starts the first
        // request; only the settings are needed, so the view is destroyed right away.
        userAgent = settings.getUserAgentString();
        mWebView.destroy();
    }

    /**
     * Empties the lookup cache so later lookups run findViewById again; does nothing if no lookup
     * has created the cache yet.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        mPrint(this, tag, "testDestroy===>");
    }

    /**
     * Only the back layout is handled; a null view leaves id null, and no action is taken.
     */
    @Override
    public void onClickView(View view) {
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }
        if (id != null && id == R.id.tool_bar_back_layout) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list and income after returning from a task
        // screen that doTask opened.
        loadTaskList();
    }


    /**
     * ============================ adapter 事件监听 =========================
     */
    public FuliTaskAdapter adapter;

    @Override
    public void onRecyclerViewClick(View itemView, int position) {
        // The list date from the last load becomes the click request's date, and it is stamped
        // onto the reply in doTask.
        String date = topBean != null ? topBean.getListtime() : "";
        UserFuliTaskListResponse.TaskListBean itemBean = taskList.get(position);
        if (itemBean != null) {
            mPrint(this, tag, "点击的pid = " + itemBean.getPid());
            doTask(date, itemBean);
        }
    }


    /**
     * ============================ 请求 福利任务列表 =========================
     */
    // 加载福利任务列表
    public final void loadTaskList() {
        // Proxy and VPN state travel as the strings "1" or "0"; for example, a proxy that is on
        // with no VPN gives proxy "1" and vpn "0".
        boolean useProxy = DeviceUtils.isProxyEnabled(MyApplication.Companion.getAppContext());
        String proxy = "0";
        if (useProxy) {
            proxy = "1";
        }

        boolean used2 = AppConfig.isVpnUsed2();
        String vpn = "0";
        if (used2) {
            vpn = "1";
        }

        String androidId = AndroidIdHelper.getAndroidId(MyApplication.Companion.getAppContext());

        UserFuliTastListRequest request = new UserFuliTastListRequest(
                getOpenid(), proxy, vpn, userAgent, androidId
        );
        String requestJson = new Gson().toJson(request);

        // The encoded string is then wrapped in BaseRequest and serialized again, so the post body
        // is JSON that carries the encoded payload as a value.
        String encodedRequest = Encoder.of(new String[]{getSessionKey()}).encode(requestJson);

        BaseRequest<String> requestBody = new BaseRequest<>(encodedRequest);
        String requestBodyJson = new Gson().toJson(requestBody);

        RequestParams params = new RequestParams(reqUrl);
        params.setHeader("Content-Type", "application/json");
        params.setHeader("Accept", "application/json");
        // This header and the vpn field in the payload both follow AppConfig.isVpnUsed2().
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.setAsJsonContent(true);
        params.setBodyContent(requestBodyJson);
        x.http().post(
                params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A null exception puts the text "null" in both the log line and the
                        // toast.
                        mPrint(UserDoTaskActivity.this, tag,
                                "请求福利任务列表失败:" + (ex != null ? ex.getMessage() : null));
                        DeviceUtils.showToastMessage("请求福利任务列表失败:" + (ex != null ? ex.getMessage() : null));
                    }

                    // Cancellation and completion need no handling, so only success and error have
                    // effects.
                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        mPrint(UserDoTaskActivity.this, tag, "请求福利任务列表成功:" + result);

                        if (result != null) {
                            ResponseBody json = new Gson().fromJson(result, ResponseBody.class);
                            // Any retCode other than exactly "ok" is dropped here with no message,
                            // unlike in doTask.
                            if (
                                    json != null &&
                                            Objects.equals(json.getRetCode(), "ok")
                                    ) {
                                String body = json.getBody();
                                if (body != null) {
                                    // Decoding must use the same session key that encoded the
                                    // request.
                                    String mBody = Encoder.of(new String[]{getSessionKey()}).decode(body);

                                    if (mBody != null) {
                                        mPrint(UserDoTaskActivity.this, tag, "揭秘body:" + mBody);
                                        UserFuliTaskListResponse mBodyData =
                                                new Gson().fromJson(mBody, UserFuliTaskListResponse.class);

                                        // A decoded body that parses to null reaches showTaskData
                                        // unchecked.
                                        showTaskData(mBodyData);
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Expects non-null data with a non-null task list, since it reads getTop and passes
     * getTaskList to addAll; for example, a todayAcount of 120 is shown as "120金币".
     */
    public final void showTaskData(UserFuliTaskListResponse data) {
        topBean = data.getTop();
        if (topBean != null) {
            TextView fuli_task_today_income = (TextView) _$_findCachedViewById(R.id.fuli_task_today_income);
            if (fuli_task_today_income != null) {
                fuli_task_today_income.setText(
                        new StringBuilder()
                                .append(topBean.getTodayAcount())
                                .append("金币")
                                .toString()
                );
            }
            TextView fuli_task_today_msg = (TextView) _$_findCachedViewById(R.id.fuli_task_today_msg);
            if (fuli_task_today_msg != null) {
                fuli_task_today_msg.setText(
                        String.valueOf(topBean.getTopDesc())
                );
            }
        }

        // The adapter is set in onCreate, so this branch runs on every load after creation;
        // clearing before addAll keeps rows from piling up across resumes.
        if (adapter != null) {
            taskList.clear();
            taskList.addAll(data.getTaskList());
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * ============================= 具体的任务 ===================================
     */
    public final void doTask(String date, UserFuliTaskListResponse.TaskListBean itemBean) {
        // Sends the tapped task's click request and routes by the decoded reply; date comes from
        // the last list load, or is empty if none has loaded.
        String androidId = AndroidIdHelper.getAndroidId(MyApplication.Companion.getAppContext());

        // Carries the task pid, the list date, the current time in milliseconds as a string, the
        // openid, the user agent and the Android id, without the proxy and VPN flags of the list
        // request.
        UserFuliTaskListClickUpRequest request2 = new UserFuliTaskListClickUpRequest(
                String.valueOf(itemBean.getPid()),
                date,
                String.valueOf(System.currentTimeMillis()),
                getOpenid(),
                userAgent,
                androidId
        );
        String request2Json = new Gson().toJson(request2);

        String encodeRequest2Json = Encoder.of(new String[]{getSessionKey()}).encode(request2Json);

        BaseRequest<String> requestBody = new BaseRequest<>(encodeRequest2Json);
        String requestBodyJson = new Gson().toJson(requestBody);

        // Posted to the row's own taskurl rather than reqUrl; String.valueOf turns a null taskurl
        // into the text "null".
        RequestParams params = new RequestParams(String.valueOf(itemBean.getTaskurl()));
        params.setHeader("Content-Type", "application/json");
        params.setHeader("Accept", "application/json");
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        params.setAsJsonContent(true);
        params.setBodyContent(requestBodyJson);
        x.http().post(
                params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mPrint(UserDoTaskActivity.this, tag,
                                "获取上报数据失败::" + (ex != null ? ex.getMessage() : null));
                        DeviceUtils.showToastMessage("获取任务2数据失败::" + (ex != null ? ex.getMessage() : null));
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        mPrint(UserDoTaskActivity.this, tag, "获取上报数据成功::" + result);

                        // Unlike the list callback, result is parsed without a null check first.
                        ResponseBody json = new Gson().fromJson(result, ResponseBody.class);
                        if (
                                json != null &&
                                        Objects.equals(json.getRetCode(), "ok")
                                ) {
                            String body = json.getBody();
                            if (body != null) {

                                String mBody = Encoder.of(new String[]{getSessionKey()}).decode(body);
                                mPrint(UserDoTaskActivity.this, tag, "揭秘body:" + mBody);
                                UserFuliTaskClickUpResponse mBodyData =
                                        new Gson().fromJson(mBody, UserFuliTaskClickUpResponse.class);

                                if (mBodyData != null) {
                                    // The reply is stamped with the list date before it is passed
                                    // to ActivityRouter.
                                    mBodyData.setListtime(date);

                                    int successNum = mBodyData.getSuccessnum();
                                    int turnIndex = itemBean.getTurnindex();
                                    // 是否成功完成该任务
                                    if (successNum == turnIndex) {
                                        DeviceUtils.showToastMessage("您已经完成了次任务");
                                    } else {
                                        int clearCookie = mBodyData.getClearcookie();
                                        // A clearcookie of 1 goes to startTask; any other value,
                                        // including 0, goes to openTask.
                                        if (1 == clearCookie) {
                                            ActivityRouter.startTask(UserDoTaskActivity.this, mBodyData);
                                        } else {
                                            ActivityRouter.openTask(UserDoTaskActivity.this, mBodyData);
                                        }
                                    }

                                } else {
                                    DeviceUtils.showToastMessage("获取任务数据失败.请刷新页面");
                                }
                            }
                        } else {
                            // For a non-"ok" retCode, the raw body is shown as the toast text
                            // without decoding, and only when it is non-empty; a null parse result
                            // shows nothing.
                            String info = json == null ? null : json.getBody();
                            if (info != null &&
                                    !"".equals(info)) {
                                DeviceUtils.showToastMessage(String.valueOf(info));
                            }
                        }
                    }
                }
        );
    }

    /**
     * The first call runs OpenidSupplier. Later calls return the stored value.
     */
    public final String getOpenid() {
        return (String) openidHolder.getValue();
    }

    /**
     * Both requests and both reply decoders read the key through here, so they share the one value
     * that the lazy holder stores on first access.
     */
    public final String getSessionKey() {
        return (String) sessionKeyHolder.getValue();
    }

    /**
     * Maps view ids to views; it is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        // A view that findViewById cannot find is stored as null, so that id fails this check and
        // is looked up again on each call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);

        }

        return view;
    }
}
