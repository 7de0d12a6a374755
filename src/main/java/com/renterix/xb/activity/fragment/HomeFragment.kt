/*
 * Builds the home screen's tabbed article feed. Once its view exists, it reads stored preferences
 * to set up the toolbar icons and their clicks, then asks the server for article categories if the
 * network is available. Each category in the reply becomes one title and one content fragment.
 * These feed a ViewPager and a MagicIndicator tab strip that are bound together, and a grid popup
 * that jumps to the chosen tab. EventBus is registered in onCreate and unregistered in onDestroy,
 * and it delivers the floating icon entity and the sign-in event, which change views only while a
 * view exists.
 */
package com.renterix.xb.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.comment.adapter.ArticlePagerAdapter
import app.comment.adapter.TextListAdapter
import app.listener.OnRecyclerViewClickListener
import com.shared.base.model.HomeFloatEntity
import app.model.UserSignEvent
import app.config.keys.AppConstants
import app.config.keys.AppConfig
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil
import app.config.keys.ActivityRouter
import app.config.keys.PrefsHelper
import com.renterix.xb.R
import com.renterix.xb.activity.main.MainActivity
import com.renterix.xb.base.BaseFragment
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.ZQArticleTypeRequest
import com.renterix.xb.net.response.ZqArticleTitleTypeResponseEntity
import com.renterix.xb.widget.ScaleTransitionPagerTitleView
import com.umeng.analytics.MobclickAgent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Holds no view references. Every view is looked up again through the fragment's view when it is
 * needed.
 */
class HomeFragment : BaseFragment() {

    private val TAG = HomeFragment::class.java.simpleName
    /**
     * Set in onAttach, so it is null before attach. The channel button returns early when it is
     * null, and the popup inflates and sizes its grid with it.
     */
    private var context: Context? = null

    /**
     * Filled by setupChannels in the same order as fragments, so index i names page i. The tab
     * strip, the popup grid and its click handler all rely on that index.
     */
    private var titles: MutableList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Holds the server's displayindex. It is the page selected once the tabs are built.
     */
    private var currentIndex = 0

    /**
     * Stays null when the host is not a MainActivity. Every click handler that opens a screen then
     * does nothing.
     */
    private var mainActivity: MainActivity? = null

    /**
     * Holds the last entity received from EventBus. The floating icon's click listener reads it at
     * tap time, not at registration.
     */
    private var homeFloatEntity: HomeFloatEntity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // as? gives null instead of throwing when the host is some other activity.
        mainActivity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts until onDestroy, not onDestroyView, so events can arrive while view
        // is null. That is why both handlers check view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /*** 显示首页悬浮图标 */
    @Subscribe
    fun onHomeFloatView(entity: HomeFloatEntity) {
        mPrint(this, TAG, "底部菜单::onHomeFloatView::收到了消息")
        this.homeFloatEntity = entity
        // Without a view (not made yet, or gone) the entity is only kept for the icon's click.
        if (this.homeFloatEntity != null && view != null) {
            // The icon is made visible only on the first entity. Later entities just replace the
            // image.
            if (view!!.findViewById<ImageView>(R.id.zq_home_do)
                    .visibility != View.VISIBLE) {
                view!!.findViewById<ImageView>(R.id.zq_home_do).visibility = View.VISIBLE
            }
            // Loading through the application context ties the Glide request to the app's lifetime
            // rather than this fragment's.
            Glide.with(MyApplication.appContext).load(homeFloatEntity!!.picUrl + "").into(
                view!!.findViewById<ImageView>(R.id.zq_home_do)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 是否可用搜索
        if ("1" == PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_SEARCH_FUN_HIDDEN, "0")) {
            // Only the stored value "1" shows search, and the default "0" hides it. INVISIBLE
            // keeps the icon's space in the toolbar.
            view!!.findViewById<ImageView>(R.id.main_toolbar_search)
                .visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.main_toolbar_search)
                .visibility = View.INVISIBLE
        }

        // Read once here and captured by the activity icon's click listener, so a user name stored
        // later is not used until the view is created again.
        val userName: String? = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_LOGIN_USER_NAME, "")
        // A stored 1 means the user has signed in, so the selected icon is shown. userSignFromJs
        // switches to the same icon when the sign-in event arrives later.
        if (PrefsHelper.getInt(MyApplication.appContext, AppConstants.SP_QD_USER_SIGN, 0) == 1) {
            view!!.findViewById<ImageView>(R.id.main_toolbar_lmzq)
                .setImageResource(R.drawable.lmzq_select)
        } else {
            view!!.findViewById<ImageView>(R.id.main_toolbar_lmzq)
                .setImageResource(R.drawable.lmzq)
        }
        // Hiding this icon also uses INVISIBLE, so the toolbar layout does not shift.
        if (AppConfig.isHidden()) {
            view!!.findViewById<ImageView>(R.id.main_toolbar_lmzq)
                .visibility = View.INVISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.main_toolbar_lmzq)
                .visibility = View.VISIBLE
        }

        view!!.findViewById<ImageView>(R.id.main_toolbar_lmzq)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MobclickAgent.onEvent(
                        MyApplication.appContext, AppConstants.HOME_HUODNOG
                    )
                    // With no MainActivity the tap is still counted as an event but opens nothing.
                    if (mainActivity != null) {
                        ActivityRouter.openUrl(
                            mainActivity!!,
                            "" + userName
                        )
                    }
                }
            })

        view!!.findViewById<ImageView>(R.id.zq_home_do)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (homeFloatEntity != null) {
                        val linkUrl: String = homeFloatEntity!!.linkUrl
                        // An empty link makes the icon a plain image, and taps do nothing.
                        if (linkUrl != "" && mainActivity != null) {
                            ActivityRouter.openUrl(
                                mainActivity!!,
                                linkUrl
                            )
                        }
                    }
                }
            })

        view!!.findViewById<ImageView>(R.id.main_toolbar_search)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MobclickAgent.onEvent(
                        MyApplication.appContext, AppConstants.HOME_SOSUO
                    )
                    if (mainActivity != null) {
                        ActivityRouter.openSearch(mainActivity!!)
                    }
                }
            })
        view!!.findViewById<ImageView>(R.id.zq_channel_more)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    MobclickAgent.onEvent(
                        MyApplication.appContext, AppConstants.HOME_MORE_TYPE
                    )
                    // The analytics event is sent first, so a tap without a context is counted but
                    // shows no animation and no popup.
                    if (context == null) return
                    // Flips the arrow from 0 to -180 degrees over 200 ms. The popup's dismiss
                    // listener turns it from 180 back to 0, and -180 and 180 look the same, so the
                    // return has no jump.
                    val objectAnimator = ObjectAnimator.ofFloat(v, "rotationX", 0.0f, -180.0f)
                    objectAnimator.duration = 200
                    val animatorSet = AnimatorSet()
                    animatorSet.play(objectAnimator)
                    animatorSet.start()
                    showChannelPopup()
                }
            })
        // Keeps one page on each side of the current one alive, so neighbouring content fragments
        // are built before the user swipes to them.
        view!!.findViewById<ViewPager>(R.id.zq_viewpager).offscreenPageLimit = 1
        // All three callbacks are empty. The tab strip follows the pager through the listener that
        // ViewPagerHelper.bind adds in setupChannels.
        view!!.findViewById<ViewPager>(R.id.zq_viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }
            })

        // With no network the titles are never requested. The pager stays empty and the channel
        // popup shows its failure toast instead of a list.
        if (NetworkUtil.isNetworkAvailable()) {
            loadArticleTitles()
        }
    }

    /**** 用户签到 */
    @Subscribe
    fun userSignFromJs(entity: UserSignEvent) {
        LogUtil.log(TAG, "用户签到成功 -- 收到了消息")
        // The safe calls make the event a no-op when it comes after the view is gone. The stored
        // sign flag is read only when the view is created.
        view?.findViewById<ImageView>(R.id.main_toolbar_lmzq)
            ?.setImageResource(R.drawable.lmzq_select)
    }

    /** 显示文章分类更多弹窗 */
    private fun showChannelPopup() {
        // The caller has already returned on a null context, so context is non-null here.
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val contentView: View = inflater.inflate(R.layout.layout_channle_popup, null)
        var recyclerView: RecyclerView = contentView.findViewById<RecyclerView>(R.id.popup_channel_rv)
        // Lays out the category names four to a row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        recyclerView.layoutManager = gridLayoutManager
        val popo: PopupWindow = PopupWindow(context)
        popo.setContentView(contentView)
        // Together with the background drawable, focus lets a tap outside or the back key dismiss
        // the popup, which runs the dismiss listener.
        popo.isFocusable = true
        popo.setBackgroundDrawable(context?.resources?.getDrawable(R.color.news_ic_pop_drop_layout))
        popo.width = ViewGroup.LayoutParams.MATCH_PARENT
        popo.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popo.isTouchable = true
        // Drops the popup directly below the tab strip, with no offset, at full width.
        popo.showAsDropDown(view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator), 0, 0)
        // Set after showing, which still works because dismissal can only happen later.
        popo.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val objectAnimator = ObjectAnimator.ofFloat(
                    view!!.findViewById<ImageView>(R.id.zq_channel_more), "rotationX", 180.0f, 0.0f)
                objectAnimator.duration = 200
                val animatorSet = AnimatorSet()
                animatorSet.play(objectAnimator)
                animatorSet.start()
            }
        })
        // An empty titles list means setupChannels has not yet succeeded. The popup is still
        // shown, empty, along with a toast.
        if (titles.size > 0) {
            val textListAdapter: TextListAdapter = TextListAdapter(context!!, titles)
            textListAdapter.setListener(object : OnRecyclerViewClickListener {
                override fun onRecyclerViewClick(v: View?, index: Int) {
                    // Closes the popup first, so its arrow animation runs while the tab and page
                    // change.
                    popo.dismiss()
                    view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator)
                        .onPageSelected(index)
                    view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator)
                        .onPageScrolled(index, 0f, 0)
                    view!!.findViewById<ViewPager>(R.id.zq_viewpager).setCurrentItem(index, false)
                }
            })
            recyclerView.adapter = textListAdapter
        } else {
            DeviceUtils.showToastMessage("获取文章分类失败")
        }
    }

    /***
     * 获取文章标题
     */
    private fun loadArticleTitles() {
        // The stored open id, or "" when none is saved, is the only field given to the request
        // object.
        val signCode: String? = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "")
        ZQArticleTypeRequest(signCode).run {
            // The request is wrapped in BaseRequest, turned into JSON, and sent as the jdata body
            // field next to opttype. The logged URL shows the same data as a query string, but the
            // call is a POST with body parameters.
            val requestBody: BaseRequest<ZQArticleTypeRequest> = BaseRequest(this)
            val requestJson: String = Gson().toJson(requestBody)
            LogUtil.log(TAG, "获取文章标题 url = " + AppUrl.APP_REQUEST_URL + "?opttype=ART_TYPE&jdata=" + requestJson)
            val params: RequestParams = RequestParams(AppUrl.APP_REQUEST_URL)
            params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
            // This extra header is sent only while a VPN is in use.
            if (AppConfig.isVpnUsed2()) {
                params.setHeader("wzreqhk2020", "1")
            }
            params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ART_TYPE)
            params.addBodyParameter("jdata", requestJson)
            x.http().post(params, object : Callback.CommonCallback<String> {
                override fun onFinished() {
                }

                override fun onSuccess(result: String?) {
                    LogUtil.log(TAG, "获取文章标题 result = " + result)
                    val articleTypeResEntity: ZqArticleTitleTypeResponseEntity? = Gson().fromJson(
                        result, ZqArticleTitleTypeResponseEntity::class.java)
                    // Gson returns null for a null or empty body, so such a response builds no
                    // tabs, nor does a reply that comes after the view is gone. Errors are only
                    // logged and never retried.
                    if (articleTypeResEntity != null && articleTypeResEntity.datas != null && view != null) {
                        // 设置分类
                        setupChannels(
                            articleTypeResEntity.displayindex, articleTypeResEntity.datas
                        )
                    }
                }

                override fun onCancelled(cex: Callback.CancelledException?) {
                }

                // Failures are only logged. The pager and tabs stay empty until the view is
                // created again.
                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                    LogUtil.log(TAG, "获取文章标题失败 ex = " + ex?.message)
                }
            })
        }
    }

    /// 设置view pager和标题
    private fun setupChannels(displayIndex: Int, channles: List<ZqArticleTitleTypeResponseEntity.DatasBean>?) {
        // Stored before the list is checked, so an empty reply still changes currentIndex but
        // builds nothing.
        this.currentIndex = displayIndex
        if (channles != null && channles!!.size > 0) {
            // Refills titles and fragments (a new view loads the titles again), one entry per
            // channel in server order; both lists must stay aligned with channles.
            titles.clear()
            fragments.clear()
            for (channel in channles!!) {
                titles.add(channel.art_typename + "")
                // Each page gets its channel's id and name as strings. The "" + prefix makes both
                // values text.
                val fragment: ZQFragmentContent = ZQFragmentContent.newInstance("" + channel.art_typeid, "" + channel.art_typename)
                fragments.add(fragment)
            }
            // childFragmentManager is used because the pages live inside this fragment, not
            // directly in the activity.
            val pagerAdapter: ArticlePagerAdapter =
                ArticlePagerAdapter(childFragmentManager, channles, 0, fragments)
            view!!.findViewById<ViewPager>(R.id.zq_viewpager).adapter = pagerAdapter
            val commonNavigator: CommonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // The tab count comes from titles, which has one entry per page, so the tabs
                    // and pages line up.
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView: ScaleTransitionPagerTitleView =
                        ScaleTransitionPagerTitleView(this@HomeFragment.context)
                    simplePagerTitleView.setNormalColor(Color.parseColor("#575757"))
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#4AA900"))
                    simplePagerTitleView.text = titles.get(index)
                    // Padding is in pixels, 25 on each side of the title.
                    simplePagerTitleView.setPadding(25, 0, 25, 0)
                    simplePagerTitleView.setTextSize(18.0f)
                    simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Each title view captures its own index, so tapping tab 3 moves the
                            // pager to page 3 with smooth scrolling.
                            view!!.findViewById<ViewPager>(R.id.zq_viewpager)
                                .setCurrentItem(index)
                        }
                    })
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator: LinePagerIndicator = LinePagerIndicator(context)
                    linePagerIndicator.setColors(Color.parseColor("#4AA900"))
                    linePagerIndicator.setLineHeight(5.0f)
                    // In wrap-content mode the underline is as wide as the title text, not the
                    // whole tab.
                    linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    return linePagerIndicator
                }

            }
            view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator)
                .navigator = commonNavigator
            // Binding makes the tab strip follow the pager's scrolling and page selection from now
            // on.
            ViewPagerHelper.bind(view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator),
                view!!.findViewById<ViewPager>(R.id.zq_viewpager))

            /// 设置默认展示的界面
            view!!.findViewById<ViewPager>(R.id.zq_viewpager).setCurrentItem(currentIndex, true)
            // ViewPager does not report a page change when the target is already the current page.
            // For example, with displayindex 0 the pager stays on page 0 and sends no callback, so
            // the tab strip is told the selection directly.
            view!!.findViewById<MagicIndicator>(R.id.zq_magic_indicator).onPageSelected(currentIndex)
        }
    }
}
