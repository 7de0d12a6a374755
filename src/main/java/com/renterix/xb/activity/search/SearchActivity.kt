/*
 * Runs the article search screen: a hot-word grid and a search-history list show first, and a
 * search from the keyboard, the search button, a hot word or a history entry clears the result
 * list and calls searchArticles with isClear true. searchArticles saves the query through
 * SearchHistoryManager and posts it with xUtils. Its callback passes the returned articles to
 * updateArtList, which chooses between the result and empty layouts through the show*Layout
 * methods. Scrolling near the end or pulling the footer calls searchArticles with isClear false,
 * which appends the next page using page and startId, while the loading flag allows only one such
 * load-more request at a time. Clearing the input resets this paging state and returns to the
 * hot-word view.
 */
package com.renterix.xb.activity.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.liaoinstan.springview.widget.SpringView
import com.renterix.xb.R
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.MineInfoRequest
import com.renterix.xb.net.request.SearchDataRequest
import com.renterix.xb.net.response.ArticleListResponseEntity
import com.renterix.xb.net.response.SearchHotResponseEntity
import com.renterix.xb.widget.ClearEditText
import com.renterix.xb.widget.MyDividerItemDecoration

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

import kotlin.math.abs

import app.comment.adapter.ArticleListAdapter
import app.comment.adapter.HotWordAdapter
import app.comment.adapter.SearchHistoryAdapter
import app.config.keys.AppConfig
import app.config.keys.AppConstants
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil
import app.config.keys.ActivityRouter
import com.google.gson.Gson
import app.db.search.SearchHistoryManager
import app.listener.OnRecyclerViewClickListener
import app.widget.spring.footer.FooterView

/**
 * The activity itself listens for clicks from the toolbar, the search button, the clear-history
 * label and both word adapters, for the footer pull, and for the clear icon inside the input box.
 */
class SearchActivity : BaseActivity(), OnRecyclerViewClickListener, SpringView.OnFreshListener, ClearEditText.OnRightDrawavleClickListener {

    /**
     * Page number sent with each search. It starts at 1, goes up by one on every "ok" response,
     * and a new search or onDeleteInputTextClick puts it back to 1.
     */
    private var page = 1               //当前页码值
    /**
     * Sent unchanged as the pagesize field of every search request.
     */
    private val pageSize = "10"        //当前页码下每面条目数
    /**
     * Cursor sent as start_id. It takes next.start_id from each "ok" response that has next, and
     * a new search or onDeleteInputTextClick resets it to "0".
     */
    private var startId = "0"          //列表结束id
    /**
     * Set at the start of each searchArticles call and cleared only in the onFinished callback. A
     * new search (isClear true) does not check it.
     */
    private var loading = false        // a search request is in flight: load-more waits for it
    private lateinit var historyAdapter: SearchHistoryAdapter
    private lateinit var artAdapter: ArticleListAdapter
    private lateinit var searchHotAdapter: HotWordAdapter
    private lateinit var searchEditText: ClearEditText               //搜索输入框

    private lateinit var openId: String
    /**
     * Holds the current query, so footer and scroll load-more calls reuse it. It is set before
     * each new search and reset to "" when the input is cleared.
     */
    private var mSearchText: String = ""
    /**
     * HotWordAdapter holds this same list object, so addHotWords only has to append to it and
     * notify the adapter.
     */
    private lateinit var mSearchList: MutableList<SearchHotResponseEntity.DatasBean.HotwordBean>
    private lateinit var historyList: MutableList<String>
    /**
     * Typed as Any and shared with ArticleListAdapter. The click handler therefore checks each
     * entry's type before casting it.
     */
    private lateinit var mArticleList: MutableList<Any>
    private val logTag = "SearchActivity"
    /**
     * Label shown on the clear-history control whenever there is no history to show or the history
     * cannot be read.
     */
    private val emptyHistoryText = "暂无搜索记录"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initViews()
    }

    /**
     * History reloads on every resume, so queries saved by searchArticles show up when the user
     * comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        //获取历史搜索记录
        loadSearchHistory()
    }

    /**
     *初始化页面
     */
    private fun initViews() {
        searchEditText = findViewById(R.id.et_search_view)
        // Read once here and reused by both the hot-word request and every search request.
        openId = AppConfig.getOpenid()
        this.findViewById<ImageView>(R.id.image_tool_bar_menu1).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_search_btn).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_search_clear_history_data).setOnClickListener(this)
        // A tap on the input's right-hand clear icon arrives at onDeleteInputTextClick.
        searchEditText.setOnRightDrawavleClickListener(this)

        //搜索标题列表设置
        this.findViewById<RecyclerView>(R.id.rv_search_hot).layoutManager = GridLayoutManager(this, 2)
        mSearchList = ArrayList()
        searchHotAdapter = HotWordAdapter(this, mSearchList)
        searchHotAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.rv_search_hot).adapter = searchHotAdapter

        this.findViewById<RecyclerView>(R.id.rv_search_history).layoutManager = LinearLayoutManager(this)
        historyList = ArrayList<String>()
        historyAdapter = SearchHistoryAdapter(this, historyList)
        historyAdapter.setListener(this)
        findViewById<RecyclerView>(R.id.rv_search_history).adapter = historyAdapter

        //搜索结果列表
        findViewById<RecyclerView>(R.id.rv_search_result_listview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_search_result_listview).addItemDecoration(MyDividerItemDecoration(this, LinearLayout.VERTICAL))
        mArticleList = ArrayList()
        artAdapter = ArticleListAdapter(this, mArticleList)
        artAdapter.setOnRecyclerViewClickListener(object : OnRecyclerViewClickListener {
            override fun onRecyclerViewClick(v: View?, position: Int) {
                // Skips positions beyond the list and any entry that is not an article bean, so
                // the cast below cannot fail.
                if (mArticleList.size <= position || mArticleList[position] !is ArticleListResponseEntity.DatasBean) {
                    return
                }
                val item = mArticleList[position] as ArticleListResponseEntity.DatasBean
                // The item is marked read and redrawn before the URL check, so an article with no
                // URL still shows as read.
                item.readOver = true
                artAdapter.notifyItemChanged(position)
                val artUrl = item.art_url ?: ""
                if ("" == artUrl) {
                    DeviceUtils.showToastMessage("文章已经被删除")
                    return
                }
                // art_ad is compared through toString(). Only a value whose text is exactly "1"
                // opens through openAdUrl; every other value opens through openArticle.
                if (item.art_ad.toString() == "1") {
                    ActivityRouter.openAdUrl(this@SearchActivity, artUrl)
                } else {
                    ActivityRouter.openArticle(this@SearchActivity, artUrl)
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_search_result_listview).adapter = artAdapter

        //增加滑动事件
        this.findViewById<RecyclerView>(R.id.rv_search_result_listview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    val layoutManager = recyclerView?.layoutManager
                    // A layout manager that is not a LinearLayoutManager gives 0 here.
                    val lastVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                    //剩余不超过两个条目时，自动加载更多
                    if (abs(mArticleList.size - lastVisibleItemPosition) > 2) {
                        return
                    }
                    Log.i(logTag, "自动加载更多...")
                    if (NetworkUtil.isNetworkAvailable()) {
                        searchArticles(false, mSearchText)
                    } else {
                        // When offline, the empty layout replaces the results and the list is
                        // cleared instead of extended.
                        DeviceUtils.showNetworkError()
                        showEmptyLayout()
                        mArticleList.clear()
                        artAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        val refreashView = this.findViewById<SpringView>(R.id.sv_search_result_refreash)
        // With the give set to BOTTOM, only the footer pull is active, so onLoadmore handles
        // paging and onRefresh has no body.
        refreashView.setGive(SpringView.Give.BOTTOM)
        refreashView.setType(SpringView.Type.FOLLOW)
        refreashView.setFooter(FooterView(this))
        refreashView.setListener(this)

        //键盘搜索事件
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The box text is read only when the keyboard's search action fires. Other
                    // editor actions do nothing.
                    mSearchText = searchEditText.text.toString()
                    if (mSearchText != "") {
                        mArticleList.clear()
                        artAdapter.notifyDataSetChanged()
                        if (NetworkUtil.isNetworkAvailable()) {
                            searchArticles(true, mSearchText)
                        } else {
                            DeviceUtils.showNetworkError()
                            showEmptyLayout()
                            mArticleList.clear()
                            artAdapter.notifyDataSetChanged()
                        }
                    } else {
                        DeviceUtils.showToastMessage("搜索内容不能为空")
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false
            }
        })

        //获取热词
        if (NetworkUtil.isNetworkAvailable()) {
            requestHotWords()
        }
    }


    /**
     * 获取热词
     */
    private fun requestHotWords() {
        val request = MineInfoRequest(openId)
        val baseRequest = BaseRequest(request)
        // The body is a MineInfoRequest with the openid, wrapped in BaseRequest and serialized by
        // Gson into the jdata field.
        val jdata = Gson().toJson(baseRequest)

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        // This extra header is added only when AppConfig.isVpnUsed2() returns true. searchArticles
        // applies the same rule.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1")
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        // Both this request and searchArticles post to the same APP_REQUEST_URL; the OPT_TYPE body
        // field selects the hot-word operation.
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.HOT_WORD)
        params.addBodyParameter("jdata", jdata)
        val cb = object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(logTag, "获取搜索热词 result = $result")
                val data = Gson().fromJson(result, SearchHotResponseEntity::class.java)
                // An unparsable or non-"ok" response is dropped silently, and the grid stays
                // empty.
                if (data == null || data.ret != "ok") {
                    return
                }
                if (data.datas == null || data.datas!!.hotword == null) {
                    //数据错误
                    LogUtil.log(logTag, "null ---  ")
                    return
                }
                //数据解析成功
                addHotWords(data.datas)
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // Failures are only logged. No toast is shown and no retry follows.
                LogUtil.log(logTag, "获取搜索热词失败 ex = ${ex?.message}")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {

            }
        }
        x.http().post(params, cb)
    }


    /**
     * 显示热搜布局
     */
    private fun showHotSearchLayout() {
        // Each of the three show*Layout methods sets all four views. Here only the hot-word and
        // history scroll view is visible.
        findViewById<NestedScrollView>(R.id.nsv_search_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_result_layout).visibility = View.GONE
        findViewById<SpringView>(R.id.sv_search_result_refreash).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_empty_data_layout).visibility = View.GONE
    }

    /**
     * 显示没有数据布局
     */
    private fun showEmptyLayout() {
        // Here the result container shows only the empty-data view, with the pull-to-load list
        // hidden.
        findViewById<NestedScrollView>(R.id.nsv_search_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_result_layout).visibility = View.VISIBLE
        findViewById<SpringView>(R.id.sv_search_result_refreash).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_empty_data_layout).visibility = View.VISIBLE
    }

    /**
     * 显示结果布局
     */
    private fun showResultLayout() {
        // Here the result container shows the pull-to-load list and hides the empty-data view.
        findViewById<NestedScrollView>(R.id.nsv_search_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_search_result_layout).visibility = View.VISIBLE
        findViewById<SpringView>(R.id.sv_search_result_refreash).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_empty_data_layout).visibility = View.GONE
    }

    override fun onRecyclerViewClick(v: View?, position: Int) {
        // Clicks from both HotWordAdapter and SearchHistoryAdapter arrive here. The clicked view's
        // id tells which adapter and action sent them.
        when (v?.id) {
            R.id.iv_delete_history_icon -> {
                val rm = SearchHistoryManager.getInstance()
                // The database delete reads historyList[position], so it must run before removeAt
                // shifts the list.
                rm.deleteSearch(historyList[position]) // 从记录数据库中删除
                historyList.removeAt(position)
                historyAdapter.notifyDataSetChanged()
                if (historyList.isEmpty()) {
                    this.findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
                }
            }
            R.id.tv_hotword_text1 -> {
                //热词
                mSearchText = mSearchList[position].hot_word ?: ""
                mArticleList.clear()
                artAdapter.notifyDataSetChanged()
                if (NetworkUtil.isNetworkAvailable()) {
                    searchArticles(true, mSearchText)
                } else {
                    DeviceUtils.showNetworkError()
                    showEmptyLayout()
                    mArticleList.clear()
                    artAdapter.notifyDataSetChanged()
                }
                // The box is filled after the search starts so that it shows the chosen word.
                searchEditText.setText(mSearchText)
            }
            R.id.tv_history_text1 -> {
                //历史
                mSearchText = historyList[position]
                mArticleList.clear()
                artAdapter.notifyDataSetChanged()
                if (NetworkUtil.isNetworkAvailable()) {
                    searchArticles(true, mSearchText)
                } else {
                    DeviceUtils.showNetworkError()
                    showEmptyLayout()
                    mArticleList.clear()
                    artAdapter.notifyDataSetChanged()
                }
                searchEditText.setText(mSearchText)
            }
        }
    }

    /**
     * 添加热词
     */
    private fun addHotWords(data: SearchHotResponseEntity.DatasBean?) {
        if (data == null || data.hotword == null) {
            return
        }
        val temp = data.hotword
        // The words are appended rather than replaced, and the only caller is the single hot-word
        // request made in initViews.
        mSearchList.addAll(temp!!)
        searchHotAdapter.notifyDataSetChanged()
    }

    /**
     * 加载最近的搜索记录
     */
    private fun loadSearchHistory() {
        // 获取最近的查询记录
        try {
            val rm = SearchHistoryManager.getInstance()
            // The recent searches read here replace the adapter's list below. Any exception sets
            // the label to emptyHistoryText.
            val temps = rm.recentSearches
            if (temps.isEmpty()) {
                this.findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
                // Returning here leaves historyList untouched; only the label changes.
                return
            }
            // The contents are replaced rather than appended, because onResume and
            // onDeleteInputTextClick both call this again.
            historyList.clear()
            historyList.addAll(temps)
            historyAdapter.notifyDataSetChanged()
            this.findViewById<TextView>(R.id.tv_search_clear_history_data).text = "清空历史"
        } catch (e: Exception) {
            e.printStackTrace()
            this.findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
        }
    }

    /**
     * 更新文章列表
     */
    private fun updateArtList(isClear: Boolean, artList: List<ArticleListResponseEntity.DatasBean>?) {
        if (isClear) {
            // Example for a new search: a null list, or an empty list while nothing is shown yet,
            // gives the empty layout. Three articles switch to the result layout and are appended.
            if (artList == null || (artList.isEmpty() && mArticleList.isEmpty())) {
                showEmptyLayout()
            } else {
                showResultLayout()
                mArticleList.addAll(artList)
                artAdapter.notifyDataSetChanged()
            }
        } else if (artList != null && artList.isNotEmpty()) {
            mArticleList.addAll(artList)
            artAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 关闭键盘
     */
    private fun hideKeyboard(activity: Activity) {
        try {
            val view = activity.currentFocus
            if (view != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Nothing happens when no view has focus. HIDE_NOT_ALWAYS is the standard hide
                // flag passed to the input method manager.
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 搜索文章
     */
    private fun searchArticles(isClear: Boolean, searchText: String) {
        // A load-more while a request is in flight would ask for the same page again.
        if (!isClear && loading) return
        // Any exception from hiding the keyboard is caught inside hideKeyboard, so it cannot stop
        // the request.
        loading = true
        hideKeyboard(this)

        // Only a new search shows the spinner, and only a new search hides it in the callbacks.
        // A new search asks for its own first page.
        if (isClear) {
            // Paging starts over: page 1 and start_id "0" go out with the first request.
            page = 1
            startId = "0"
            findViewById<ProgressBar>(R.id.search_loading_progress_bar).visibility = View.VISIBLE
        }
        // 添加到记录数据库中保存
        val rm = SearchHistoryManager.getInstance()
        // The query is saved on every call, load-more included, with the same text each time.
        rm.saveSearch(searchText)

        // A new search arrives with an empty list, so the result layout replaces the hot-word view
        // while the spinner shows.
        if (mArticleList.isEmpty()) {
            showResultLayout()
        }

        //请求网络
        val encodeTest = AppConfig.encodeText(AppConfig.encodeText(searchText))
        val request = SearchDataRequest()
        request.openid = openId
        request.searchText = encodeTest
        request.page = page.toString()
        request.pagesize = pageSize
        request.start_id = startId
        // opaction is always "down" for this request.
        request.opaction = "down"
        val baseRequest = BaseRequest(request)
        val jdata = Gson().toJson(baseRequest)

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1")
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ART_SEARCH_TEXT)
        params.addBodyParameter("jdata", jdata)

        //1.请求搜索数据
        LogUtil.log(logTag, "搜索 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_SEARCHTEXT&jdata=$jdata")
        //2.回掉监听
        val cb = object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(logTag, "搜索结果 result = $result")
                val jsonParser = Gson()
                // A null parse result skips the paging update, but the footer call and spinner
                // hiding below still run.
                val data = jsonParser.fromJson(result, ArticleListResponseEntity::class.java)
                if (data != null) {
                    if (data.ret != "ok") {
                        // A non-"ok" reply shows return_msg in a toast. page and startId are left
                        // unchanged, so the next load-more asks for the same page.
                        DeviceUtils.showToastMessage("搜索失败 ex = ${data.return_msg}")
                    } else {
                        //网络请求成功
                        page++
                        if (data.next != null) {
                            // Example: after page 1 returns "ok" with next.start_id, page becomes
                            // 2 and that id is sent as start_id with the next load-more. Without
                            // next, the old startId is kept.
                            startId = data.next?.start_id ?: "0"
                        }
                        // isClear is captured from this call, so the callback knows whether its
                        // results begin a new list or extend one.
                        updateArtList(isClear, data.datas)
                    }
                }
                // This footer call on the SpringView runs after both success and error.
                findViewById<SpringView>(R.id.sv_search_result_refreash).主国公信强()
                if (isClear) {
                    findViewById<ProgressBar>(R.id.search_loading_progress_bar).visibility = View.GONE
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(logTag, "搜索结果失败 ex = ${ex?.message}")
                // Errors are both logged and shown to the user in a toast.
                DeviceUtils.showToastMessage("搜索结果失败 ex = ${ex?.message}")

                findViewById<SpringView>(R.id.sv_search_result_refreash).主国公信强()
                if (isClear) {
                    findViewById<ProgressBar>(R.id.search_loading_progress_bar).visibility = View.GONE
                }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {
                // xUtils calls onFinished after the other callbacks, so load-more is unblocked
                // whatever the outcome.
                loading = false
            }
        }
        //3.提交网络请求
        x.http().post(params, cb)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.image_tool_bar_menu1 -> {
                hideKeyboard(this)
                // The keyboard is closed before the activity finishes.
                finish()
            }
            R.id.tv_search_btn -> {
                // 按钮事件
                mSearchText = searchEditText.text.toString()
                if (mSearchText != "") {
                    val tbMenuView = findViewById<TextView>(R.id.tv_search_btn)
                    // The search starts only while the button reads "搜索".
                    if (tbMenuView.text.toString() == "搜索") {
                        findViewById<TextView>(R.id.tv_search_btn).text = "搜索"
                        mArticleList.clear()
                        artAdapter.notifyDataSetChanged()
                        if (NetworkUtil.isNetworkAvailable()) {
                            searchArticles(true, mSearchText)
                        } else {
                            DeviceUtils.showNetworkError()
                            showEmptyLayout()
                            mArticleList.clear()
                            artAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    DeviceUtils.showToastMessage("搜索内容不能为空")
                }
            }
            R.id.tv_search_clear_history_data -> {
                // deleteSearch is called with null here. The local list and the label are then
                // cleared directly.
                SearchHistoryManager.getInstance().deleteSearch(null)
                historyList.clear()
                historyAdapter.notifyDataSetChanged()
                this.findViewById<TextView>(R.id.tv_search_clear_history_data).text = emptyHistoryText
            }
        }
    }

    override fun onDeleteInputTextClick() {
        LogUtil.log(logTag, "可以关闭搜索列表页面了")
        // Returning to the hot-word view also drops the results and resets paging, so the next
        // search starts again from page 1 and start_id "0".
        showHotSearchLayout()
        mSearchText = ""
        mArticleList.clear()
        artAdapter.notifyDataSetChanged()
        page = 1
        startId = "0"
        this.findViewById<TextView>(R.id.tv_search_btn).text = "搜索"
        // History is reloaded so that the queries just searched appear in the list.
        loadSearchHistory()
    }

    /**
     * The refresh callback has no body.
     */
    override fun onRefresh() {
    }

    override fun onLoadmore() {
        if (NetworkUtil.isNetworkAvailable()) {
            // Without a network, the footer pull does nothing. The scroll listener, by contrast,
            // shows the empty layout in that case.
            searchArticles(false, mSearchText)
        }
    }
}
