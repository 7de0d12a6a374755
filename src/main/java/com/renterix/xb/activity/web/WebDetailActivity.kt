/*
 * Shows an article or video page in a WebView, loaded from the "loadUrl" intent extra, and adds
 * native actions around it: collecting, commenting, sharing and a share guide. onCreate calls
 * initArguments, which reads the article id, read unit and article type from the URL's query,
 * wires the click listeners and then calls initWebView, which sets a cookie carrying the openId
 * and loads the page. Each onResume posts a comment-count request whose reply sets the share
 * title, the comment count and the collect label; the collect and comment posts build the same
 * kind of xUtils form with a Gson "jdata" body. Results go back into the page by calling
 * JavaScript functions through webView.loadUrl("javascript:..."), and page scripts reach the
 * activity through the "mobile" bridge. needShowRewardGuide, set when the page finishes loading,
 * works with shareChannel to decide whether onResume opens the "fxwz_suc" route after a share.
 */
package com.renterix.xb.activity.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import com.renterix.xb.R
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.AddCommentRequest
import com.renterix.xb.net.request.ArticelCollectRequest
import com.renterix.xb.net.request.ArticleCommentNumRequest
import com.renterix.xb.net.response.ArticalDetailCommentNumResponse
import com.renterix.xb.net.response.ArticelCollectResponseEntity
import com.renterix.xb.net.response.CommentListOneResponse
import com.renterix.xb.net.response.CommentListTwoResponse
import com.renterix.xb.widget.AppWebView
import com.renterix.xb.widget.CommentDialog
import com.renterix.xb.widget.ShareBottomDialog

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

import com.client.common.event.GuideEvent
import app.config.keys.ActivityRouter
import app.config.keys.AppConstants
import app.config.keys.AppConfig
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.PrefsHelper
import app.config.keys.WebJsBridge

/**
 * 类名: WebDetailActivity
 * 功能描述:  网页详情activity
 */
class WebDetailActivity : BaseActivity(), ShareBottomDialog.OnShareBoardClickListener {


    private val TAG = "WebDetailActivity"

    /**
     * Filled from AppConfig in initArguments before the URL is parsed; it is sent with every
     * request and embedded in the WebView cookie value.
     */
    var openId: String = ""
    /**
     * Stays "0" when the URL has no "articleID" query parameter, and that value is then sent in
     * every request.
     */
    var articleId: String = "0"
    lateinit var webView: AppWebView
    /**
     * Null when the intent lacks the "loadUrl" extra; initArguments then opens the main screen and
     * finishes instead of building the page.
     */
    var loadUrl: String? = ""
    /**
     * "0" means article and any other value is shared as "video"; the value "1" also makes
     * onPageFinished call autoPlayVideo in the page.
     */
    var articleType: String = "0"
    /**
     * Only the comment-count reply sets this, so a share dialog opened before that reply arrives
     * passes an empty share text.
     */
    var mShareTitle: String = ""
    /**
     * 1 when collected, 0 otherwise, mirroring the toolbar menu text; it changes only from server
     * replies, never by local toggling.
     */
    var collectStatus: Int = 0 //收藏状态

    /**
     * Set when the guide is shown and used by showShareDialog to remove it; while null, the remove
     * call is skipped.
     */
    private var guideController: Controller? = null
    /**
     * Set on every page finish from the new-user condition in DetailWebViewClient, and cleared by
     * onResume once a share has been recorded.
     */
    private var needShowRewardGuide: Boolean = false
    /**
     * Holds a channel name only while the guide is pending and the user has picked a share target;
     * onResume resets it to "" after using it.
     */
    private var shareChannel: String = ""


    /**
     * Routes taps from the toolbar and the bottom bar; both share buttons pass a fixed channel
     * plus "art" or "video", chosen by articleType, to the page script.
     */
    override fun onClickView(v: View?) {
        when (v?.id) {
            //返回
            R.id.tool_bar_back_layout -> {
                finish()
            }
            //收藏
            R.id.tool_bar_normal_menu -> {
                toggleCollect()
            }
            //写评论
            R.id.web_art_detail_write -> showCommentDialog(1, "-1", "")
            //微信分享
            R.id.ll_article_share_wx -> {
                // The channel is recorded only while the guide is pending, so that onResume, when
                // the user returns from sharing, opens the success route exactly once.
                if (needShowRewardGuide){
                    shareChannel = "weixin"
                }
                if ("0" == articleType) {
                    initShareParams("weixin", "art")
                } else {
                    initShareParams("weixin", "video")
                }
            }
            //朋友圈
            R.id.ll_article_share_pyq -> {
                if (needShowRewardGuide){
                    shareChannel = "weixintmline"
                }
                if ("0" == articleType) {
                    initShareParams("weixintmline", "art")
                } else {
                    initShareParams("weixintmline", "video")
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArguments looks up views, including the WebView, so it must run after
        // setContentView.
        setContentView(R.layout.activity_web_detail_new)
        initArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Teardown order: detach the WebView from its parent, clear its children, destroy it,
            // then unregister from EventBus; any exception is printed and the rest of the steps
            // are skipped.
            val vg1 = webView.parent as? ViewGroup
            vg1?.removeAllViews()
            webView.removeAllViews()
            webView.destroy()
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the comment count, collect label and share
        // title are refreshed each time.
        fetchArticleCommentNum()

        // Example: the guide is pending and the user taps the chat share button, so shareChannel
        // becomes "weixin"; on return both fields are reset before navigating, so a later resume
        // does not navigate again.
        if (needShowRewardGuide && "" != shareChannel){
            shareChannel = ""
            needShowRewardGuide = false
            ActivityRouter.navigate(this@WebDetailActivity, "fxwz_suc")
        }
    }

    /**
     * Called by ShareBottomDialog with the chosen channel name as text; a null text does nothing.
     */
    override fun onShareTargetClick(view: View?, text: String?) {

        text?.let{
            if (needShowRewardGuide){
                shareChannel = it
            }
            // Same rule as the buttons: articleType "0" shares as "art", anything else as "video".
            when ("0" == articleType) {
                true ->  initShareParams(it, "art")
                false -> initShareParams(it, "video")
            }
        }

    }

    /**
     * Receives GuideEvent on EventBus, which initArguments registers this activity for. It builds
     * a guide that highlights the comment layout and places guide_web_detail_comment above it.
     * Tapping the highlight opens the share dialog. Both the entering and leaving fades last 600
     * ms and keep their final alpha.
     */
    @Subscribe
    fun showArticleShareGuide(entity: GuideEvent) {
        mPrint(this@WebDetailActivity, TAG, "新手红包引导::文章详情::${entity.type}")
        val enter = AlphaAnimation(0f, 1f).apply {
            duration = 600
            fillAfter = true
        }
        val exit = AlphaAnimation(1f, 0f).apply {
            duration = 600
            fillAfter = true
        }

        val optionsBuilder = HighlightOptions.Builder().apply {
            this.setRelativeGuide(RelativeGuide(R.layout.guide_web_detail_comment, Gravity.TOP, 0))
        }
        optionsBuilder.setOnClickListener { _ ->
            this@WebDetailActivity.showShareDialog()
        }
        val options = optionsBuilder.build()
        val guidePage = GuidePage.newInstance().apply {
            this.addHighLight(findViewById<LinearLayout>(R.id.web_detail_comment_layout), options)
            this.setBackgroundColor(Color.parseColor("#50000000"))
            this.setEnterAnimation(enter)
            this.setExitAnimation(exit)
            this.setEverywhereCancelable(true)
        }
        val guide = NewbieGuide.with(this@WebDetailActivity).apply {
            this.setLabel("art_web_read_share_guide")
            this.setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                    Log.i(TAG, "onShowed: 显示啦 引导层")
                    // Kept so showShareDialog can remove the overlay; onRemoved does not clear it,
                    // so the stored controller stays set after removal.
                    this@WebDetailActivity.guideController = controller
                }

                override fun onRemoved(controller: Controller) {
                    Log.i(TAG, "onRemoved: 隐藏啦 引导层")

                }
            })
            this.addGuidePage(guidePage)
            this.alwaysShow(true)
        }
        guide.show()

    }

    /**
     * 显示分享弹框
     */
    fun showShareDialog() {
        // The guide is removed before the share sheet is added, so the overlay does not stay above
        // the sheet.
        guideController?.remove()
        val shareDialog = ShareBottomDialog()

        val arg = Bundle()
        arg.putString("shareText", mShareTitle)
        // The flag comes from the "sqq" query parameter and becomes "0" when it is missing or
        // empty; for example "...?sqq=1" passes "1". An empty loadUrl adds no flag at all.
        if ("" != loadUrl) {
            val uri = Uri.parse(loadUrl)
            val shareQQFlag = uri.getQueryParameter("sqq")
            arg.putString("share_qq_flag", if (shareQQFlag == null || "" == shareQQFlag) "0" else shareQQFlag)
        }
        shareDialog.arguments = arg
        shareDialog.setOnShareBoardClickListener(this)
        // Nothing is shown while finishing; commitAllowingStateLoss lets the commit run even after
        // the state has been saved.
        if (!isFinishing) {
            val fragmentManager = this.supportFragmentManager
            val transition = fragmentManager.beginTransaction()
            transition.add(shareDialog, "shareBottomDialog")
            transition.commitAllowingStateLoss()
        }
    }

    /**
     * fetch artitle comment num
     */
    private fun fetchArticleCommentNum() {
        // The request is serialized as Gson JSON inside BaseRequest and sent as the "jdata" form
        // field, with OPT_TYPE choosing the server operation; an extra header is added only when
        // AppConfig.isVpnUsed2() is true.
        val request = ArticleCommentNumRequest(articleId, openId)
        val baseRequest = BaseRequest(request)
        val json = Gson().toJson(baseRequest)
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        if (AppConfig.isVpnUsed2()){
            params.setHeader("wzreqhk2020","1")
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.INF_ART_COMMENTS)
        params.addBodyParameter("jdata", json)
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(TAG, "获取文章评论 result = " + result)
                val gson = Gson()
                val response = gson.fromJson(result, ArticalDetailCommentNumResponse::class.java)
                // Only an "ok" reply with datas updates the screen. A collection value of "1"
                // means collected; any other value, including null, means not collected.
                if (response != null && "ok" == response.ret && response.datas != null) {
                    mShareTitle = response.datas.sharetitle ?: ""
                    findViewById<TextView>(R.id.web_detail_comment_num)?.text = response.datas.coments
                    if ("1" == response.datas.collection) {
                        collectStatus = 1
                        findViewById<TextView>(R.id.tool_bar_normal_menu)?.text = "已收藏"
                    } else {
                        collectStatus = 0
                        findViewById<TextView>(R.id.tool_bar_normal_menu)?.text = "收藏"
                    }
                }
            }

            // Failures are only logged, so the previous title, count and label remain.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(TAG, "获取文章评论失败 ex = " + ex?.message)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}

            override fun onFinished() {}
        })
    }

    /**
     * 收藏
     */
    private fun toggleCollect() {
        // The constructor takes openId first here, unlike ArticleCommentNumRequest, which takes
        // articleId first. The server decides whether this call collects or uncollects.
        val request = ArticelCollectRequest(openId, articleId)
        val baseRequest = BaseRequest(request)
        val json = Gson().toJson(baseRequest)
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        if (AppConfig.isVpnUsed2()){
            params.setHeader("wzreqhk2020","1")
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ZQ_ARTICLE_STORE)
        params.addBodyParameter("jdata", json)
        LogUtil.log(TAG, "收藏文章 = " + AppUrl.APP_REQUEST_URL + "?opttype=zqArticleStore&jdata=" + json)
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(TAG, "添加收藏 result = " + result)
                val gson = Gson()
                val response = gson.fromJson(result, ArticelCollectResponseEntity::class.java)
                if (response != null && "ok" == response.ret) {
                    // The new state is chosen by the exact return_msg text, with the success
                    // message giving 1 and the cancel message giving 0. An "ok" reply with any
                    // other message leaves the state unchanged.
                    if ("收藏成功" == response.return_msg) {
                        collectStatus = 1
                        findViewById<TextView>(R.id.tool_bar_normal_menu)?.text = "已收藏"
                        DeviceUtils.showToastMessage("收藏成功")
                    } else if ("取消收藏" == response.return_msg) {
                        collectStatus = 0
                        findViewById<TextView>(R.id.tool_bar_normal_menu)?.text = "收藏"
                        DeviceUtils.showToastMessage("取消收藏成功")
                    }
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(TAG, "添加收藏失败 ex = " + ex?.message)
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}

            override fun onFinished() {}
        })
    }

    /**
     * 加载地址
     */
    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        // A cookie is set only for a non-empty URL. Its value has the form
        // COOKIE_NAME=openId!android!versionCode; domain=COMDOMAIN. For example, openId "abc" and
        // version 12 give "<COOKIE_NAME>=abc!android!12; domain=<COMDOMAIN>".
        if (loadUrl != null && "" != loadUrl) {
            val cookieManager = CookieManager.getInstance()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, third-party cookies must be enabled separately for each
                // WebView.
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            }
            val cookieString = AppConstants.COOKIE_NAME + "=" + openId + "!android!" + DeviceUtils.getVersionCode() + "; domain=" + AppUrl.COMDOMAIN
            LogUtil.log(TAG, "cookieString = $cookieString")
            cookieManager
                    .setCookie(loadUrl, cookieString)
            // The cookie is persisted with CookieSyncManager before Lollipop and with flush()
            // afterwards; reading it back is done only for the log.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
            val cookie = CookieManager.getInstance().getCookie(loadUrl)
            LogUtil.log(TAG, "加载url 测试cookie = " + cookie)
        } else {
            DeviceUtils.showToastMessage("文章已被删除")
            finish()
        }
        // JavaScript and DOM storage are on; caching is off, so each load goes to the network;
        // file-URL access from file URLs is off, and mixed content is blocked from Lollipop on.
        val s = webView.settings
        s.javaScriptEnabled = true
        s.defaultTextEncodingName = "utf-8"
        s.useWideViewPort = true
        s.loadWithOverviewMode = true
        s.domStorageEnabled = true
        s.javaScriptCanOpenWindowsAutomatically = true
        s.setAppCacheEnabled(false)
        s.cacheMode = WebSettings.LOAD_NO_CACHE
        s.allowFileAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        // Page scripts see a WebJsBridge built with this activity under the name "mobile".
        webView.addJavascriptInterface(WebJsBridge(this, this, false), "mobile")
        webView.webViewClient = DetailWebViewClient()
        webView.webChromeClient = DetailChromeClient()
        webView.loadUrl(loadUrl + "")
    }

    /**
     * 初始化数据
     */
    private fun initArguments() {
        try {
            // Registration errors are ignored; onDestroy unregisters only when registration
            // succeeded.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
        webView = findViewById(R.id.web_detail_layout)
        WebJsBridge(this, this, false)
        openId = AppConfig.getOpenid()
        val extras = intent
        loadUrl = extras?.getStringExtra("loadUrl")
        Log.i(TAG, "mLoadUrl = " + loadUrl)
        // Query parsing example: "...?articleID=42&artvideo=1" gives articleId "42" and
        // articleType "1". A missing read_unit falls back to the default unit string, which is
        // then stored through DeviceUtils.setReadUnit.
        if (loadUrl != null) {
            val uri = Uri.parse(loadUrl)
            if (uri != null) {
                articleId = uri.getQueryParameter("articleID") ?: "0"
                uri.getQueryParameter("read_price")
                val readUnit = uri.getQueryParameter("read_unit") ?: "毛"
                DeviceUtils.setReadUnit(readUnit)
                articleType = uri.getQueryParameter("artvideo") ?: "0"
                findViewById<TextView>(R.id.tool_bar_normal_menu)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tool_bar_back_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.tool_bar_back_layout).setOnClickListener(this)
                findViewById<LinearLayout>(R.id.ll_article_share_pyq)?.setOnClickListener(this)
                findViewById<LinearLayout>(R.id.ll_article_share_wx)?.setOnClickListener(this)
                findViewById<TextView>(R.id.tool_bar_normal_menu)?.setOnClickListener(this)
                findViewById<TextView>(R.id.web_art_detail_write)?.setOnClickListener(this)
                // Called last, so the cookie and the page load use the openId and the parsed
                // values.
                initWebView()
            }
        } else {
            // Without a URL, the main screen is opened and this activity closes.
            Log.i("TAG", "加载的url = null")
            ActivityRouter.openMain(this)
            finish()
        }
    }


    /**
     * 添加评论
     * commentType 1:一级评论
     * commentType 2:二级评论
     */
    private fun addCommentFor(commentType: Int, content: String, topId: String) {
        // topId is "-1" for a first-level comment and the parent comment id for a reply.
        val commentRequest = AddCommentRequest().apply {
            this.articleid = articleId
            this.content = content
            this.openid = openId
            this.topid = topId
        }
        val baseRequest = BaseRequest(commentRequest)
        val json = Gson().toJson(baseRequest)
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        if (AppConfig.isVpnUsed2()){
            params.setHeader("wzreqhk2020","1")
        }
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        // Type 1 posts with ADD_ZQ_COMMENT_ONE and type 2 with ADD_ZQ_COMMENT_TWO; any other type
        // adds no OPT_TYPE field. The same type later picks how the reply is pushed into the page.
        when (commentType) {
            1 -> {
                params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ADD_ZQ_COMMENT_ONE)
            }
            2 -> {
                params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.ADD_ZQ_COMMENT_TWO)
            }
            else -> {

            }
        }

        params.addBodyParameter("jdata", json)
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {
                LogUtil.log(TAG, "添加 ${commentType} 级评论 result = ${result}")
                // A type-1 reply refreshes the comment list; a type-2 reply goes to the reply list
                // together with the topId captured by this call.
                when (commentType) {
                    1 -> {
                        refreshCommentList(result)
                    }
                    2 -> {
                        refreshReplyList(result, topId)
                    }
                    else -> {
                    }
                }

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                LogUtil.log(TAG, "添加 ${commentType} 级评论失败 ex = ${ex?.message}")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}

            override fun onFinished() {}
        })
    }


    /**
     * 刷新评论列表
     */
    private fun refreshCommentList(result: String?) {
        val gson = Gson()
        // linkedMapOf keeps the key order shown, and every value is turned into a string, with a
        // missing field becoming "". The JSON is then passed to the page's refreshCommentList as
        // one single-quoted argument.
        val response = gson.fromJson(result, CommentListOneResponse::class.java)
        if (response != null && "ok" == response.ret && response.datas != null) {
            clearCommentList()
            val commentJson = gson.toJson(linkedMapOf(
                            "uname" to "${response.datas.commentOne?.uname ?: ""}",
                            "upic" to "${response.datas.commentOne?.upic ?: ""}",
                            "content" to "${response.datas.commentOne?.content ?: ""}",
                            "intime" to "${response.datas.commentOne?.intime ?: ""}",
                            "isCommentUp" to "${response.datas.commentOne?.isCommentUp ?: ""}",
                            "allcomment" to "${response.datas.commentOne?.allcomment ?: ""}",
                            "allup" to "${response.datas.commentOne?.allup ?: ""}",
                            "cid" to "${response.datas.commentOne?.cid ?: ""}"))
            // Escape for the single-quoted JavaScript string literal
            val jsJson = commentJson.trimIndent().trim().replace("\\", "\\\\").replace("'", "\\'")
            // Backslashes are escaped before quotes, so the backslashes added for quotes are not
            // doubled again.
            webView.loadUrl("javascript:refreshCommentList('$jsJson')")
        }
    }

    /**
     * 刷新评论列表 二级评论
     */
    private fun refreshReplyList(result: String?, commentOneId: String?) {
        val gson = Gson()
        // Uses the same flow as refreshCommentList with the reply keys. commentid comes from the
        // caller's commentOneId, or "0" when that is null.
        val response = gson.fromJson(result, CommentListTwoResponse::class.java)
        if (response != null && "ok" == response.ret && response.datas != null) {
            clearCommentList()
            val commentJson = gson.toJson(linkedMapOf(
                        "reply_name" to "${response.datas.commentTwo?.uname ?: ""}",
                        "reply_comtent" to "${response.datas.commentTwo?.content ?: ""}",
                        "reply_time" to "${response.datas.commentTwo?.intime ?: ""}",
                        "commentid" to "${commentOneId ?: "0"}",
                        "reply_pic" to "${response.datas.commentTwo?.upic ?: ""}"))
            // Escape for the single-quoted JavaScript string literal
            val jsJson = commentJson.trimIndent().trim().replace("\\", "\\\\").replace("'", "\\'")
            // The page's replyBack receives the JSON string escaped in the same way.
            webView.loadUrl("javascript:replyBack('$jsJson')")
        }
    }


    /**
     * 初始化分享参数
     */
    private fun initShareParams(channel: String, type: String) {
        // Both values are placed inside single quotes as they are; callers pass a channel name and
        // either "art" or "video".
        webView.loadUrl("javascript:initAndroidShareParmFunc('$channel','$type')")
    }

    /**
     * 显示奖励弹框
     *
     */
    fun showRewardPopup(rewardText: String) {
        // Passes the text to BaseActivity's showRewardDialog with 1 as the second argument.
        showRewardDialog(rewardText, 1)
    }

    /**
     * 显示评论弹框
     */
    private fun showCommentDialog(commentType: Int, topId: String, replyName: String) {
        // A reply title shows the name of the person being answered; a first-level comment shows a
        // fixed prompt.
        val title =if (commentType == 2) "回复: " + replyName
            else
            "优质的评论将会优先被展示"
        // The dialog's send callback supplies the type and the text, while topId is captured from
        // this call and passed on to addCommentFor.
        val commentDialog = CommentDialog(commentType, title,
                CommentDialog.SendListener { type, result ->
                    LogUtil.log(TAG, "添加${type} 级评论，内容为: $result")
                    this@WebDetailActivity.addCommentFor(type, result, topId)
                })
        if (!isFinishing) {
            val fragmentManager = supportFragmentManager
            val transition = fragmentManager.beginTransaction()
            transition.add(commentDialog, "commentDialog")
            transition.commitAllowingStateLoss()
        }
    }

    /**
     * 添加二级评论
     */
    fun showReplyDialog(commentOneId: String, replyName: String) {
        // commentOneId becomes the topId, so the reply is posted under that comment and later
        // returned to the page as "commentid".
        showCommentDialog(2, commentOneId, replyName)
    }


    private fun clearCommentList() {
    }

    /**
     * 默认的 WebViewClient
     */
    private inner class DetailWebViewClient : WebViewClient() {
        private val logTag = "WebDetail'\$'Client"

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i(logTag, "onPageFinished url = " + url)
            // The guide is needed only when mGuideArtInfo is not 1 and the stored
            // SP_GUIDE_MONEY_FXWZ value is 0. An unset preference reads as -1 and never qualifies.
            // This check runs again on every page finish.
            val mGuideArtInfo = MyApplication.mGuideArtInfo
            val fxwzGuide = PrefsHelper.getInt(MyApplication.appContext, AppConstants.SP_GUIDE_MONEY_FXWZ, -1)
            if (mGuideArtInfo != 1 && fxwzGuide == 0) {
                needShowRewardGuide = true
                ActivityRouter.navigate(this@WebDetailActivity, "fxwz")
            } else {
                needShowRewardGuide = false
                mPrint(this@WebDetailActivity, logTag, "新人奖励红包::我不是新手")
            }

            // articleType "1" asks the page to start its video once loading ends.
            if ("1" == articleType) {
                webView.loadUrl("javascript:autoPlayVideo()")
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i(logTag, "onPageStarted url = " + url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            try {
                // Null or the initial URL gets default handling. Every other URL returns true, so
                // the WebView does not load it itself. A URL containing "bfzyap=1" opens through
                // the router and closes this screen. Other http(s) links open through the router.
                // Anything else is dropped.
                if (url == null || url == loadUrl) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                if (url.contains("bfzyap=1")) {    //是自己的文章
                    mPrint(this@WebDetailActivity, logTag, "shouldOverrideUrlLoading::是自己的文章::$url")
                    ActivityRouter.openUrl(this@WebDetailActivity, url)
                    finish()
                } else {
                    LogUtil.log(logTag, "不是自己的url = $url")
                    if (url.startsWith("http") || url.startsWith("https")) {
                        ActivityRouter.openUrl(this@WebDetailActivity, url)
                    }
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                // On any exception, the decision falls back to the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * webview 的 ChromeClient
     */
    private inner class DetailChromeClient : WebChromeClient() {
        /**
         * A native dialog replaces the page's alert; it cannot be cancelled, so the script is
         * released only through the button. Returning true tells the WebView the alert was handled
         * here.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            try {
                val alertDialog = AlertDialog.Builder(this@WebDetailActivity).apply {
                    this.setTitle("温馨提示")
                    this.setMessage(message + "")
                    this.setCancelable(false)
                    this.setNegativeButton("确定") { dialog, which ->
                        dialog?.dismiss()
                        result?.cancel()
                    }
                }.create()
                if (alertDialog != null && !alertDialog.isShowing) {
                    alertDialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        /**
         * The cancel button returns false to the script and the confirm button returns true; a
         * dialog that cannot be cancelled ensures one of them runs.
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            try {
                val jsDialog = AlertDialog.Builder(this@WebDetailActivity).apply {
                    this.setTitle("温馨提示")
                    this.setMessage(message + "")
                    this.setCancelable(false)
                    this.setNegativeButton("取消") { dialog, which ->
                        dialog?.dismiss()
                        result?.cancel()
                    }
                    this.setPositiveButton("确定") { dialog, which ->
                        dialog?.dismiss()
                        result?.confirm()
                    }
                }.create()
                if (jsDialog != null && !jsDialog.isShowing) {
                    jsDialog.show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        /**
         * The toolbar title follows the page's title.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            findViewById<TextView>(R.id.tool_bar_title)?.text = title
        }
    }

}
