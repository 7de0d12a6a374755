/*
 * Shows a web page in a WebView, taking its start URL and two IDs from the launching intent. Each
 * navigation the page triggers is recorded in visitedUrls and sends a reward request that carries
 * the whole list so far. When the server answers with ret "ok", the reply's msg goes to
 * addJifeiView, and the toast layout can be dismissed by tapping it or its close button. Image
 * uploads from the page go through openFilePicker, and onActivityResult answers the pending
 * WebView file callback. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.renterix.xb.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.config.keys.AppConstants
import app.config.keys.ActivityRouter
import app.config.keys.AppConfig
import com.google.gson.Gson
import com.renterix.xb.R
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.HuDongAdRewardRequest
import com.renterix.xb.net.response.HuDongAdResponse

import org.greenrobot.eventbus.EventBus
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class HuDongWebActivity:BaseActivity(), View.OnClickListener {

    /**
     * Tag passed to Log.i and mPrint for every log line in this screen.
     */
    val TAG = "HuDongWebActivity"
    lateinit var webView: WebView
    /**
     * When this stays empty, initWebView sets up the WebView but loads nothing.
     */
    private var loadUrl : String = ""

    /**
     * Single-Uri counterpart of filePathCallbacks. Each path that answers it also sets it back to
     * null, so it is answered at most once.
     */
    var fileCallback: ValueCallback<Uri>? = null

    /**
     * Set by onShowFileChooser and answered once: by deliverFileChooserResult on success, by
     * onActivityResult on cancel, or by openFilePicker if the picker cannot start.
     */
    var filePathCallbacks: ValueCallback<Array<Uri>>? = null


    lateinit var toastLayout : LinearLayout
    lateinit var toastCloseButton : ImageView

    /**
     * hdId and seqNo come from the intent extras and are sent unchanged with every reward request.
     */
    var hdId = ""
    var seqNo = ""
    /**
     * Only grows and is never cleared. For example, after the start URL and two link taps it holds
     * three encoded entries, and each request sends all of them.
     */
    val visitedUrls : ArrayList<String> = ArrayList()

    /**
     * Read from AppConfig on the first reward request, then cached for the rest of the activity.
     */
    val openId : String by lazy { AppConfig.getOpenid() }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_hudong_layout)

        // The isRegistered check stops a second register call for this instance, and any exception
        // from registering is ignored.
        try{
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }catch (e : Exception){

        }
        loadUrl = intent.getStringExtra("loadUrl")
        hdId = intent.getStringExtra("hdId")
        seqNo = intent.getStringExtra("seqno")

        // Recording the start URL first means the first reward request already lists the landing
        // page.
        recordUrl(loadUrl)

        webView = this.findViewById(R.id.hd_ad_web)
        toastLayout = this.findViewById(R.id.hd_ad_toast_layout)
        toastCloseButton = this.findViewById(R.id.hd_ad_toast_close)
        toastLayout.setOnClickListener(this)
        toastCloseButton.setOnClickListener(this)

        // The toolbar views may be absent from this layout, so each lookup is null-checked before
        // use.
        val mBackLayout = this.findViewById<LinearLayout>(R.id.tool_bar_back_layout)
        if(mBackLayout != null) {
            mBackLayout.setOnClickListener(this)
        }
        if(mBackLayout != null) {
            mBackLayout.visibility = View.VISIBLE
        }
        val mTitle = this.findViewById<TextView>(R.id.tool_bar_title)
        if(mTitle != null) {
            mTitle.text = "领红包"
        }
        initWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from its parent before destroy(). The try block keeps a failure
        // here from stopping the EventBus unregister from being skipped silently with a crash; the
        // error is only printed.
        try {
            //移除Webview
            val parent = webView.parent as? ViewGroup
            parent?.removeAllViews()
            webView.removeAllViews()
            webView.destroy()

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }



    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun initWebView() {

        val webSettings = webView.settings
        // JavaScript and DOM storage are enabled, while file-URL cross-access is turned off below.
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.overScrollMode = View.OVER_SCROLL_NEVER


        // Handler() binds to the Looper of the thread running this listener, and the download is
        // handed to ActivityRouter one second later.
        webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->

            try {
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        ActivityRouter.openDownload(this@HuDongWebActivity, url)
                    }
                }, 1000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })

        webView.webChromeClient = object : WebChromeClient() {

            // Returning true tells the WebView that this activity will call filePathCallback
            // itself later.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                Log.i(TAG, "选择文件-- 5.0")
                this@HuDongWebActivity.filePathCallbacks = filePathCallback
                openFilePicker()
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mPrint(this@HuDongWebActivity, TAG, "onPageFinished::[url = $url]")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mPrint(this@HuDongWebActivity, TAG, "onPageStarted::[url = $url]")
            }

            // Cancelling the handler aborts the load of any page with a certificate error.
            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
                sslErrorHandler?.cancel()
            }
            // Every page-triggered navigation sends a reward request. The default result of false
            // then lets the WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    requestReward(it)
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        if(loadUrl != ""){

            // Cookies are cleared before the first load, and the cookie read afterwards is only
            // logged.
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            val testCookie = cookieManager.getCookie(loadUrl)
            mPrint(this@HuDongWebActivity, TAG, "加载url 测试cookie = $testCookie")


            webView.loadUrl(loadUrl)

        }

    }

    fun deliverFileChooserResult(intent: Intent?) {
        // The picked item's Uri is wrapped in a one-element array for the multi-file callback.
        if (null != filePathCallbacks && intent != null && intent.data != null) {
            //5.0以上版本的处理
            val results = arrayOf(intent.data as Uri)
            filePathCallbacks?.onReceiveValue(results)
            filePathCallbacks = null
        }
        if (null != fileCallback && intent != null && intent.data != null) {
            //5.0以下版本的处理
            val fileResult = intent.data as Uri
            fileCallback?.onReceiveValue(fileResult)
            fileCallback = null
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only FILE_CHOOSE_RESULT_CODE is handled. OK delivers the pick, while cancel answers
        // null, which the WebView treats as no file chosen. Other result codes leave the callbacks
        // pending.
        if (requestCode == HuDongWebActivity.FILE_CHOOSE_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            deliverFileChooserResult(data)
        } else if (requestCode == HuDongWebActivity.FILE_CHOOSE_RESULT_CODE && resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallbacks != null) {
                filePathCallbacks?.onReceiveValue(null)
                filePathCallbacks = null
            }
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    /**
     * 选择文件打开方式
     */
    fun  openFilePicker() {

        try {
            // Opens a picker limited to images in external media storage.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            startActivityForResult(intent, HuDongWebActivity.FILE_CHOOSE_RESULT_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the picker cannot start, the callbacks are answered with null so the WebView is
            // not left waiting on them.
            if (filePathCallbacks != null) {
                filePathCallbacks?.onReceiveValue(null)
                filePathCallbacks = null
            }
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    /**
     * 申请领取激励红包
     */
    fun requestReward(url: String?) {
        // The URL is recorded before the payload is built, so the list sent includes the page just
        // navigated to.
        recordUrl(url)

        mPrint(this@HuDongWebActivity, TAG, "发送计费请求::url = $url")

        val data = HuDongAdRewardRequest(openId, hdId,visitedUrls,seqNo)
        val baseRequest = BaseRequest(data)
        // The wrapped payload is serialized to JSON and sent as the "jdata" form field, together
        // with the OPT_TYPE field.
        val json = Gson().toJson(baseRequest)
        val requestParams = RequestParams(AppUrl.APP_REQUEST_URL)
        // This extra header is added only when AppConfig.isVpnUsed2() returns true.
        if(AppConfig.isVpnUsed2()){
            requestParams.setHeader("wzreqhk2020", "1")
        }
        requestParams.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        requestParams.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.HDHB_BILL)
        requestParams.addBodyParameter("jdata", json)
        x.http().post(requestParams, object : Callback.CommonCallback<String> {

            override fun onSuccess(result: String?) {
                // Gson returns null for a null or empty body, which the null check covers. A null
                // msg becomes the text "null" through the string concatenation.
                val mResponse = Gson().fromJson(result, HuDongAdResponse::class.java)
                if (mResponse != null && mResponse.ret == "ok") {
                    val dataRsp = mResponse.datas
                    if (dataRsp != null) {
                        val toastContent = dataRsp.msg
                        addJifeiView("" + toastContent)
                    }
                }
            }

            // Cancellation and errors are ignored, so a failed request shows nothing and is not
            // retried.
            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {

            }

            override fun onFinished() {

            }
        })

    }

    fun recordUrl(url:String?){
        // The string template turns a null url into "null", and the result of encodeText is passed
        // through encodeText a second time before it is stored.
        val recordUrl = AppConfig.encodeText(AppConfig.encodeText("$url"))
        visitedUrls.add(recordUrl)
    }


    override fun onClickView(v: View?) {
        val id = v?.id

        // The back bar finishes the activity. A tap on the toast layout or its close button hides
        // the toast.
        when(id){
            R.id.tool_bar_back_layout ->{
                finish()
            }
            R.id.hd_ad_toast_layout,
            R.id.hd_ad_toast_close->{
                if(toastLayout.visibility != View.GONE) {
                    toastLayout.visibility = View.GONE
                }
            }

        }
    }

    companion object {
        /**
         * Request code that links the startActivityForResult call in openFilePicker to the check
         * in onActivityResult.
         */
        const val FILE_CHOOSE_RESULT_CODE = 1024
    }


}
