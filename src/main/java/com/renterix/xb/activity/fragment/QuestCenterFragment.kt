/*
 * Shows a web page in a WebView. onCreate reads a saved start URL and an open-id token from
 * preferences. onViewCreated sets up the WebView with a JavaScript bridge named mobile, a download
 * listener and the two client classes. It then writes a cookie carrying the token for that URL and
 * loads the URL. WebClient reads the same start URL: it keeps only that URL in this WebView and
 * sends other links to ActivityRouter, while ChromeClient copies each page title into the toolbar.
 */
package com.renterix.xb.activity.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.renterix.xb.R
import com.renterix.xb.activity.main.MainActivity
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl

import app.config.keys.ApkDownloader
import app.config.keys.AppConstants
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.ActivityRouter
import app.config.keys.PrefsHelper
import app.config.keys.WebJsBridge

class QuestCenterFragment : com.renterix.xb.base.BaseFragment() {

    /**
     * Set in onAttach. The activity field stays null when the host is not a MainActivity, and
     * WebClient then leaves every link to the default handling.
     */
    private var context : Context? = null
    private lateinit var webView: WebView
    private var activity: MainActivity?= null

    // log tag
    private val TAG = "QuestCenterFragment"

    /**
     * Both start as empty strings and are replaced in onCreate. An empty or null url makes
     * onViewCreated skip the cookie and the load.
     */
    private var url: String? = ""
    private var token: String? = ""


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.context = context
        activity = context as? MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_OPEN_ID, "")

        url = PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_FRAGMENT_URL, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(com.renterix.xb.R.layout.fragment_quest_center_1, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Accepts a name only if it is a single path component: not empty, not . or .., and free of
     * slashes, backslashes and NUL. This means it cannot name a parent or another directory.
     */
    private fun isPlainFileName(name: String): Boolean {
        return name.isNotEmpty() && name != "." && name != ".." &&
                !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(com.renterix.xb.R.id.wv_quest_center) as WebView

        val settings: WebSettings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setDefaultTextEncodingName("utf-8")
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setAppCacheEnabled(true)
        settings.setAllowFileAccessFromFileURLs(true)
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER)
        webView.addJavascriptInterface(WebJsBridge(context,activity,true), "mobile")

        webView.setDownloadListener(object :DownloadListener{
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                Log.i(TAG,"下载监听mimetype = " + mimetype + " , url = " + url)
                // Fallback name, kept for types without application in them and whenever the tail
                // of the URL is rejected.
                var fileName = "tg_download"
                if (mimetype != null && mimetype.contains("application")){
                    var index = url?.let {
                        it.lastIndexOf("/")
                    }
                    if (url != null && index != null) {
                        val candidate = url.substring(index+1,url.length)
                        if (isPlainFileName(candidate)) {
                            fileName = candidate
                        }
                    }
                }
                val downloader = ApkDownloader(context)
                downloader.download(url,fileName)
            }
        })

        webView.setWebChromeClient(ChromeClient())
        webView.setWebViewClient(WebClient())

        if (url != null && ""!= url){
            //设置cookie
            val instance = CookieManager.getInstance()
            // The value is token!android!versionCode, scoped to the shared domain, so requests to
            // that domain carry the open id and the app version.
            val cookieString = "${AppConstants.COOKIE_NAME}=$token!android!${DeviceUtils.getVersionCode()}; domain=${AppUrl.COMDOMAIN}"
            LogUtil.log(TAG,"cookieString length = " + cookieString.length)
            instance.setCookie(url, cookieString)

            // The cookie is persisted before loadUrl so the first request carries it. Releases
            // before Lollipop need CookieSyncManager, and later ones use flush.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
            val testCookie = CookieManager.getInstance().getCookie(url)
            // Only whether a cookie exists is logged, not its value.
            LogUtil.log(TAG,"加载url 测试cookie = " + (testCookie != null))
            //加载url
            webView.loadUrl(url)
        }
    }

    inner class ChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

            // Uses the fragment's view, which is null after onDestroyView, so a title that arrives
            // late is dropped.
            this@QuestCenterFragment.view?.findViewById<TextView>(R.id.tool_bar_title)?.text = title
        }

    }

    inner class WebClient : WebViewClient() {
        private val logTag = "STFragment'\$'Client"

        override fun onPageFinished(view: WebView?, url2: String?) {
            super.onPageFinished(view, url2)

            Log.i(logTag,"onPageFinished url = " + url2)
        }

        override fun onPageStarted(view: WebView?, url2: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url2, favicon)
            Log.i(logTag,"onPageStarted url = " + url2)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // Cancels the load on any certificate error, so the page is not shown.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url2: String?):Boolean {
            //非起始页的链接在新页面中打开
            if (!url.equals(url2)) {
                return if (null != activity && null != url2) {
                    // Only links starting with http are opened through ActivityRouter, yet true is
                    // returned for every other link too. So a tel: link, for example, is consumed
                    // and not loaded at all.
                    if (url2.startsWith("http")||url2.startsWith("https")) ActivityRouter.openUrl(activity!!, url2)
                    true
                } else {
                    // Without an activity, or with a null link, the WebView's default handling
                    // applies.
                    super.shouldOverrideUrlLoading(view, url2)
                }
            }

            return super.shouldOverrideUrlLoading(view, url2)
        }

    }
}
