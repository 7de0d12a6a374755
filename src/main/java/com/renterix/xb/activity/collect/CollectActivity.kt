/*
 * Shows the signed-in user's saved articles as a paged list and opens one when it is tapped.
 * initViews builds the toolbar, the RecyclerView and a bottom-edge SpringView, then
 * loadCollectList posts a Gson-encoded page request. Each "ok" reply advances page, and
 * appendArticles adds its rows to artListData, which is handed to ArticleListAdapter. Pulling up
 * calls onLoadmore for the next page, and the loading flag keeps one request in flight until
 * onFinished clears it. A no-data layout replaces the list when nothing is loaded yet and a
 * request returns no rows or fails.
 */
package com.renterix.xb.activity.collect

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.liaoinstan.springview.widget.SpringView
import com.renterix.xb.R
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.CollectListRequest
import com.renterix.xb.net.response.ArticleListResponseEntity
import com.renterix.xb.widget.MyDividerItemDecoration

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

import app.comment.adapter.ArticleListAdapter
import app.listener.OnRecyclerViewClickListener
import app.config.keys.AppConstants
import app.config.keys.AppConfig
import app.config.keys.NetworkUtil
import app.config.keys.DeviceUtils
import app.config.keys.ActivityRouter
import com.google.gson.Gson
import app.widget.spring.footer.FooterView

/**
 * Acts as the listener for the back button, the SpringView and row taps, all wired up in
 * initViews.
 */
class CollectActivity : BaseActivity(), SpringView.OnFreshListener, OnRecyclerViewClickListener {
    private lateinit var artAdapter: ArticleListAdapter
    private lateinit var openId: String
    /**
     * Typed as Any, so onRecyclerViewClick checks that a row is a DatasBean before reading it.
     */
    private lateinit var artListData: MutableList<Any>// 所有文章列表
    private val TAG = "CollectActivity"
    /**
     * Next page to request, starting at 1. It advances only after an "ok" reply, so after an error
     * the next load-more asks for the same page again.
     */
    private var page = 1
    private var loading = false// a page request is in flight: load-more waits for it
    private val pageSize = "10"// 每页显示 10 篇文章

    /**
     * Any view id other than the toolbar back layout is ignored.
     */
    override fun onClickView(v: View?) {
        val viewId = v?.id
        when (viewId) {
            R.id.tool_bar_back_layout -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.collect_layout)
        initViews()
    }

    private fun initViews() {
        // Read once here and reused for every page request.
        openId = AppConfig.getOpenid()
        artListData = ArrayList()

        val toolbarTitle = findViewById<TextView>(R.id.tool_bar_title)
        toolbarTitle.text = "我的收藏"

        val backLayout = findViewById<LinearLayout>(R.id.tool_bar_back_layout)
        backLayout.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.tool_bar_back_layout).setOnClickListener(this)

        val listView = findViewById<RecyclerView>(R.id.collect_listview)
        listView.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.collect_listview).addItemDecoration(MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        artAdapter = ArticleListAdapter(this, artListData)
        artAdapter.setOnRecyclerViewClickListener(this)
        findViewById<RecyclerView>(R.id.collect_listview).adapter = artAdapter

        val springView = findViewById<SpringView>(R.id.collect_springview)
        // Only the bottom edge gets the pull gesture, so pulling up calls onLoadmore while the
        // FooterView shows progress.
        springView.setGive(SpringView.Give.BOTTOM)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setFooter(FooterView(this))
        springView.setListener(this)

        // The first page loads at once. When offline, only the network error shows, and the list
        // stays empty until a load-more succeeds.
        if (NetworkUtil.isNetworkAvailable()) {
            loadCollectList()
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    /**
     * Does nothing, so no gesture resets page or clears artListData.
     */
    override fun onRefresh() {
    }

    override fun onLoadmore() {
        if (NetworkUtil.isNetworkAvailable()) {
            loadCollectList()
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    private fun loadCollectList() {
        // A call made while a request is pending returns here, so two load-more gestures can
        // neither fetch the same page twice nor skip one.
        if (loading) return
        loading = true
        val request = CollectListRequest(openId, page.toString(), pageSize)
        val baseRequest = BaseRequest(request)

        // The request is wrapped in BaseRequest and sent as JSON in the "jdata" form field, next
        // to the operation type.
        val requestJson = Gson().toJson(baseRequest)
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        // The extra header is added only when AppConfig.isVpnUsed2() returns true.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1")
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.STORE_LIST)
        params.addBodyParameter("jdata", requestJson)

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(s: String?) {
                // A null body makes Gson return null, and then nothing on screen changes;
                // onFinished still clears loading.
                val responseEntity = Gson().fromJson(s, ArticleListResponseEntity::class.java)
                if (responseEntity != null) {
                    mPrint(this@CollectActivity, TAG, "请求收藏列表 成功 $s")
                    if ("ok" == responseEntity.ret) {
                        // page advances before the empty check, so an empty first reply still
                        // moves page from 1 to 2.
                        page++
                        if (artListData.size == 0) {
                            if (responseEntity.datas == null || responseEntity.datas.size == 0) {
                                findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.GONE
                                // Returning skips appendArticles; onFinished still runs
                                // afterwards.
                                return
                            }
                        }

                        findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.VISIBLE

                        appendArticles(responseEntity.datas)
                    } else {
                        // A non-"ok" result shows the empty view only while no page is shown.
                        if (artListData.isEmpty()) {
                            findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.GONE
                        }
                        DeviceUtils.showToastMessage("获取收藏列表失败 ex = " + responseEntity.return_msg)
                    }
                }
            }

            // Existing rows stay on screen and page is unchanged, so the next load-more retries
            // the same page.
            override fun onError(ex: Throwable?, b: Boolean) {
                if (artListData.isEmpty()) {
                    findViewById<LinearLayout>(R.id.collect_no_data_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.collect_data_list_layout).visibility = View.GONE
                }
                mPrint(this@CollectActivity, TAG, "请求收藏列表 失败 ex = " + ex?.message)
            }

            override fun onCancelled(e: Callback.CancelledException?) {

            }

            // xUtils calls this after success, error or cancel, so loading is reset and the footer
            // stops in each case.
            override fun onFinished() {
                loading = false
                findViewById<SpringView>(R.id.collect_springview).onFinishFreshAndLoad()
            }
        })
    }

    private fun appendArticles(dataList: List<ArticleListResponseEntity.DatasBean>?) {
        // A null list leaves the rows and the adapter untouched.
        if (dataList != null) {
            artListData.addAll(dataList)
            artAdapter.notifyDataSetChanged()// 刷新列表
        }
    }

    override fun onRecyclerViewClick(view: View?, position: Int) {
        // Ignores taps outside the loaded rows, for example position 10 when 10 rows are loaded.
        if (position < artListData.size) {
            if (artListData[position] is ArticleListResponseEntity.DatasBean) {
                val artBean = artListData[position] as? ArticleListResponseEntity.DatasBean
                if (artBean != null) {
                    // 将当前选择文章标为已阅读
                    (artListData[position] as ArticleListResponseEntity.DatasBean).isReadOver = true
                    // Redraws only this row, so its read state shows.
                    artAdapter.notifyItemChanged(position)

                    // A null url becomes "", so it is reported as deleted just like an empty one.
                    val url = artBean.art_url ?: ""
                    if ("" == url) {
                        DeviceUtils.showToastMessage("文章已经被删除")
                        return
                    } else if ("1" == "${artBean.art_ad}") {
                        ActivityRouter.openAdUrl(this, url)
                    } else {
                        ActivityRouter.openArticle(this, url)
                    }
                }
            }
        }
    }
}
