/*
 * Shows the first-level comments of one article in a RecyclerView inside a SpringView, and lets
 * the user like a comment or post a new one. initViews (called from onCreate) wires the views,
 * reads the article id and openid, and hands commentList to CommentAdapter, so that list is the
 * shared state every load, like and post mutates before notifying the adapter. onResume clears the
 * list and fetches page 1; pulling the footer calls onLoadmore, which advances page and fetches
 * the next page. Each request is a POST to AppUrl's request URL carrying an opttype body field and
 * a jdata field holding a Gson-serialized BaseRequest wrapper.
 */
package com.renterix.xb.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.renterix.xb.R;
import com.renterix.xb.base.BaseActivity;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.AddCommentRequest;
import com.renterix.xb.net.request.CommentListRequest;
import com.renterix.xb.net.request.DianZanCommentRequest;
import com.renterix.xb.net.response.ArticalCommentOneResponse;
import com.renterix.xb.net.response.ArticelCollectResponseEntity;
import com.renterix.xb.net.response.CommentListOneResponse;
import com.renterix.xb.widget.CommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

import com.google.gson.Gson;
import app.comment.adapter.CommentAdapter;
import app.listener.OnRecyclerViewClickListener;
import app.config.keys.ActivityRouter;
import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;
import app.config.keys.LogUtil;
import app.config.keys.NetworkUtil;
import app.config.keys.AppConfig;
import app.widget.spring.footer.FooterView;

public final class CommentActivity extends BaseActivity
        implements SpringView.OnFreshListener, OnRecyclerViewClickListener {
    /**
     * Prefix for every LogUtil call in this class.
     */
    public final String TAG = "CommentActivity";

    /**
     * initViews overwrites this with the "articalId" intent extra, which is null when the extra is
     * absent; onRecyclerViewClick then passes "0" in its place.
     */
    public String articleId = "0";
    /**
     * Built in initViews over the same commentList instance, so changes to the list only appear
     * after a notify call on this adapter.
     */
    public CommentAdapter mAdapter;
    public List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> commentList;
    /**
     * One-based page number sent by loadComments; it can drop to 0 after a failed first page.
     */
    public int page = 1;
    /**
     * Read once from AppConfig in initViews and sent as openid in every request here.
     */
    public String mOpenid;
    /**
     * Created lazily by _$_findCachedViewById and keyed by view id.
     */
    public HashMap<Integer, View> _$_findViewCache;

    /**
     * 按钮点击事件
     */
    @Override
    public void onClickView(View view) {
        // A null view yields a null id, so neither branch matches and the click is ignored.
        Integer id = view != null ? view.getId() : null;

        if (id != null && id == R.id.tool_bar_back_layout) {
            finish();
        } else if (id != null && id == R.id.web_art_detail_write) {
            // Type 1 opens the dialog for a first-level comment; its callback ends in addComment.
            showCommentDialog(1);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_comment);
        initViews();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 加载
     */
    @Override
    public void onLoadmore() {

        // When offline, page is left unchanged and no request is sent.
        if (NetworkUtil.isNetworkAvailable()) {

            // Advanced before the request; loadComments steps it back if the request fails.
            page++;

            loadComments();
        }

    }

    /**
     * 点击回调
     */
    @Override
    public void onRecyclerViewClick(View view, int position) {

        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.item_comment_liner) {
            // 点击卡片跳转评论详情
            ArticalCommentOneResponse.DatasBean.CommentOnesArrBean item = null;
            if (commentList != null) {
                // The adapter displays this same list, so the adapter position indexes it
                // directly.
                item = commentList.get(position);
            }
            // item stays null only when commentList is null; the detail screen still opens.
            ActivityRouter.openCommentDetail(this, articleId != null ? articleId : "0", item);
        } else if (id != null && (id == R.id.item_comment_like_img || id == R.id.item_comment_like_text)) {
            // 点赞
            Object cid = null;
            if (commentList != null) {
                ArticalCommentOneResponse.DatasBean.CommentOnesArrBean item = commentList.get(position);
                if (item != null) {
                    cid = item.getCid();
                }
            }
            // The comment id is sent as text; position is kept so the response can update that
            // row.
            likeComment(position, String.valueOf(cid) + "");
        }

    }

    /**
     * 生命流程
     */
    @Override
    public void onResume() {
        // Every return to the screen empties the list and fetches again from page 1.
        super.onResume();

        // When offline, the current list is kept and nothing is refetched.
        if (NetworkUtil.isNetworkAvailable()) {
            if (commentList != null) {
                // Cleared so page 1 is not appended after rows already shown; the adapter is only
                // notified once addCommentList runs on success.
                commentList.clear();
            }
            page = 1;
            loadComments();
        }
    }

    /**************************************************** 数据加载 **************************************/

    /**
     * 加载评论列表
     */
    public final void loadComments() {

        // Builds one page of first-level comments. The page number is advanced by the caller and
        // stepped back in every failure path below; a failed first page leaves 0, so the next
        // load-more asks for page 1 again.
        CommentListRequest mJson = new CommentListRequest();
        mJson.setOpenid(mOpenid);
        mJson.setArticleid(articleId);
        mJson.setPage("" + page);
        // Ten comments per page; the server decides what each page holds.
        mJson.setPagesize("10");
        mJson.setTopid(-1);

        // The request object is wrapped in BaseRequest, and the wrapper, not the bare request, is
        // serialized into jdata.
        BaseRequest mRequest = new BaseRequest<>(mJson);

        // 转成json字符串
        String gsonJson = new Gson().toJson(mRequest);

        // Every request in this class posts to this same URL; the opttype body field picks the
        // server operation.
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        // The extra header is sent only when AppConfig asks for it; the same check is repeated
        // in every request of this class.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        // ZQ_COMMENT_ONE_ALL selects the first-level comment list.
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ZQ_COMMENT_ONE_ALL);
        params.addBodyParameter("jdata", gsonJson);

        // The logged URL is built from the base URL as text for logging only; the request itself
        // is a POST with body fields.
        LogUtil.log(TAG, "获取1级评论 url = " + AppUrl.Companion.getAPP_BASE_URL() + "?opttype=zqCommentOneAll&jdata=" + gsonJson);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtil.log(TAG, "获取1级评论 result = " + result);

                // Gson returns null for an empty result string, which leads to the mJson == null
                // branch.
                ArticalCommentOneResponse mJson = new Gson().fromJson(result, ArticalCommentOneResponse.class);
                if (mJson != null) {
                    // Only a ret of exactly "ok" counts as success.
                    if ("ok".equals(mJson.getRet())) {

                        if (mJson.getDatas() != null && mJson.getDatas().getCommentOnesArr() != null) {

                            // Appended at the end, so page 2 rows follow page 1 rows.
                            addCommentList(mJson.getDatas().getCommentOnesArr());

                            ((SpringView) _$_findCachedViewById(R.id.comment_springview)).onFinishFreshAndLoad();
                            // Returning here skips the finish call at the end of the method, so
                            // the footer is finished exactly once per response.
                            return;

                        } else {
                            // return ok, but datas == null

                            LogUtil.log(TAG, "datas == null");

                            // Rolls back the failed page: with page 3 it becomes 2, so the next
                            // load-more asks for 3 again; with page 1 it becomes 0, and load-more
                            // raises it back to 1.
                            if (page > 1) {
                                page--;
                            } else {
                                page = 0;
                            }

                        }
                    } else {
                        // return not ok

                        DeviceUtils.showToastMessage("获取评论列表失败 ex = " + mJson.getReturn_msg());

                        // Same rollback when the server reports failure; its return_msg is shown
                        // to the user.
                        if (page > 1) {
                            page--;
                        } else {
                            page = 0;
                        }

                    }
                } else {
                    // mJson == null

                    LogUtil.log(TAG, "mJson == null");

                    // Same rollback when the body could not be parsed into a response.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 0;
                    }

                }

                ((SpringView) _$_findCachedViewById(R.id.comment_springview)).onFinishFreshAndLoad();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtil.log(TAG, "获取1级评论失败 ex = " + (ex != null ? ex.getMessage() : null));

                // Network or parsing errors roll back the page the same way before finishing the
                // footer.
                if (page > 1) {
                    page--;
                } else {
                    page = 0;
                }

                ((SpringView) _$_findCachedViewById(R.id.comment_springview)).onFinishFreshAndLoad();

            }
        });
    }

    /**
     * 点赞
     */
    public final void likeComment(final int position, String commentId) {

        // Commentlevel "1" marks the liked comment as first-level, matching the rows this screen
        // shows.
        DianZanCommentRequest mJson = new DianZanCommentRequest();
        mJson.setArticleid(articleId);
        mJson.setOpenid(mOpenid);
        mJson.setCommentid(commentId);
        mJson.setCommentlevel("1");

        BaseRequest mRequest = new BaseRequest<>(mJson);

        // 转成json字符串
        String gsonJson = new Gson().toJson(mRequest);

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        // ZQ_COMMENT_PRAISE selects the like operation on the server.
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ZQ_COMMENT_PRAISE);
        params.addBodyParameter("jdata", gsonJson);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtil.log(TAG, "点赞评论 result = " + result);

                // Only ret and return_msg of this response are read.
                ArticelCollectResponseEntity mJson = new Gson().fromJson(result, ArticelCollectResponseEntity.class);
                if (mJson != null) {
                    if ("ok".equals(mJson.getRet())) {
                        // return ok

                        if ("".equals(mJson.getReturn_msg())) {

                            // On ret "ok", an empty return_msg means the like was recorded; any
                            // other message is shown as a toast and the row is left as it is. The
                            // size check skips the update if the list was cleared or shortened
                            // after the tap, for example by onResume.
                            if ((commentList != null ? commentList.size() : 0) > position) {

                                if (commentList != null && commentList.get(position) != null) {
                                    // Marks the row as liked by this user.
                                    commentList.get(position).setIsCommentUp(1);
                                }

                                // The count is updated locally instead of reloading: an allup of 4
                                // becomes 5.
                                int allup = 0;
                                if (commentList != null && commentList.get(position) != null) {
                                    allup = commentList.get(position).getAllup();
                                }
                                allup++;
                                if (commentList != null && commentList.get(position) != null) {
                                    commentList.get(position).setAllup(allup);
                                }

                                // Only the liked row is rebound.
                                mAdapter.notifyItemChanged(position);
                            }
                        } else {

                            DeviceUtils.showToastMessage(mJson.getReturn_msg());

                        }

                    } else {

                        // return not ok
                        DeviceUtils.showToastMessage("点赞失败 ex=" + mJson.getReturn_msg());

                    }
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // A failed like is only logged; the row keeps its old state.
                LogUtil.log(TAG, "点赞失败 ex = " + (ex != null ? ex.getMessage() : null));

            }
        });

    }

    /**************************************************** initViews **************************************/

    /**
     * initViews
     */
    public final void initViews() {
        TextView toolBarTitle = (TextView) _$_findCachedViewById(R.id.tool_bar_title);
        // Fixed title for this screen; the back layout is made visible because the shared toolbar
        // layout can hide it.
        toolBarTitle.setText("评论");
        LinearLayout toolBarBackLayout = (LinearLayout) _$_findCachedViewById(R.id.tool_bar_back_layout);
        toolBarBackLayout.setVisibility(View.VISIBLE);

        ((LinearLayout) _$_findCachedViewById(R.id.tool_bar_back_layout)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.web_art_detail_write)).setOnClickListener(this);

        // Created before the adapter so both hold the same list instance.
        commentList = new ArrayList<>();
        mOpenid = AppConfig.getOpenid();

        Intent intent = getIntent();
        articleId = intent != null ? intent.getStringExtra("articalId") : null;

        RecyclerView commentListView = (RecyclerView) _$_findCachedViewById(R.id.comment_listview);
        commentListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentAdapter(this, commentList);
        mAdapter.setListener(this);
        ((RecyclerView) _$_findCachedViewById(R.id.comment_listview)).setAdapter(mAdapter);

        SpringView springView = (SpringView) _$_findCachedViewById(R.id.comment_springview);
        springView.setType(SpringView.Type.FOLLOW);
        // Only the bottom edge can be pulled, so gestures drive onLoadmore through the footer.
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setFooter(new FooterView(this));
        // This activity receives the SpringView refresh and load-more callbacks.
        springView.setListener(this);

    }

    /**************************************************** private method **************************************/

    public final void addCommentList(List<? extends ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> list) {

        // Appends without removing duplicates; onResume is what resets the list.
        if (commentList != null) {
            commentList.addAll(list);
        }

        // Full rebind, since rows were added at the end.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 打开评论布局
     *
     * @param mType  当前评论布局的状态，1 表示一名评论，2 表示二级评论
     */
    public final void showCommentDialog(int mType) {
        // The dialog's callback receives the chosen level and the typed text and forwards both to
        // addComment.
        CommentDialog dialog = new CommentDialog(mType, "优质的评论将会优先被展示", (level, content) -> {
            // 评论提交后的调用
            LogUtil.log(TAG, "添加" + level + " 级评论，内容为: " + content);

            addComment(level, content);

        });
        // Skipped while finishing; commitAllowingStateLoss does not throw when called after the
        // activity state has been saved.
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "commentDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 添加评论
     */
    public final void addComment(final int strlevel, String content) {

        AddCommentRequest mJson = new AddCommentRequest();
        mJson.setArticleid(articleId);
        mJson.setContent(content);
        mJson.setOpenid(mOpenid);
        // Topid "-1" is sent as text here, while loadComments sets it as a number.
        mJson.setTopid("-1");

        BaseRequest mRequest = new BaseRequest<>(mJson);

        // 转成json字符串
        String gsonJson = new Gson().toJson(mRequest);

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        // Level 1 and level 2 pick different operations; any other level sends no opttype field.
        if (strlevel == 1) {
            params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ADD_ZQ_COMMENT_ONE);
        } else if (strlevel == 2) {
            params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ADD_ZQ_COMMENT_TWO);
        }
        params.addBodyParameter("jdata", gsonJson);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                LogUtil.log(TAG, "添加 " + strlevel + " 级评论 result = " + result);

                // Only a level-1 result is parsed and shown; a level-2 response is only logged.
                if (strlevel == 1) {

                    parseCommentOne(result);

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtil.log(TAG, "添加 " + strlevel + " 级评论失败 ex = " + (ex != null ? ex.getMessage() : null));

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * 解析 1级评论
     */
    public final void parseCommentOne(String result) {

        // The response carries the one comment just created, not a page.
        CommentListOneResponse mJson = new Gson().fromJson(result, CommentListOneResponse.class);
        if (mJson != null) {
            if ("ok".equals(mJson.getRet())) {
                if (mJson.getDatas() != null && mJson.getDatas().getCommentOne() != null) {

                    // Copies the new comment into the list row type so the adapter can show it
                    // like a loaded row.
                    ArticalCommentOneResponse.DatasBean.CommentOnesArrBean item = new ArticalCommentOneResponse.DatasBean.CommentOnesArrBean();
                    item.setUname(mJson.getDatas().getCommentOne().getUname());
                    item.setUpic(mJson.getDatas().getCommentOne().getUpic());
                    item.setCid(mJson.getDatas().getCommentOne().getCid());
                    item.setContent(mJson.getDatas().getCommentOne().getContent());
                    item.setIntime(mJson.getDatas().getCommentOne().getIntime());
                    item.setAllup(mJson.getDatas().getCommentOne().getAllup());
                    item.setAllcomment(mJson.getDatas().getCommentOne().getAllcomment());
                    item.setIsCommentUp(mJson.getDatas().getCommentOne().getIsCommentUp());

                    if (commentList != null) {
                        // Inserted at index 0 so the new comment appears at the top; page is left
                        // unchanged.
                        commentList.add(0, item);
                    }

                    // Full rebind, because every row shifts down by one.
                    mAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Empties the view cache so the next lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Looks up each id once and reuses the view; a null result is stored but fails the view ==
     * null test, so it is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

}
