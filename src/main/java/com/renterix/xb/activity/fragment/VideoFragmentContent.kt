/*
 * Shows one category of video articles in a RecyclerView inside a SpringView, loading pages from
 * the server by POST and handling pull-down refresh, pull-up and scroll-triggered load-more, and
 * item taps. newInstance stores typeId and typeName in the arguments, onCreate reads them along
 * with openId, and onViewCreated builds the list and starts a first refresh 100 ms later.
 * onRefresh, onLoadmore and the scroll listener all go through loadVideos, which sends page,
 * startId and beforeHour. On an ok reply it advances page, stores the next cursors and passes the
 * items to appendData. The loading flag, set by loadVideos and cleared in its callbacks, keeps
 * load-more requests from overlapping, and showToast slides a banner in and out to report refresh
 * results.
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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
import com.umeng.analytics.MobclickAgent

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

import app.comment.adapter.VideoListAdapter
import app.model.RefreshTypeHolder
import app.listener.OnRecyclerViewClickListener
import app.config.keys.AppConstants
import app.config.keys.ActivityRouter
import app.config.keys.AppConfig
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil
import app.config.keys.PrefsHelper
import app.widget.refresh.view.AppArticleListHeader
import app.widget.spring.footer.FooterView
import u5bccu656cu7231u660eu53cbu5f3au6cbb.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u53cbu516cu81eau6587u6b63u81eau6b63
import u5bccu656cu7231u660eu53cbu5f3au6cbb.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u81eau8c10_2
import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u6cbbu81eau5bccu5f3au81ea_2

class VideoFragmentContent : BaseFragment(), SpringView.OnFreshListener, OnRecyclerViewClickListener {

    companion object {
        /**
         * The keys "typeId" and "typeName" must match the ones onCreate reads back. Both values
         * are stored as given.
         */
        fun newInstance(typeId: String, typeName: String): VideoFragmentContent {
            val videoFragmentContent = VideoFragmentContent()
            val args = Bundle()
            args.putString("typeId", typeId)
            args.putString("typeName", typeName)
            videoFragmentContent.arguments = args
            return videoFragmentContent
        }
    }

    private val logTag = "VideoFragmentContent"

    /**
     * Set in onAttach and used as the Context for the layout manager, adapter, header, footer,
     * Glide and animations.
     */
    private var context: Context? = null

    /**
     * Null when the host is not a MainActivity, because of the safe cast in onAttach.
     */
    private var activity: MainActivity? = null

    private var typeId: String? = null

    private var typeName: String? = null

    /**
     * True while a loadVideos request is outstanding. onLoadmore and the idle-scroll listener skip
     * loading while it is set; onRefresh does not check it.
     */
    private var loading: Boolean = false

    /**
     * One-based page number sent with each request. It is set back to 1 by onRefresh,
     * onFreashArticle and onDestroyView, and increases by one after each ok response.
     */
    private var page = 1

    /*
     *  下一页请求的起始id
     */
    private var startId = "0"

    /**
     * Cursor taken from next.last_time in the last ok response, or "0" when that field is null.
     */
    private var beforeHour: String = "0"

    /*
     * 数据源
     */
    private var dataList: MutableList<Any>? = null

    /**
     * Created in onViewCreated with the same dataList reference, so appendData only needs to
     * mutate the list and notify.
     */
    private lateinit var adapter: VideoListAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        this.context = context
        this.activity = context as? MainActivity
    }

    private lateinit var openId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when nothing is stored; the value is sent as openid in
        // every request.
        openId = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "")
        Log.i(logTag, "oncreate 获取 mOpenId = $openId")

        arguments?.let {
            // Missing arguments leave both fields null, while missing keys give empty strings.
            typeId = it.getString("typeId", "")
            typeName = it.getString("typeName", "")
        }

        LogUtil.log(logTag, "id = $typeId , name = $typeName")

        try {
            // Calls 自谐 with this fragment only when 善善谐由友敬强正业 returns false for it, so the call is
            // not repeated for the same instance. Exceptions are printed and swallowed, so
            // onCreate still finishes.
            if (!u81eau8c10_2.正正文().善善谐由友敬强正业(this)) {
                u81eau8c10_2.正正文().自谐(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.log(logTag, "onCreateView")
        return inflater.inflate(R.layout.a86_fragment_video_content, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.i(logTag, "onDestroy $typeName")
        try {
            // Drops Glide's in-memory image cache when the fragment is destroyed.
            Glide.get(context).clearMemory()

            // Mirrors onCreate: 正正文 is called only when 善善谐由友敬强正业 reports true for this fragment.
            if (u81eau8c10_2.正正文().善善谐由友敬强正业(this)) {
                u81eau8c10_2.正正文().正正文(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.log(logTag, "onDestroyView $typeName")
        // The next view starts afresh: page and the startId and beforeHour cursors are reset.
        page = 1
        startId = "0"
        beforeHour = "0"
    }

    @u53cbu516cu81eau6587u6b63u81eau6b63
    fun onFreashArticle(holder: RefreshTypeHolder) {
        // Acts only on holders whose refreashType is "video", and only while the fragment is
        // visible to the user and already has items with the list view present.
        if (holder.refreashType == "video" && userVisibleHint) {
            if ((dataList?.size ?: 0) > 0 && (view?.findViewById(R.id.video_content_listview) as RecyclerView?) != null) {
                (view?.findViewById(R.id.video_content_springview) as SpringView?)?.apply {
                    // Resetting page makes the next request fetch page 1. startId and beforeHour
                    // keep their last values.
                    page = 1
                    (view?.findViewById(R.id.video_content_listview) as RecyclerView?)?.scrollToPosition(0)

                    (view?.findViewById(R.id.video_content_springview) as SpringView?)?.postDelayed({
                        (view?.findViewById(R.id.video_content_springview) as SpringView?)?.callFresh()
                    }, 100)
                }

            }
        }
    }


    override fun onLoadmore() {
        // A load already in flight asks for this page; its onFinished closes the footer.
        if (loading) return
        if (NetworkUtil.isNetworkAvailable()) {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["action"] = "up"
            map["art_type_id"] = typeId.toString()
            MobclickAgent.onEvent(MyApplication.appContext, AppConstants.LIST_UP_VIDEO, map)

            loadVideos(false)
        } else {
            DeviceUtils.showNetworkError()
        }
    }

    /**
     * position indexes dataList directly. The item is marked read and redrawn before the URL
     * check, so an entry with an empty art_url is still shown as read.
     */
    override fun onRecyclerViewClick(view: View?, position: Int) {
        //点击数据项
        if (dataList?.get(position) is ArticleListResponseEntity.DatasBean) {
            (dataList?.get(position) as? ArticleListResponseEntity.DatasBean)?.also {
                //将这条新闻置为已读状态
                (dataList?.get(position) as ArticleListResponseEntity.DatasBean).isReadOver = true
                adapter.notifyItemChanged(position)
                val url: String = it.art_url.toString()
                if ("" == url) {
                    DeviceUtils.showToastMessage("文章已经被删除")
                    return
                }

                // art_ad equal to "1" routes the URL through openAdUrl; every other value,
                // including null printed as "null", goes to openArticle.
                if (it.art_ad.toString() == "1") {
                    ActivityRouter.openAdUrl(activity!!, it.art_url.toString())
                } else {
                    ActivityRouter.openArticle(activity!!, it.art_url.toString())
                }
            }
        }
    }

    /**
     * Called by the SpringView header. When offline it only shows the network error and leaves
     * page unchanged.
     */
    override fun onRefresh() {
        LogUtil.log(logTag, "视频刷新...")

        if (NetworkUtil.isNetworkAvailable()) {
            // Only page is reset. startId and beforeHour still carry the cursors from the last
            // response into the refresh request.
            page = 1

            val map: MutableMap<String, String> = LinkedHashMap()
            map["action"] = "down"
            map["art_type_id"] = typeId.toString()
            MobclickAgent.onEvent(MyApplication.appContext, AppConstants.LIST_DOWN_VIDEO, map)

            loadVideos(true)

        } else {
            DeviceUtils.showNetworkError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.log(logTag, "onViewCreated")

        // A fresh list per view, so items from an earlier view of this fragment are not shown
        // again.
        dataList = ArrayList()

        (view.findViewById(R.id.video_content_springview) as SpringView).also {
            it.setHeader(AppArticleListHeader(context))
            it.setFooter(FooterView(context))
            // BOTH enables pull-down refresh and pull-up load-more. Both gestures report back to
            // this fragment through setListener.
            it.setGive(SpringView.Give.BOTH)
            it.setType(SpringView.Type.FOLLOW)
            it.setListener(this)
        }

        (view.findViewById(R.id.video_content_listview) as RecyclerView).also {
            it.layoutManager = LinearLayoutManager(context)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!loading) {
                            val lastVisibleItemPosition: Int = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                            // Auto-loads when the last visible index is within two of the item
                            // count. For example, with 10 items, index 8 gives |10-8| = 2 and
                            // loads, while index 7 gives 3 and does not.
                            if (Math.abs((dataList?.size ?: 0) - lastVisibleItemPosition) <= 2) {
                                Log.i(logTag, "自动加载更多...")
                                // Setting loading before the request stops later idle events and
                                // onLoadmore from starting a second page load.
                                loading = true
                                val map: MutableMap<String, String> = LinkedHashMap()
                                map["action"] = "up"
                                map["art_type_id"] = typeId.toString()
                                MobclickAgent.onEvent(MyApplication.appContext, AppConstants.LIST_UP_VIDEO, map)

                                loadVideos(false)
                            }
                        } else {
                            Log.i(logTag, "正在加载呢...")
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        // The adapter shares dataList, and its item clicks come back to onRecyclerViewClick.
        adapter = VideoListAdapter(context, dataList)
        adapter.setListener(this)

        (view.findViewById(R.id.video_content_listview) as RecyclerView).also {
            it.adapter = adapter
        }

        // The first refresh runs 100 ms later. It looks the view up again at that point, so
        // nothing happens if the view has already been destroyed.
        Handler().postDelayed({
            (this@VideoFragmentContent.view?.findViewById(R.id.video_content_springview) as SpringView?)?.callFresh()
        }, 100)

    }

    /*
     * 获取视频列表 调用方法
     */
    fun loadVideos(refresh: Boolean) {
        // Set again here because onLoadmore and onRefresh reach loadVideos without setting it
        // themselves.
        loading = true
        val entity = ArtListRequestEntity().also {
            it.page = page.toString()
            // Ten items per page. touch_action below tells the server whether this is a pull-down
            // ("down") or a load-more ("up").
            it.pagesize = "10"
            it.before_hour = "0"
            it.start_id = startId
            it.art_type = "-1"//-1
            it.orderby = "DESC"
            it.video_type = typeId
            it.openid = openId
            it.before_hour = beforeHour
            it.touch_action = if (refresh) {
                "down"
            } else {
                "up"
            }
            it.hot_top = "0"
        }

        val baseRequest = BaseRequest(entity)
        // The u6cbbu81eau5bccu5f3au81ea_2 instance turns the wrapped request into the string sent
        // as jdata. The same class parses the reply in onSuccess.
        val jsonBody = u6cbbu81eau5bccu5f3au81ea_2().善善谐由友敬强正业(baseRequest)

        LogUtil.log(logTag, "获取视频列表 url = ${AppUrl.APP_REQUEST_URL}?opttype=VIDEO_LIST&jdata=$jsonBody")

        val params = RequestParams(AppUrl.APP_REQUEST_URL).also {
            // The extra header is added only when AppConfig.isVpnUsed2() returns true; the
            // HEADER_NAME header is always sent.
            if (AppConfig.isVpnUsed2()) {
                it.setHeader("wzreqhk2020", "1")
            }
            it.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
            it.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.VIDEO_LIST)
            // jsonBody goes out as the jdata body field; the same value is logged above.
            it.addBodyParameter("jdata", jsonBody)
        }

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(logTag, "获取视频列表 result = $result")

                val responseEntity: ArticleListResponseEntity? = u6cbbu81eau5bccu5f3au81ea_2().善善谐由友敬强正业(result, ArticleListResponseEntity::class.java)
                responseEntity?.also {
                    // Only ret equal to "ok" advances page. Every other reply keeps page and the
                    // cursors unchanged, so the same request can be repeated.
                    if (it.ret == "ok") {
                        page += 1

                        if (it.next != null) {
                            // Missing cursor fields fall back to "0", the same value used for a
                            // fresh start.
                            beforeHour = it.next.last_time ?: "0"
                            startId = it.next.start_id ?: "0"
                        } else {
                            Log.i(logTag, "next == null ")
                        }

                        if (it.datas != null) {
                            appendData(refresh, it)
                        } else {
                            // For a refresh, an empty data set shows the "too fast" banner and
                            // hides it again after one second. A load-more failure only logs.
                            if (refresh) {
                                showToast(false, "刷新太快了,休息一下吧")
                                Handler().postDelayed({
                                    showToast(true, "")
                                }, 1000)
                            }
                            Log.i(logTag, "解析失败")
                        }
                    } else {
                        if (refresh) {
                            showToast(false, "刷新太快了,休息一下吧")
                            Handler().postDelayed({
                                showToast(true, "")
                            }, 1000)
                        }
                        Log.i(logTag, "解析失败 ex = ${responseEntity.return_msg}")
                    }
                } ?: {
                    if (refresh) {
                        showToast(false, "刷新太快了,休息一下吧")
                        Handler().postDelayed({
                            showToast(true, "")
                        }, 1000)
                    }
                    Log.i(logTag, "解析失败")
                }.invoke()

                // loading is cleared on every success path. onError and onFinished clear it too.
                loading = false
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(logTag, "获取视频列表 失败 ex = ${ex?.message}")
                if (refresh) {
                    showToast(false, "刷新太快了,休息一下吧")
                    Handler().postDelayed({
                        showToast(true, "")
                    }, 1000)
                }
                loading = false
            }

            override fun onFinished() {
                (view?.findViewById(R.id.video_content_springview) as SpringView?)?.onFinishFreshAndLoad()
                loading = false
            }
        })
    }

    /**
     * For a refresh, the new items go in at index 0, so 3 new items ahead of 10 old ones take
     * positions 0–2. For a load-more, they are added at the end. Does nothing when datas is null.
     */
    fun appendData(refresh: Boolean, responseEntity: ArticleListResponseEntity) {
        responseEntity.datas?.also {
            if (refresh) {
                // The count shown is the number of items just received, not the list size.
                showToast(false, "系统推荐了" + responseEntity.datas.size + "条更新")
                Handler().postDelayed({ showToast(true, "") }, 1000)

                dataList?.addAll(0, responseEntity.datas)

                adapter.notifyDataSetChanged()
            } else {
                dataList?.addAll(responseEntity.datas)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /*
  * 通过照射动画显示弹框
  */
    fun showToast(hide: Boolean, message: String) {
        (view?.findViewById(R.id.video_content_engine_toast) as TextView?)?.also {
            // The text is set before either animation. A hide call passes "", so the banner is
            // blank while it shrinks.
            it.text = message
        }

        val valueAnimator: ValueAnimator
        // Showing fades the TextView in and grows its height from 0 to 35 dp in 120 ms. Hiding
        // shrinks it from 35 dp to 0 in 500 ms. Callers pair a show with a hide posted 1000 ms
        // later.
        if (!hide) {
            val animation: Animation? = AnimationUtils.loadAnimation(context, R.anim.a86_anim_alpha_in)
            (view?.findViewById(R.id.video_content_engine_toast) as TextView?)?.startAnimation(animation)
            valueAnimator = ValueAnimator.ofInt(0, DeviceUtils.dpToPx(35f))
            // 动画时长
            valueAnimator.setDuration(120)
        } else {
            // 属性动画
            valueAnimator = ValueAnimator.ofInt(DeviceUtils.dpToPx(35f), 0)
            // 动画的持续时间，执行多久？
            valueAnimator.setDuration(500)
        }


        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                //得到当前的高度
                val currentHeight: Int? = animation?.animatedValue as? Int

                //把当前的高度换成布局效果里面
                (view?.findViewById(R.id.video_content_engine_toast) as TextView?)?.also {
                    it.layoutParams?.apply {
                        // Each frame writes the animated height into the existing layout params. A
                        // missing value becomes 0, and requestLayout then applies the new height.
                        this.height = currentHeight ?: 0
                    }
                }

                (view?.findViewById(R.id.video_content_engine_toast) as TextView?)?.requestLayout()
            }
        })

        valueAnimator.start()
    }

}
