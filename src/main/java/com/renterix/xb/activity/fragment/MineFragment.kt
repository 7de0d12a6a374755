/*
 * Builds the user's profile screen. onViewCreated wires click handlers and, when a network is
 * available, posts an INF_ME request whose JSON reply fills the header, the account figures, an
 * invitation card, four share tiles, a banner and a bottom menu list. The first successful reply
 * builds everything through showAllData and sets dataLoaded. Later replies, such as the one
 * requested whenever onHiddenChanged reports the fragment visible again, only refresh the three
 * account figures through showUserInfo. The userInfo and menu fields keep the built data so click
 * handlers can resolve links, and share tiles with no link post an INF_SHARE_ST request whose
 * reply showShare passes to the share helpers by type.
 */
package com.renterix.xb.activity.fragment

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.renterix.xb.R
import com.renterix.xb.activity.main.MainActivity
import com.renterix.xb.base.BaseFragment
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.MineInfoRequest
import com.renterix.xb.net.request.MineSTRequest
import com.renterix.xb.net.response.MineInfoResponseEntity
import com.renterix.xb.net.response.MineSTResponse
import com.renterix.xb.widget.CircleImageView

import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

import app.comment.adapter.MenuAdapter
import app.listener.OnRecyclerViewClickListener
import app.listener.EventListener
import app.share.ShareHelper
import app.share.ShareFileHelper
import app.config.keys.AppConstants
import app.config.keys.LogUtil
import app.config.keys.NetworkUtil
import app.config.keys.ActivityRouter
import app.config.keys.PrefsHelper
import app.config.keys.DeviceUtils
import app.config.keys.AppConfig
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.google.gson.Gson
import cn.bingoogolapple.bgabanner.transformer.TransitionEffect

/**
 * Handles its own view clicks and the bottom list's item clicks, so the same instance is passed as
 * listener to the views and to MenuAdapter.
 */
class MineFragment : BaseFragment(), OnRecyclerViewClickListener, View.OnClickListener {

    private val tag = "MineFragment"

    /**
     * Set in onAttach and used to build the bottom list's LinearLayoutManager.
     */
    private var context : Context? = null

    /**
     * Null when the host is not a MainActivity. Then the guide's onRemoved navigation and the
     * user-info click both do nothing.
     */
    private var mainActivity : MainActivity ? = null

    /**
     * Kept from the first full reply, so the header click can read userLinkUrl. It stays null
     * until that reply arrives, and until then the click is ignored.
     */
    private var userInfo : MineInfoResponseEntity.DatasBean.UserInfoBean ? = null

    /**
     * Holds the invitation card, share tiles, banner and bottom list from the first full reply.
     * onClick reads invt and share from it.
     */
    private var menu : MineInfoResponseEntity.DatasBean.MenuBean ? = null

    /**
     * Rows shown by bottomMenuAdapter. onRecyclerViewClick indexes this same list, so row
     * positions and list indexes must stay in step.
     */
    var bottomMenuList : MutableList<MineInfoResponseEntity.DatasBean.MenuBean.BottomBean> ? = null

    private var bottomMenuAdapter : MenuAdapter ? = null

    /**
     * Set once by the first successful INF_ME reply. From then on, replies only update the account
     * figures and no longer rebuild menus.
     */
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        this.context = context

        // A safe cast, so a host of another type leaves mainActivity null instead of throwing.
        mainActivity = context as? MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh list is made each time a view is created, before any reply can append to it in
        // showAllData.
        bottomMenuList = ArrayList()

        Glide.with(this).asBitmap().load(R.drawable.mine_top_bg).into(view.findViewById<ImageView>(R.id.mine_user_top_bg))

        view.findViewById<RelativeLayout>(R.id.mine_user_info_layout).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.item_mine_menu_type3_parent)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.mine_center_menu_share_wx_layout)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.mine_center_menu_share_pyq_layout)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.mine_center_menu_share_qq_layout)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.mine_center_menu_share_qr_layout)?.setOnClickListener(this)

        // Scrolling is left to the enclosing layout, so the list does not scroll on its own inside
        // it.
        view.findViewById<RecyclerView>(R.id.mine_bottom_menu_listview)?.setNestedScrollingEnabled(false)

        view.findViewById<RecyclerView>(R.id.mine_bottom_menu_listview)
                ?.setLayoutManager(LinearLayoutManager(context))

        // With no network nothing is requested and the screen keeps its layout defaults.
        // onHiddenChanged tries again when the fragment is shown.
        if (NetworkUtil.isNetworkAvailable()) loadUserData()
        else DeviceUtils.showNetworkError()

        mPrint(this, tag, "MineFragment::onViewCreated")

        val userType = PrefsHelper.getInt(MyApplication.appContext, AppConstants.SP_GUIDE_MONEY_FXST, -1)
        // The guide shows only when the stored fxst guide state (APP_INIT's guide) is 0. The
        // default -1, used when nothing is stored, never shows it.
        if(userType == 0) {
            showMoneyGuide()
        }
    }

    private fun showMoneyGuide() {
        // Reads view with !!, so it may only run while a view exists. Its one caller,
        // onViewCreated, guarantees this.
        mPrint(this, tag, "引导层::showMoneyGuide")

        // Fade-in over 600 ms. fillAfter keeps the final alpha once it ends.
        val alphaAnimation =  AlphaAnimation(0.0f, 1.0f).apply {
            duration = 600
            fillAfter = true
        }

        // The matching 600 ms fade-out used when the page is removed.
        val alphaAnimation2 =   AlphaAnimation(1.0f, 0.0f).apply {
            duration = 600
            fillAfter = true
        }
        val options = HighlightOptions.Builder()
        // The guide_mine_money layout is placed below the highlighted money area.
        options.setRelativeGuide(RelativeGuide(R.layout.guide_mine_money, Gravity.BOTTOM, 0))
        val components = options.build()
        val component = GuidePage.newInstance()
        component.addHighLight(view!!.findViewById<LinearLayout>(R.id.mine_user_money_layout), components)
        component.setBackgroundColor(Color.parseColor("#50000000"))
        component.setEnterAnimation(alphaAnimation)
        component.setExitAnimation(alphaAnimation2)
        // A tap anywhere removes the page, which fires onRemoved below.
        component.setEverywhereCancelable(true)

        val guideBuilder = NewbieGuide.with(this@MineFragment)
        with(guideBuilder) {
            setLabel("mine_fragment_money_guide")
            setOnGuideChangedListener(object: OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                    Log.i(tag, "onShowed: 显示啦 引导层")
                }

                // Removing the overlay, by any tap, routes the host activity to "fxst" through
                // ActivityRouter.
                override fun onRemoved(controller: Controller) {
                    Log.i(tag, "onRemoved: 隐藏啦 引导层")

                    mainActivity?.let {
                        ActivityRouter.navigate(it, "fxst")
                    }
                }
            })
            addGuidePage(component)
            // The label is set but showing is forced, so each call can show the page again.
            alwaysShow(true)
            show()
        }
    }

    /**
     * Fills every section from one reply. Each section is skipped when its bean is null. Templates
     * such as "${info.usercode}" print "null" for a null value instead of failing.
     */
    private fun showAllData(datas : MineInfoResponseEntity.DatasBean?) {
        mPrint(this, tag, "加载全部数据")

        if (datas == null) return

        //更新用户数据
        userInfo = datas.userInfo
        // Loads the avatar with the application context, so the load is not bound to this
        // fragment's lifecycle.
        userInfo?.let { info ->
            Glide.with(MyApplication.appContext)
                    .asBitmap()
                    .load(info.headurl)
                    .into(view!!.findViewById<CircleImageView>(R.id.mine_user_header))

            view?.findViewById<TextView>(R.id.mine_user_code)?.text = "${info.usercode}"

            view?.findViewById<TextView>(R.id.mine_user_income)?.text = "${info.account.income}"

            view?.findViewById<TextView>(R.id.mine_user_account)?.text = "${info.account.account}"

            view?.findViewById<TextView>(R.id.mine_user_today_income)?.text = "${info.account.todayAccount}"
        }

        //更新菜单数据
        menu = datas.menu
        // Color.parseColor throws on a string it can't parse, so the title and titleTip colors
        // must arrive in a form it accepts; a null color becomes "null" and throws.
        menu?.let { menuData ->
            menuData.invt?.let { bean ->
                Glide.with(MyApplication.appContext)
                        .load(bean.picUrl)
                        .into(view!!.findViewById<ImageView>(R.id.item_mine_menu_type3_icon))

                view?.findViewById<TextView>(R.id.item_mine_menu_type3_title_one)?.setTextColor(Color.parseColor("${bean.title.color}"))
                view?.findViewById<TextView>(R.id.item_mine_menu_type3_title_one)?.text = "${bean.title.value}"

                view?.findViewById<TextView>(R.id.item_mine_menu_type3_title_sub)?.setTextColor(Color.parseColor("${bean.titleTip.color}"))
                view?.findViewById<TextView>(R.id.item_mine_menu_type3_title_sub)?.text = "${bean.titleTip.value}"

                view?.findViewById<TextView>(R.id.item_mine_menu_type3_title_two)?.text = "${bean.content.value}"
            }

            // Tiles are filled only when at least four entries exist. Entry 0 goes to wx, 1 to
            // pyq, 2 to qq and 3 to qr, the same indexes onClick uses. With fewer entries the
            // layout defaults stay.
            menuData.share?.let { list ->
                if (list.size >= 4) {
                    loadImage("${list[0].picUrl}", view!!.findViewById<ImageView>(R.id.mine_center_menu_share_wx_image), resources.getDrawable(R.drawable.ico_mine_center_share_wx))

                    loadImage("${list[1].picUrl}", view!!.findViewById<ImageView>(R.id.mine_center_menu_share_pyq_image), resources.getDrawable(R.drawable.ico_mine_center_share_pyq))

                    loadImage("${list[2].picUrl}", view!!.findViewById<ImageView>(R.id.mine_center_menu_share_qq_image), resources.getDrawable(R.drawable.ico_mine_center_share_qq))

                    loadImage("${list[3].picUrl}", view!!.findViewById<ImageView>(R.id.mine_center_menu_share_qr_image), resources.getDrawable(R.drawable.ico_mine_center_share_qrcode))

                    view?.findViewById<TextView>(R.id.mine_center_menu_share_wx_text)?.text = "${list[0].title}"

                    view?.findViewById<TextView>(R.id.mine_center_menu_share_pyq_text)?.text = "${list[1].title}"

                    view?.findViewById<TextView>(R.id.mine_center_menu_share_qq_text)?.text = "${list[2].title}"

                    view?.findViewById<TextView>(R.id.mine_center_menu_share_qr_text)?.text = "${list[3].title}"
                }
            }

            // Four parallel lists are built in one loop, so index i in each refers to the same
            // banner. The click delegate relies on this.
            menuData.banner?.let { list ->
                val images : MutableList<String> = ArrayList()
                val links : MutableList<String> = ArrayList()
                val titles : MutableList<String> = ArrayList()
                val opttypes : MutableList<String> = ArrayList()
                // Autoplay only makes sense with two or more pages; a single banner stays still.
                if (list.size > 1) view?.findViewById<BGABanner>(R.id.mine_center_menu_banner_layout)?.setAutoPlayAble(true)
                else view?.findViewById<BGABanner>(R.id.mine_center_menu_banner_layout)?.setAutoPlayAble(false)

                view?.findViewById<BGABanner>(R.id.mine_center_menu_banner_layout)?.setTransitionEffect(TransitionEffect.Default)

                for (bean in list) {
                    images.add("${bean.picUrl}")

                    links.add("${bean.linkUrl}")

                    // One empty title per image keeps titles as long as images, which setData
                    // needs; no captions show.
                    titles.add("")

                    opttypes.add("${bean.opttype}")
                }

                view?.findViewById<BGABanner>(R.id.mine_center_menu_banner_layout)?.setAdapter(object : BGABanner.Adapter<View, Any> {
                    // Each model is an entry of images, so it is cast to String and loaded with a
                    // default drawable on error.
                    override fun fillBannerItem(banner: BGABanner?, itemView: View?, model: Any?, position: Int) {
                        loadImage("${model as String}",
                                itemView as ImageView,
                                resources.getDrawable(R.drawable.ico_image_load_default))
                    }
                })
                view?.findViewById<BGABanner>(R.id.mine_center_menu_banner_layout)?.setData(images, titles)
                // The click position indexes opttypes and links. Any failure, such as an index
                // past the lists, is caught and logged so a banner tap never crashes the screen.
                view!!.findViewById<BGABanner>(R.id.mine_center_menu_banner_layout).setDelegate(BGABanner.Delegate<View, String>({ banner, itemView, model, position ->

                    try {
                        val optType = opttypes[position]
                        val linkUrl = "${links[position]}"
                        // Every banner with opttype "share" shares to WeChat, whatever the
                        // banner shows.
                        val type = AppConstants.WEIXIN

                        if("share" == optType) loadShareData(type)
                        else ActivityRouter.openUrl(requireActivity(), linkUrl)
                    }catch (ex : Exception) {
                        mPrint(this, tag, "轮播图跳转失败")
                        ex.printStackTrace()
                    }

                }))
            }

            // Rows are appended, not replaced. The dataLoaded gate in loadUserData keeps this to
            // one run per fragment instance.
            menuData.bottom?.let { list ->
                this.bottomMenuList?.addAll(list)

                // The adapter is made once and bound to bottomMenuList. Later changes only need
                // notifyDataSetChanged.
                if (bottomMenuAdapter == null) {
                    bottomMenuAdapter = MenuAdapter(getContext(), bottomMenuList)

                    bottomMenuAdapter!!.setListener(this)

                    view?.findViewById<RecyclerView>(R.id.mine_bottom_menu_listview)?.setAdapter(bottomMenuAdapter)

                }

                bottomMenuAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Partial refresh for replies after the first: only income, account and today's income change.
     * The avatar, usercode and menus keep their earlier values.
     */
    private fun showUserInfo(userInfo : MineInfoResponseEntity.DatasBean.UserInfoBean?) {
        mPrint(this, tag, "加载部分数据")

        if (userInfo == null) return

        view?.findViewById<TextView>(R.id.mine_user_income)?.text = "${userInfo.account.income}"

        view?.findViewById<TextView>(R.id.mine_user_account)?.text = "${userInfo.account.account}"

        view?.findViewById<TextView>(R.id.mine_user_today_income)?.text = "${userInfo.account.todayAccount}"
    }

    private fun loadUserData() {
        // Shown here and hidden by whichever callback ends the request.
        view?.findViewById<ProgressBar>(R.id.mine_loading_progress_bar)?.setVisibility(View.VISIBLE)

        // With no stored open id, an empty one is sent.
        val openId = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "");

        val url = AppUrl.APP_REQUEST_URL

        val mineInfoRequest = MineInfoRequest(openId)

        // The request is wrapped in BaseRequest, serialized to JSON and posted as the form field
        // jdata beside the opttype field INF_ME.
        val baseRequest = BaseRequest(mineInfoRequest)

        val jdata = Gson().toJson(baseRequest)

        LogUtil.log(tag, "获取用户数据 url = ${AppUrl.APP_REQUEST_URL}?opttype=INF_ME&jdata=$jdata")

        val params = RequestParams(url)

        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE);

        // The extra header is added only when AppConfig.isVpnUsed2() is true.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }

        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.INF_ME)

        params.addBodyParameter("jdata", jdata)

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                Log.i(tag, "请求用户数据 result = ${result}");
                // A reply that comes after the view is gone builds nothing; a new view asks
                // again.
                if (view == null) return

                // Gson returns null for a null result, which leads to the "null" toast below.
                val response = Gson().fromJson(result, MineInfoResponseEntity::class.java)

                response?.let {
                    // On "ok", the first reply builds the whole screen. Each later one, for
                    // example after onHiddenChanged, only refreshes the figures. A non-ok reply
                    // shows return_msg in a toast.
                    if (it.ret == "ok") {
                        if (!dataLoaded) {
                            dataLoaded = true

                            showAllData(it.datas)
                        }
                        else showUserInfo(it.datas?.userInfo)
                    }
                    else DeviceUtils.showToastMessage("获取用户数据失败: ${it.return_msg}")
                } ?: DeviceUtils.showToastMessage("获取用户数据失败: null")

                // The bar is hidden once the reply is shown.
                view?.findViewById<ProgressBar>(R.id.mine_loading_progress_bar)?.setVisibility(View.GONE)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            // Failures only log and hide the bar; no toast is shown and the earlier data stays.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Log.i(tag, "请求用户数据失败 ex = ${ex?.message}");

                view?.findViewById<ProgressBar>(R.id.mine_loading_progress_bar)?.setVisibility(View.GONE)
            }

            // Runs after success, error or cancel, so the bar is always hidden when a request
            // ends.
            override fun onFinished() {
                Log.i(tag, "请求用户数据完成");

                view?.findViewById<ProgressBar>(R.id.mine_loading_progress_bar)?.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Called from a share tile with no link, and from a banner whose opttype is "share". No
     * progress is shown, and errors, cancels and non-JSON replies are silent apart from the toasts
     * below.
     */
    private fun loadShareData(shareType : String) {
        val url = AppUrl.APP_REQUEST_URL

        val openId = AppConfig.getOpenid()

        val request = MineSTRequest(openId, shareType)

        val baseRequest = BaseRequest(request)

        val jdata = Gson().toJson(baseRequest)

        val params = RequestParams(url)

        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }

        // Unlike loadUserData, this sends no fixed header; its opttype is INF_SHARE_ST.
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.INF_SHARE_ST)

        params.addBodyParameter("jdata", jdata)

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                mPrint(this@MineFragment, tag, "获取分享成功::result = ${result}");

                val datas = Gson().fromJson(result, MineSTResponse::class.java)
                datas?.let {
                    if (it.ret == "ok") {
                        it.datas?.let { data ->
                            val urlLink = "${data.url}"
                            // An empty url blocks sharing. For weixin, qq and weixintmline the
                            // user is asked to share again; any other type, such as qrcode, gets
                            // the message that the code is still being generated.
                            if (urlLink == "") {
                                DeviceUtils.showToastMessage(
                                when(shareType) {
                                    "weixin", "qq", "weixintmline" -> "获取分享参数失败，请重新分享"
                                    else -> "正在生成收徒二维码，请稍后重新分享"
                                }
                                )
                            }
                            else showShare(shareType, data)
                        }
                    }
                    else DeviceUtils.showToastMessage("获取分享数据失败::${it.return_msg}")
                }

            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {

            }

            override fun onFinished() {

            }
        })
    }

    /**
     * Picks the share path by type string. A type other than the four listed does nothing. Null
     * fields arrive as the text "null" because of the templates.
     */
    private fun showShare(type: String, datasBean: MineSTResponse.DatasBean) {
        val title = "${datasBean.title}"
        val text = "${datasBean.text}"
        val pic = "${datasBean.pic}"
        val url = "${datasBean.url}"
        val wxmini = "${datasBean.wxurl}"
        when(type) {
            "weixin" -> {
                // In "st" mode the helper reports either a web page, shared through
                // shareWebpageToWeChat, or plain text, passed to the system text share.
                ShareHelper.INSTANCE.share("st", "${AppConstants.WEIXIN}",
                        title,text,pic,url,wxmini,object : EventListener {
                    override fun onEvent(shareTypeCall : String, shareTargetCall : String,
                                         shareTitleCall : String, shareDescCall : String,
                                         shareImageUrlCall : String, shareUrlCall : String) {

                        ShareHelper.INSTANCE.shareWebpageToWeChat(shareUrlCall, shareTitleCall, shareDescCall, shareImageUrlCall)
                    }

                    override fun onEvent(shareTypeCall : String?, shareContextCall : String) {
                        ShareFileHelper.INSTANCE.shareText(requireActivity(), shareContextCall)
                    }
                })
            }
            "qq" -> {
                // The qq branch passes url where the other branches pass wxmini. Its IUiListener
                // ignores complete, error and cancel.
                ShareHelper.INSTANCE.share("st", "${AppConstants.QQ}",
                        title,text,pic,url,url,object : EventListener {
                    override fun onEvent(shareTypeCall : String, shareTargetCall : String,
                                         shareTitleCall : String, shareDescCall : String,
                                         shareImageUrlCall : String, shareUrlCall : String) {

                        ShareHelper.INSTANCE.shareWebpageToQQ(requireActivity(), shareTitleCall, shareDescCall, shareUrlCall, shareImageUrlCall,
                                object : IUiListener {
                                    override fun onComplete(response: Any?) {
                                    }

                                    override fun onError(error: UiError?) {
                                    }

                                    override fun onCancel() {
                                    }
                                })
                    }

                    override fun onEvent(shareTypeCall : String?, shareContextCall : String) {
                        ShareFileHelper.INSTANCE.shareText(requireActivity(), shareContextCall)
                    }
                })
            }
            "weixintmline" -> {
                // Same as weixin, but the target is WEIXIN_TIMELINE and the page goes through
                // shareWebpageToTimeline.
                ShareHelper.INSTANCE.share("st", "${AppConstants.WEIXIN_TIMELINE}",
                        title,text,pic,url,wxmini,object : EventListener {
                    override fun onEvent(shareTypeCall : String, shareTargetCall : String,
                                         shareTitleCall : String, shareDescCall : String,
                                         shareImageUrlCall : String, shareUrlCall : String) {

                        ShareHelper.INSTANCE.shareWebpageToTimeline(shareUrlCall, shareTitleCall, shareDescCall, shareImageUrlCall)
                    }

                    override fun onEvent(shareTypeCall : String?, shareContextCall : String) {
                        ShareFileHelper.INSTANCE.shareText(requireActivity(), shareContextCall)
                    }
                })
            }
            "qrcode" -> {
                // "pic" mode treats the result as an image. The six-argument event saves it and
                // shares it; the two-argument event hands it to the system image share.
                ShareHelper.INSTANCE.share("pic", "${AppConstants.WEIXIN}",
                        title,text,pic,url,wxmini,object : EventListener {
                    override fun onEvent(shareTypeCall : String, shareTargetCall : String,
                                         shareTitleCall : String, shareDescCall : String,
                                         shareImageUrlCall : String, shareUrlCall : String) {

                        ShareHelper.INSTANCE.saveWechatAndShareImage(shareUrlCall)
                    }

                    override fun onEvent(shareTypeCall : String?, shareContextCall : String) {

                        ShareFileHelper.INSTANCE.shareSystemImage(requireActivity(), shareContextCall)
                    }
                })
            }
        }
    }

    /**
     * Glide uses the application context, and errImage replaces the picture whenever the url fails
     * to load.
     */
    private fun loadImage(url: String, imageView: ImageView, errImage: Drawable) {
        val requestOptions = RequestOptions().error(errImage)

        Glide.with(MyApplication.appContext)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
    }

    /**
     * Each time the fragment is shown again it asks for data. Because dataLoaded is already true
     * after a full reply, this only updates the account figures.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        Log.i(tag, "?onHiddenChanged? = ${hidden}")

        if (!hidden) {
            Log.i(tag, "请求用户数据")
            if (NetworkUtil.isNetworkAvailable()) loadUserData()
            else DeviceUtils.showNetworkError()
        }
        else Log.i(tag, "不需要请求")
    }

    /**
     * Positions not in bottomMenuList are ignored. The outer catch only prints the stack trace, so
     * a failing row never crashes the screen.
     */
    override fun onRecyclerViewClick(itemView : View?, position : Int) {
        try {
            var openUrl = false

            var linkUrl = ""

            bottomMenuList?.let {
                if (it.size > position) {
                    val bottom = it[position]

                    val opentype = bottom.opentype

                    linkUrl = "${bottom.linkUrl}"

                    // "store" opens the store and leaves the method at once, since return inside
                    // the inline let exits onRecyclerViewClick.
                    if ("store" == opentype) {
                        ActivityRouter.openStore(requireActivity())

                        return
                    }

                    // A "qq" row is not opened as a link; it is confirmed in the dialog below
                    // first. Any other opentype opens linkUrl directly.
                    if ("qq" == opentype) openUrl = true

                    if (!openUrl) ActivityRouter.openUrl(requireActivity(), linkUrl)
                }
            }

            if (openUrl) {
                try {
                    // linkUrl is captured from the row above. Cancel only dismisses the dialog,
                    // and setCancelable(false) means only the buttons can close it.
                    AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("是否打开QQ?")
                            .setNegativeButton("取消", object : DialogInterface.OnClickListener{
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                }
                            })
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener{
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    val intent = Intent()
                                    intent.setAction(Intent.ACTION_SEND)
                                    intent.setType("text/plain")
                                    intent.putExtra(Intent.EXTRA_TEXT, linkUrl)
                                    // An explicit component sends the text to that one activity.
                                    // If it is missing, startActivity throws, which the empty
                                    // catch below swallows.
                                    intent.setComponent(ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));//设置分享到QQ
                                    try {
                                        startActivity(Intent.createChooser(intent, "Share"))
                                    } catch (ex : Exception) { }
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show()
                }catch (ex : Exception) {
                }

                return
            }
        }catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Does nothing until the first reply has set userInfo. A null userLinkUrl is passed on
            // as "".
            R.id.mine_user_info_layout -> {
                mainActivity?.let { activity ->
                    if (userInfo != null) {
                        ActivityRouter.openUrl(activity, userInfo?.userLinkUrl ?: "")
                    }
                }
            }
            R.id.item_mine_menu_type3_parent -> {
                menu?.invt?.let { bean ->
                    ActivityRouter.openUrl(requireActivity(), bean.linkUrl)
                }
            }
            //分享菜单
            R.id.mine_center_menu_share_wx_layout, R.id.mine_center_menu_share_pyq_layout,
            R.id.mine_center_menu_share_qq_layout, R.id.mine_center_menu_share_qr_layout -> {
                // Maps each tile to the share index used in showAllData: 0 wx, 1 pyq, 2 qq, 3 qr.
                // The -1 default is never used, since only these four ids reach this branch.
                var position = -1
                when(v?.id) {
                    R.id.mine_center_menu_share_wx_layout -> position = 0
                    R.id.mine_center_menu_share_pyq_layout -> position = 1
                    R.id.mine_center_menu_share_qq_layout -> position = 2
                    R.id.mine_center_menu_share_qr_layout -> position = 3
                }

                menu?.share?.let { list ->
                    if (list.size > position) {
                        val bean = list[position]
                        val linkUrl = "${bean.linkUrl}"
                        val shareType = "${list[position].shareType}"
                        // A tile with an empty linkUrl fetches share content for its shareType
                        // through loadShareData. Otherwise the link is opened directly.
                        if ("" == linkUrl) {
                            loadShareData(shareType)
                        }
                        else {
                            ActivityRouter.openUrl(requireActivity(), linkUrl)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Banner click delegate keyed by position. Types "home", "video", "st" and "me" open main tabs
     * "0", "1", "3" and "4". Any other type treats the title at that position as a URL and opens
     * it when it is not empty.
     */
    internal class MainTabBannerDelegate(private val titles:ArrayList<*>,private val types:ArrayList<*>,private val fragment:MineFragment) : BGABanner.Delegate<View, Any> {
        override fun onBannerItemClick(banner: BGABanner?, view: View?, o: Any?, i: Int) {
            // Both lists must reach index i, or the click is ignored.
            if (titles.size > i && types.size > i) {
                val title = titles.get(i).toString()
                val type = types.get(i).toString()

                when (type) {
                    "home" -> {
                        ActivityRouter.openMainTab(fragment.activity, "0", true)
                    }
                    "video" -> {
                        ActivityRouter.openMainTab(fragment.activity, "1", true)
                    }
                    "st" -> {
                        ActivityRouter.openMainTab(fragment.activity, "3", true)
                    }
                    "me" -> {
                        ActivityRouter.openMainTab(fragment.activity, "4", true)
                    }
                    else -> {
                        if (title != "") {
                            ActivityRouter.openUrl(fragment.activity, title)
                        }
                    }
                }
            }

        }
    }

    /**
     * Dismisses the dialog first, then opens the scanner through DeviceUtils with the given url on
     * the fragment's activity.
     */
    internal class QqScannerClickListener(private val url:String,private val fragment:MineFragment, type: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            DeviceUtils.openQqScanner(fragment.activity,url)
        }
    }

    /**
     * Listener whose three callbacks do nothing, for shares whose result is not acted on.
     */
    internal class QqShareIgnoredListener : IUiListener {
        override fun onCancel() {}
        override fun onComplete(o: Any?) {}
        override fun onError(e: UiError?) {}
    }

    /**
     * Single shared instance, since it holds no state; it only dismisses the dialog it is attached
     * to.
     */
    internal object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
    }
}
