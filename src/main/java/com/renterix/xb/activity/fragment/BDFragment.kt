/*
 * Builds a ranking screen whose tabs come from the server: once the view exists and a network is
 * available, it posts a request carrying the stored user id, and a parsed reply becomes a
 * ViewPager of article pages plus a MagicIndicator tab bar bound to it, both moved to the reply's
 * display index. The first tab differs from the rest: tapping it selects page 0, turns its arrow
 * image and opens a popup grid of that tab's sub-categories, and picking one sets the tab text and
 * later posts a ChannelSelectEvent on EventBus. The titles, subTitles and subTypeIds lists are
 * shared state that setupTabs fills and that the navigator adapter and the popup read, so
 * setupTabs has to run before either is used.
 */
package com.renterix.xb.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.comment.adapter.ArticlePagerAdapter
import app.comment.adapter.TextListAdapter
import app.config.keys.AppConstants
import app.config.keys.AppConfig
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil
import app.config.keys.PrefsHelper
import app.config.keys.DeviceUtils
import app.listener.OnRecyclerViewClickListener
import app.comment.adapter.model.ChannelSelectEvent
import com.google.gson.Gson
import com.renterix.xb.R
import com.renterix.xb.base.BaseFragment
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.ZQArticleTypeRequest
import com.renterix.xb.net.response.ZqArticleTitleTypeResponseEntity
import com.renterix.xb.widget.BDMagIcindicatorPageTitleView
import org.greenrobot.eventbus.EventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class BDFragment : BaseFragment() {

    /**
     * Tag passed to every LogUtil.log call in this class.
     */
    private val logTag = "BDFragment"

    /**
     * Tab labels, one per top-level category in the order the server sent them; the navigator
     * adapter reads them by index.
     */
    private var titles: MutableList<String> = ArrayList()

    /**
     * Labels of the first category's children, shown in the popup grid.
     */
    private var subTitles: MutableList<String> = ArrayList()
    /**
     * Ids matching subTitles by index: entry i in both lists is the same child, and the popup
     * click handler relies on that pairing.
     */
    private var subTypeIds: MutableList<String> = ArrayList()

    /**
     * Set in onAttach and used to build the navigator, the title views and the popup; it is null
     * until the fragment is attached.
     */
    private var attachedContext: Context? = null
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_bd, container, false)
    }

    /**
     * Offline, loadTitles is not called, so the tab bar and pager stay empty; nothing in this
     * class tries again later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvTitle = this.requireView().findViewById<TextView>(R.id.tool_bar_title)
        tvTitle.text = "榜单"

        if (NetworkUtil.isNetworkAvailable()) {
            loadTitles()
        }
    }

    private fun loadTitles() {

        // An empty string is used when no id is stored, and the request is still sent.
        val userId = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "")
        val requestBody = ZQArticleTypeRequest(userId)
        val baseRequest = BaseRequest(requestBody)

        // The whole wrapped request is serialized once and sent as the jdata body parameter next
        // to the opttype parameter.
        val JsonData = Gson().toJson(baseRequest)

        LogUtil.log(logTag, "获取文章标题 url = " + AppUrl.APP_REQUEST_URL + "?opttype=" + "ART_TYPE_TOP" + "&jdata=" + JsonData)

        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)

        // The extra header is added only when AppConfig.isVpnUsed2() returns true.
        if (AppConfig.isVpnUsed2())
            params.setHeader("wzreqhk2020", "1")

        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ART_TYPE_TOP)
        params.addBodyParameter("jdata", JsonData)

        // Only onSuccess and onError act; cancellation and completion do nothing.
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(logTag, "获取榜单标题 result = " + result)
                val entity = Gson().fromJson(result, ZqArticleTitleTypeResponseEntity::class.java)

                // A result that fails to parse or has no datas leaves the tabs unset, as does a
                // reply that comes after the view is gone; errors are only logged.
                if (entity != null && entity.datas != null && view != null) {
                    setupTabs(entity.displayindex, entity.datas)
                }

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(logTag, "获取文章标题失败 ex = " + ex?.message)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onFinished() {

            }
        })
    }

    /**
     * Returns at once on a null or empty list, leaving any earlier tabs in place. Example: three
     * categories, the first with two children, give three titles, two subTitles, two subTypeIds
     * and adjust mode on, since 3 < 5.
     */
    private fun setupTabs(displayindex: Int, titleList: List<ZqArticleTitleTypeResponseEntity.DatasBean>?) {

        if (titleList == null || titleList.size <= 0) return

        // A new view loads the titles again, so the lists are refilled, not appended to.
        titles.clear()
        subTitles.clear()
        subTypeIds.clear()
        var position = 0

        for (item in titleList) {

            // sub-categories of the first tab feed the channel popup
            if (position == 0 && titleList[position].children != null) {
                for (item in titleList[position].children) {
                    subTitles.add(item.art_typename + "")
                    subTypeIds.add(item.art_typeid.toString())
                }
            }

            this.titles.add(item.art_typename + "")
            ++position
        }

        // The pager gets the full titleList, so its page count matches the titles list.
        val adapter = ArticlePagerAdapter(this.childFragmentManager, titleList, 2)
        val viewPager = this.requireView().findViewById<ViewPager>(R.id.bd_viewpager)
        viewPager.adapter = adapter

        val commonNavigator = CommonNavigator(attachedContext)
        // With fewer than five tabs the titles share the bar's width; with five or more the bar
        // scrolls.
        commonNavigator.setAdjustMode(titleList.size < 5)
        commonNavigator.setFollowTouch(false)

        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // titles holds exactly one entry per item in titleList, so the bar and the
                // pager agree.
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = BDMagIcindicatorPageTitleView(attachedContext)
                simplePagerTitleView.setTitleViewText(titles[index])
                simplePagerTitleView.setTitleNormalColor(Color.parseColor("#575757"))
                simplePagerTitleView.setTitleSelectColor(Color.parseColor("#D95955"))
                simplePagerTitleView.setTextViewFontSize(16f)
                simplePagerTitleView.setPadding(25, 0, 25, 0)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        // Tab 0 opens the popup on every tap, even when already selected; other
                        // tabs only switch the page.
                        if (index == 0) {
                            val viewPager = this@BDFragment.requireView().findViewById<ViewPager>(R.id.bd_viewpager)
                            viewPager.setCurrentItem(0)
                            val magicIndicator = this@BDFragment.requireView().findViewById<MagicIndicator>(R.id.bd_magic_indicator)
                            magicIndicator.文由友谐敬(0)
                            // Turns the arrow from 0 to -180 degrees about the X axis over 200 ms;
                            // the popup's dismiss listener turns it back.
                            val animator = ObjectAnimator.ofFloat(simplePagerTitleView.getmTitleMoreImageView(), "rotationX", 0f, -180f)
                            animator.duration = 200L
                            val set = AnimatorSet()
                            set.play(animator)
                            set.start()

                            showTypePopup(simplePagerTitleView.getmTitleMoreImageView(), simplePagerTitleView.getmTitleView())
                        } else {
                            val viewPager = this@BDFragment.requireView().findViewById<ViewPager>(R.id.bd_viewpager)
                            viewPager.setCurrentItem(index)
                        }

                    }
                })

                // Only the first tab shows the extra image, matching the only tab that opens a
                // popup.
                simplePagerTitleView.isNeedShowMoreImage(index == 0)

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#D95955"))
                indicator.setLineHeight(5f)
                // The line under the selected title spans that title view's full width.
                indicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                return indicator
            }
        })


        val magicIndicator = this.requireView().findViewById<MagicIndicator>(R.id.bd_magic_indicator)
        magicIndicator.setNavigator(commonNavigator)

        // Binding forwards the pager's scroll and page changes to the indicator, so swiping moves
        // the tab bar too.
        ViewPagerHelper.bind(this.requireView().findViewById<MagicIndicator>(R.id.bd_magic_indicator), this.requireView().findViewById<ViewPager>(R.id.bd_viewpager))

        // Smooth-scrolls to the server's chosen tab; for example, displayindex 2 with three tabs
        // selects the third.
        this.requireView().findViewById<ViewPager>(R.id.bd_viewpager).setCurrentItem(displayindex, true)

        this.requireView().findViewById<MagicIndicator>(R.id.bd_magic_indicator).文由友谐敬(displayindex)

    }

    /**
     * view is the arrow image turned back on dismiss, tv the first tab's text that a pick
     * replaces; with no sub-categories only a toast is shown.
     */
    private fun showTypePopup(view: ImageView, tv: TextView?) {

        if (subTitles.size <= 0 || subTypeIds.size <= 0) {
            DeviceUtils.showToastMessage("获取文章分类失败")
            return
        }

        val inflater = LayoutInflater.from(attachedContext)
        val recommendView = inflater.inflate(R.layout.layout_channel_select, null)
        val recyclerView = recommendView.findViewById<RecyclerView>(R.id.rv_channel_select)
        // Sub-categories are laid out four per row.
        val layoutManager = GridLayoutManager(attachedContext, 4)
        recyclerView.layoutManager = layoutManager
        val mPopupWindow = PopupWindow(attachedContext)
        mPopupWindow.contentView = recommendView
        // Being focusable with a background set, the popup closes on a touch outside it or on
        // back, which fires the dismiss listener.
        mPopupWindow.isFocusable = true
        val drawable = attachedContext?.resources?.getDrawable(R.color.recommend_window_background)
        mPopupWindow.setBackgroundDrawable(drawable)
        mPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow.isTouchable = true
        // Drops down directly below the tab bar at full width.
        mPopupWindow.showAsDropDown(this.requireView().findViewById<MagicIndicator>(R.id.bd_magic_indicator), 0, 0)

        // Runs on every dismissal, including the one after a pick, so the arrow always returns to
        // 0 degrees.
        mPopupWindow.setOnDismissListener {
            val animator = ObjectAnimator.ofFloat(view, "rotationX", 180f, 0f)
            animator.duration = 200L
            val set = AnimatorSet()
            set.play(animator)
            set.start()

        }

        val adapter = TextListAdapter(attachedContext, subTitles)
        adapter.setListener(object : OnRecyclerViewClickListener {
            // position indexes both subTitles and subTypeIds, which setupTabs filled in step.
            override fun onRecyclerViewClick(v: View?, position: Int) {
                mPopupWindow.dismiss()

                LogUtil.log(logTag, "当前点击了 " + subTitles[position])

                tv?.text = subTitles[position]

                // The event goes out 100 ms after the popup is dismissed and the tab text updated,
                // via a Handler on the current thread's looper.
                Handler().postDelayed({
                    EventBus.getDefault().post(ChannelSelectEvent(subTypeIds[position], subTitles[position]))
                }, 100)

            }
        })
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The support library 28 Fragment has no requireView(): the view, which exists from onViewCreated. */
    private fun requireView(): View = view ?: throw IllegalStateException("BDFragment has no view")
}
