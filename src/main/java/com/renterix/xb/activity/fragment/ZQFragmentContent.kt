/*
 * Shows one category's article list in a pull-to-refresh RecyclerView and pages through it from
 * the server. onViewCreated wires a SpringView header and footer, the list and its adapter over
 * the datas list. Lazy load, pull-down, pull-up, stopping a scroll near the end and a matching
 * EventBus RefreshTypeHolder event all lead to loadArticles. On an "ok" reply it advances page,
 * startId and beforeHour for the next request and passes items to addArticles, which puts them at
 * the front on refresh and at the end otherwise. canLoadMore is shared by the scroll listener,
 * onLoadmore and the request callbacks so that only one load runs at a time.
 */
package com.renterix.xb.activity.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.liaoinstan.springview.widget.SpringView
import com.renterix.xb.R
import com.renterix.xb.activity.main.MainActivity
import com.renterix.xb.base.BaseFragment
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.ArtListRequestEntity
import com.renterix.xb.net.response.ArticleListResponseEntity
import com.renterix.xb.widget.MyDividerItemDecoration
import com.umeng.analytics.MobclickAgent
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import app.comment.adapter.ArticleListAdapter
import app.widget.refresh.view.AppArticleListHeader
import org.greenrobot.eventbus.EventBus
import app.widget.spring.footer.FooterView
import org.greenrobot.eventbus.Subscribe
import com.google.gson.Gson
import app.config.keys.AppConstants
import app.config.keys.AppConfig
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil
import app.config.keys.ActivityRouter
import app.config.keys.PrefsHelper
import app.listener.OnRecyclerViewClickListener
import app.model.RefreshTypeHolder

/**
 * Acts as its own SpringView listener (onRefresh, onLoadmore) and as the adapter's click listener,
 * so all three gestures arrive in this class.
 */
class ZQFragmentContent : BaseFragment(), SpringView.OnFreshListener, OnRecyclerViewClickListener {
    private val TAG = "ZQFragmentContent"

    private var typeId: String? = null      // 类型id

    var typeName: String? = null     // 类型名字

    /**
     * Sent as the page parameter. It is reset to 1 before each refresh and in onDestroyView, and
     * goes up by one after every "ok" reply, even one with no items.
     */
    private var page: Int = 1   // 加载页数

    /**
     * 判断是否可以加载更多
     */
    private var canLoadMore = true

    /**
     * 用于请求参数
     */
    private var startId = "0"

    /**
     * startId and beforeHour are paging cursors taken from the last "ok" reply's next block. Every
     * request sends them, they fall back to "0" when the reply leaves them null, and onDestroyView
     * resets both to "0".
     */
    private var beforeHour = "0"

    /**
     * Null until onViewCreated, so the size checks treat null as 0. Items are typed Any, and the
     * click handler acts only on DatasBean entries.
     */
    private var datas: MutableList<Any>? = null

    /**
     * Set only when the host is a MainActivity. onRecyclerViewClick dereferences it with !!, so
     * opening an article needs that host.
     */
    private var activity: MainActivity? = null

    /**
     * Assigned in onCreate from preferences with an empty default and sent as openid, so
     * loadArticles relies on onCreate having run.
     */
    lateinit var openId: String

    /**
     * Created in onViewCreated. addArticles and the click handler notify it, so both need the view
     * to exist first.
     */
    lateinit var adapter: ArticleListAdapter

    /**
     * Context kept from onAttach, used for the header, footer, layout manager, adapter, animations
     * and Glide.
     */
    private var context2: Context? = null

    companion object {
        /**
         * 获取实例
         *
         * @param typeId 类型id
         * @param typeName 类型名字
         */
        fun newInstance(typeId: String, typeName: String): ZQFragmentContent {
            val fragment = ZQFragmentContent()
            val bundle = Bundle()
            // onCreate reads these keys back with a "" default. Without newInstance the arguments
            // are null, and typeId and typeName stay null.
            bundle.putString("typeId", typeId)
            bundle.putString("typeName", typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.context2 = context
        // Any other host leaves activity null.
        activity = if (context is MainActivity) context else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openId = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "")
        Log.i(TAG, "oncreate 获取 mOpenId = $openId")

        this.typeId = arguments?.getString("typeId", "")
        this.typeName = arguments?.getString("typeName", "")

        LogUtil.log(TAG, "id = $typeId , name = $typeName")
        // EventBus注册
        try {
            // The isRegistered check stops a second registration. onDestroy removes it, so events
            // can arrive from onCreate until onDestroy, even while no view exists.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 布局资源
        return inflater.inflate(R.layout.fragment_zq_content, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy $typeName")
        // EventBus解注册
        try {
            // Clears the memory cache of the shared Glide instance. A failure here is caught by
            // the same handler as the unregister call.
            Glide.get(context2).clearMemory()
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.log(TAG, "onDestroyView $typeName")
        // A view created later starts again from page 1 with "0" cursors. isFirstLoadData, which
        // onLazyLoadData sets to true, is cleared here.
        page = 1
        startId = "0"
        beforeHour = "0"
        isFirstLoadData = false
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * 刷新新闻事件
     */
    @Subscribe
    fun onFreashArticle(entity: RefreshTypeHolder) {
        // Reacts only to "article" events and only while userVisibleHint is true. It also needs at
        // least one loaded item and both views present.
        if (entity.refreashType == "article" && this.userVisibleHint) {
            if ((datas?.size ?: 0) > 0
                    && view?.findViewById<RecyclerView>(R.id.zq_content_listview) != null
                    && view?.findViewById<SpringView>(R.id.zq_content_springview) != null) {
                page = 1
                view?.findViewById<RecyclerView>(R.id.zq_content_listview)?.scrollToPosition(0)

                // After jumping to the top, callFresh runs 100 ms later on the SpringView. That
                // starts the header refresh, which reaches onRefresh through the listener set in
                // onViewCreated.
                view?.findViewById<SpringView>(R.id.zq_content_springview)?.postDelayed(
                        {
                            view?.findViewById<SpringView>(R.id.zq_content_springview)?.callFresh()
                        }
                        , 100)
            }
        }
    }

    override fun onLazyLoadData() {
        super.onLazyLoadData()
        isFirstLoadData = true
        LogUtil.log(TAG, "onLazyLoadData -- $typeName - 是否可见 = ${this.userVisibleHint}")
        // The null check after the 100 ms delay skips the refresh if no view is attached by then.
        Handler().postDelayed({

            if (view?.findViewById<SpringView>(R.id.zq_content_springview) != null) {
                view?.findViewById<SpringView>(R.id.zq_content_springview)?.callFresh()
            }
        }, 100)
    }

    override fun onLoadmore() {
        // A load already in flight asks for this page; its onFinished closes the footer.
        if (!canLoadMore) return
        // Logs an "up" analytics event with the category id before asking for the next page. With
        // no network only the error message is shown.
        if (NetworkUtil.isNetworkAvailable()) {
            val statisMap = LinkedHashMap<String, String>()
            statisMap.put("action", "up")
            statisMap.put("art_type_id", typeId.toString())
            MobclickAgent.onEvent(MyApplication.appContext, AppConstants.LIST_UP_HOME, statisMap)
            loadArticles(false)
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    override fun onRecyclerViewClick(view: View?, position: Int) {
        Log.i(TAG, "点击了 - ${position}")
        // Entries that are not DatasBean are ignored. The row is marked read and redrawn before
        // the URL check, so an article with an empty URL still shows as read.
        if (datas?.get(position) is ArticleListResponseEntity.DatasBean) {
            val bean = datas?.get(position) as? ArticleListResponseEntity.DatasBean
            if (bean != null) {
                (datas?.get(position) as ArticleListResponseEntity.DatasBean).setReadOver(true)
                adapter.notifyItemChanged(position)

                val url = bean.art_url.toString()
                if ("" == url) {
                    DeviceUtils.showToastMessage("文章已经被删除")
                    return
                }
                // An art_ad of "1" opens the link through the ad route, and any other value opens
                // it as an article.
                if (bean.art_ad.toString() == "1") {
                    ActivityRouter.openAdUrl(activity!!, url)
                } else {
                    ActivityRouter.openArticle(activity!!, url)
                }

            }
        }
    }

    override fun onRefresh() {
        if (NetworkUtil.isNetworkAvailable()) {
            // A refresh restarts at page 1 but keeps startId and beforeHour, so the server gets
            // the latest cursors together with the "down" action.
            page = 1
            val statisMap = LinkedHashMap<String, String>()
            statisMap.put("action", "down")
            statisMap.put("art_type_id", typeId.toString())
            MobclickAgent.onEvent(MyApplication.appContext, AppConstants.LIST_DOWN_HOME, statisMap)
            loadArticles(true)
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a new empty list, which the adapter built below receives.
        this.datas = ArrayList()
        val springView = view.findViewById<SpringView>(R.id.zq_content_springview)
        springView.setHeader(AppArticleListHeader(this.context2))
        springView.setFooter(FooterView(this.context2))
        // BOTH lets a pull-down call onRefresh and a pull-up call onLoadmore.
        springView.setGive(SpringView.Give.BOTH)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setListener(this)

        view.findViewById<RecyclerView>(R.id.zq_content_listview).layoutManager = LinearLayoutManager(this.context2)
        view.findViewById<RecyclerView>(R.id.zq_content_listview).addItemDecoration(MyDividerItemDecoration(this.context2, LinearLayout.VERTICAL))
        view.findViewById<RecyclerView>(R.id.zq_content_listview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops near the end, the next page loads. With 20 items and a last
                // visible position of 18, |20 - 18| = 2 starts a load, but position 17 does not.
                // An empty list with no visible row gives |0 - (-1)| = 1, so it loads as well.
                if (canLoadMore) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItemPosition = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

                        if (Math.abs((datas?.size ?: 0) - (lastVisibleItemPosition ?: 0)) <= 2) {
                            canLoadMore = false
                            Log.i(TAG, "自动加载更多...")
                            val statisMap = LinkedHashMap<String, String>()
                            statisMap.put("action", "up")
                            statisMap.put("art_type_id", typeId.toString())
                            MobclickAgent.onEvent(MyApplication.appContext, AppConstants.LIST_UP_HOME, statisMap)
                            loadArticles(false)
                        }
                    }
                } else {
                    Log.i(TAG, "正在加载呢...")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // addArticles changes datas and then calls notifyDataSetChanged on this adapter.
        adapter = ArticleListAdapter(this.context2, datas)
        adapter.setOnRecyclerViewClickListener(this)
        view.findViewById<RecyclerView>(R.id.zq_content_listview).adapter = adapter
    }

    /**
     * 添加文章
     *
     * @param isRefresh      是否是刷新
     * @param bean           文章列表数据
     */
    private fun addArticles(isRefresh: Boolean, bean: ArticleListResponseEntity) {
        // A reply with no datas changes nothing. Nothing is ever removed, so the list keeps
        // growing with each load.
        if (bean.datas != null) {

            // On refresh the new items go to the front. With 10 old items and 5 new ones, the new
            // ones take positions 0 to 4 and the old ones move to 5 to 14. The banner shows the
            // count and hides after 1000 ms.
            if (isRefresh) {
                showToast(false, "系统推荐了" + bean.datas.size + "条更新")
                val handler = Handler()
                handler.postDelayed({ showToast(true, "") }, 1000)
                datas?.addAll(0, bean.datas)
                adapter.notifyDataSetChanged()
            } else {
                datas?.addAll(bean.datas)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 展示或隐藏列表顶部的提示
     *
     * @param isHide      是否是View隐藏的动画,默认是View出来的动画
     * @param msg         提示文字
     */
    private fun showToast(isHide: Boolean, msg: String) {
        // Sets the text first, so hiding with "" clears the banner before it shrinks. Showing
        // grows the height from 0 to 35 dp in 120 ms and also plays engine_toast_in. Hiding
        // shrinks it from 35 dp to 0 in 500 ms. Without a view, nothing happens.
        view?.findViewById<TextView>(R.id.zq_content_engine_toast)?.text = msg
        var valueAnimator: ValueAnimator? = null
        if (!isHide) {
            // 提示出现时的动画资源
            val inAnimation = AnimationUtils.loadAnimation(this.context2, R.anim.engine_toast_in)
            view?.findViewById<TextView>(R.id.zq_content_engine_toast)?.startAnimation(inAnimation)
            valueAnimator = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(35f))
            valueAnimator?.duration = 120
        } else {
            valueAnimator = ValueAnimator.ofInt(DeviceUtils.dpToPx(35f), 0)
            valueAnimator?.duration = 500
        }
        valueAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // A value that is not an Int falls back to a height of 0.
                val h = animation?.animatedValue as? Int ?: 0
                view?.findViewById<TextView>(R.id.zq_content_engine_toast)?.layoutParams?.height = h
                view?.findViewById<TextView>(R.id.zq_content_engine_toast)?.requestLayout()
            }
        })
        valueAnimator?.start()
    }

    /**
     * 加载文章数据
     *
     * @param isRefresh        是否是刷新
     */
    private fun loadArticles(isRefresh: Boolean) {
        // Clearing this before the request blocks the scroll listener and onLoadmore from starting
        // a second load while one is in flight. onError, onSuccess and onFinished each set it back
        // to true.
        canLoadMore = false
        val entity = ArtListRequestEntity()
        entity.setPage(page.toString())
        entity.setPagesize("10")
        entity.setBefore_hour("0")

        entity.setStart_id(startId)
        entity.setArt_type(typeId)
        entity.setOrderby("DESC")
        entity.setVideo_type("-1")
        entity.setOpenid(openId)
        // start_id and before_hour carry the cursors from the previous "ok" reply, and pagesize is
        // fixed at 10.
        entity.setBefore_hour(beforeHour)

        // The touch action matches the analytics action: "down" for a refresh and "up" for more
        // pages.
        if (isRefresh) {
            entity.setTouch_action("down")
        } else {
            entity.setTouch_action("up")
        }
        entity.setHot_top("0")
        // The entity is wrapped in BaseRequest and turned into JSON with Gson. The JSON is sent as
        // the jdata body field, next to the opttype field.
        val request = BaseRequest<Any>(entity)

        val jsonBody = Gson().toJson(request)

        LogUtil.log(TAG, "获取文章列表 url = ${AppUrl.APP_REQUEST_URL}?opttype=ART_LIST&jdata=$jsonBody")

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        // The extra header is sent only while a VPN is in use. The fixed header and body key below
        // are always sent.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1")
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ART_LIST)
        params.addBodyParameter("jdata", jsonBody)
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onCancelled(cex: Callback.CancelledException?) {}

            // On a failed refresh the throttle message shows for 1000 ms. A failed load-more only
            // logs, and onFinished then closes the footer.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Log.i(TAG, "加载文章列表失败 ex = ${ex?.message}")
                if (isRefresh) {
                    showToast(false, "刷新太快了,休息一下吧")
                    val handler = Handler()
                    handler.postDelayed({ showToast(true, "") }, 1000)
                }
                canLoadMore = true
            }

            override fun onSuccess(result: String?) {
                LogUtil.log(TAG, "加载文章列表 result = $result")
                // Gson returns null for a null or empty reply, which falls through to the last
                // branch.
                val bean = Gson().fromJson(result, ArticleListResponseEntity::class.java)
                if (bean != null) {
                    if (bean.ret == "ok") {
                        // The page goes up as soon as ret is "ok", before the datas check, so an
                        // "ok" reply without items still moves on a page.
                        page++
                        if (bean.next != null) {
                            // Missing cursor fields become "0". Without a next block the previous
                            // cursors are kept.
                            beforeHour = bean.next.last_time ?: "0"
                            startId = bean.next.start_id ?: "0"
                        } else {
                            Log.i(TAG, "next == null ")
                        }
                        if (bean.datas != null) {
                            addArticles(isRefresh, bean)
                        } else {
                            if (isRefresh) {
                                showToast(false, "刷新太快了,休息一下吧")
                                val handler = Handler()
                                handler.postDelayed({ showToast(true, "") }, 1000)
                            }
                            Log.i(TAG, "解析失败")
                        }
                    } else {
                        if (isRefresh) {
                            showToast(false, "刷新太快了,休息一下吧")
                            val handler = Handler()
                            handler.postDelayed({ showToast(true, "") }, 1000)
                        }
                        Log.i(TAG, "解析失败 ex = " + bean.return_msg)
                    }
                } else {
                    if (isRefresh) {
                        showToast(false, "刷新太快了,休息一下吧")
                        val handler = Handler()
                        handler.postDelayed({ showToast(true, "") }, 1000)
                    }
                    Log.i(TAG, "解析失败")
                }
                canLoadMore = true
            }

            // Closes the header and the footer together. Runs after success, error or cancel, so
            // canLoadMore ends up true whichever way the request ended, including a cancel, whose
            // own handler does nothing.
            override fun onFinished() {
                Log.i(TAG, "加载数据完成 -- ")
                view?.findViewById<SpringView>(R.id.zq_content_springview)?.onFinishFreshAndLoad()
                canLoadMore = true
            }
        })
    }
}
