/*
 * Shows video article categories as swipeable pages under a tab strip, with a popup grid for
 * jumping to any category. When the view is created, and only if the network is up, it posts a
 * category request. A successful reply flows into setupPager, which fills titles, attaches the
 * page adapter and indicator, and opens the page the reply names. The popup lists the same titles,
 * so it only works after that reply has been handled. The context comes from onAttach and is
 * shared by the popup and the tab strip.
 */
package com.renterix.xb.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.renterix.xb.R
import com.renterix.xb.base.BaseFragment
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.ZQArticleTypeRequest
import com.renterix.xb.net.response.ZqArticleTitleTypeResponseEntity
import com.renterix.xb.widget.ScaleTransitionPagerTitleView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_video.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import app.comment.adapter.ArticlePagerAdapter
import app.comment.adapter.TextListAdapter
import app.listener.OnRecyclerViewClickListener
import app.config.keys.AppConstants
import app.config.keys.PrefsHelper
import app.config.keys.LogUtil
import app.config.keys.AppConfig
import app.config.keys.NetworkUtil
import app.config.keys.DeviceUtils
import com.google.gson.Gson

class VideoFragment : BaseFragment() {

    /**
     * Tag passed to LogUtil for the request and reply logs.
     */
    private val logTag = "VideoFragment"

    /**
     * Refilled in response order by setupPager, so titles[i] labels page i. It stays empty until
     * a title request succeeds.
     */
    private val titles = mutableListOf<String>()

    /**
     * Set in onAttach and not cleared here; the popup, its grid and the tab strip are all built
     * from it.
     */
    private var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps one page on each side of the current one alive; other category pages may be torn
        // down as the user swipes.
        video_view_pager.offscreenPageLimit = 1

        // Records an analytics event on every tap, but only with a context does it flip the arrow
        // 0 to -180 degrees on X over 200 ms and open the popup.
        video_more_type_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(MyApplication.appContext, AppConstants.VIDEO_MORE_TYPE)
                if (mContext != null) {
                    val animator = ObjectAnimator.ofFloat(video_more_type_image, "rotationX", 0f, -180f)
                    animator.duration = 200
                    val set = AnimatorSet()
                    set.play(animator)
                    set.start()

                    showTypePopup()
                }
            }

        })

        // With no network, no request is sent, so the pager keeps no adapter and the popup only
        // shows its failure toast.
        if (NetworkUtil.isNetworkAvailable()) {
            loadVideoTitles()
        }
    }

    /**
     * Builds a new full-width PopupWindow on each call, holding a four-column grid of category
     * names dropped just below the tab strip.
     */
    private fun showTypePopup() {
        val layoutInflater = LayoutInflater.from(mContext)

        val typeView = layoutInflater.inflate(R.layout.popup_type_list_view, null)
        val typeRecyclerView = typeView.findViewById<RecyclerView>(R.id.popup_type_list_recycler_view)
        typeRecyclerView.layoutManager = GridLayoutManager(mContext, 4)

        val popupWindow = PopupWindow(mContext)
        popupWindow.contentView = typeView
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(mContext?.resources?.getDrawable(R.color.colorTranslateBack))
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true

        popupWindow.showAsDropDown(video_magic_indicator, 0, 0)

        // Whatever closes the popup, this turns the arrow back to 0 degrees over 200 ms.
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val animator = ObjectAnimator.ofFloat(video_more_type_image, "rotationX", 180f, 0f)
                animator.duration = 200
                val set = AnimatorSet()
                set.play(animator)
                set.start()
            }
        })

        // With no titles loaded the popup still opens but its grid stays empty, and a failure
        // toast is shown instead.
        if (titles.size > 0) {
            val textListAdapter = TextListAdapter(mContext, titles)
            textListAdapter.setListener(object : OnRecyclerViewClickListener {
                override fun onRecyclerViewClick(view: View?, position: Int) {
                    // The grid position is also a page index because titles and pages share order;
                    // the tab strip is moved by hand before the pager jumps without smooth
                    // scrolling. For example, tapping the fourth name opens page 3.
                    popupWindow.dismiss()
                    video_magic_indicator.onPageSelected(position)
                    video_magic_indicator.onPageScrolled(position, 0f, 0)
                    video_view_pager.setCurrentItem(position, false)
                }

            })

            typeRecyclerView.adapter = textListAdapter
        } else {
            DeviceUtils.showToastMessage("获取文章分类失败")
        }
    }

    /**
     * 获取视频标题
     */
    private fun loadVideoTitles() {
        // The stored open id is wrapped in the category request, marked for video, then in
        // BaseRequest, and serialised to JSON.
        val token = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "")
        val articleRequest = ZQArticleTypeRequest(token)
        articleRequest.video = "video"
        val baseRequest = BaseRequest<ZQArticleTypeRequest>(articleRequest)

        val jsonRequest = Gson().toJson(baseRequest)
        // The logged query-string URL only mirrors the data; the request itself is a POST whose
        // form body carries opttype and jdata.
        LogUtil.log(logTag, "获取视频标题 url = " + AppUrl.APP_REQUEST_URL + "?opttype=ART_TYPE&jdata=" + jsonRequest)

        val requestParams = RequestParams(AppUrl.APP_REQUEST_URL)
        // One extra header is added only when AppConfig.isVpnUsed2() returns true; the fixed
        // header is sent on every request.
        if (AppConfig.isVpnUsed2()) {
            requestParams.setHeader("wzreqhk2020", "1")
        }
        requestParams.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)

        requestParams.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ART_TYPE)
        requestParams.addBodyParameter("jdata", jsonRequest)

        // Only onSuccess changes the screen; errors are just logged and cancellation is ignored,
        // so a failed load leaves the pager empty until the view is created again.
        x.http().post(requestParams, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(logTag, "获取视频标题 result = " + result)
                val articleTypeResponse = Gson().fromJson(result, ZqArticleTitleTypeResponseEntity::class.java)
                // A body that fails to parse, or has no datas, leaves the pager unset, as does a
                // reply that comes after the view is gone.
                articleTypeResponse?.let { data ->
                    if (data != null && data.getDatas() != null && view != null) {
                        setupPager(data.displayindex, data.datas)
                    }
                }
            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(logTag, "获取视频标题失败 ex = " + ex?.message)
            }

            override fun onFinished() {

            }

        })
    }

    /**
     * 设置ViewPager
     */
    private fun setupPager(selectType: Int, datas: List<ZqArticleTitleTypeResponseEntity.DatasBean>?) {
        // A null list returns before titles is touched, so any earlier titles stay as they were.
        datas ?: return

        // Refilled (a new view loads the titles again) in the same order as datas, which also
        // feeds the adapter, so tab index and page index match.
        titles.clear()
        datas.forEach {
            titles.add(it.art_typename + "")
        }

        // The adapter gets the same datas list as titles, so the page count equals the tab count.
        val articlePagerAdapter = ArticlePagerAdapter(childFragmentManager, datas, 1)
        video_view_pager.adapter = articlePagerAdapter

        val commonNavigator = CommonNavigator(mContext)
        // The tab adapter reads titles whenever it is asked, so its count and labels follow the
        // list as setupPager just filled it.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(mContext)
                simplePagerTitleView.normalColor = Color.parseColor("#FDCECC")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setPadding(25, 0, 25, 0)
                simplePagerTitleView.textSize = 18.0f

                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping a tab moves the pager with its default smooth scroll.
                        video_view_pager.currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(Color.parseColor("#4AA900"))
                linePagerIndicator.lineHeight = 5.0f
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return linePagerIndicator
            }

        }

        video_magic_indicator.navigator = commonNavigator

        // Binding passes the pager's scroll and selection events to the tab strip, so later swipes
        // move the indicator.
        ViewPagerHelper.bind(video_magic_indicator, video_view_pager)

        // selectType is the reply's displayindex; for example 2 with five categories opens the
        // third page. The tab strip is told directly as well, so its highlight matches at once.
        video_view_pager.setCurrentItem(selectType, true)
        video_magic_indicator.onPageSelected(selectType)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
