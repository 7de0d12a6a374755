/*
 * Shows a web page in a WebView, loading the "loadUrl" extra after setting a cookie built from the
 * stored openid and the app version code. onCreate calls initWebView, which reads the extras, sets
 * up settings, a JavaScript bridge, a download listener and the two inner clients, then calls
 * loadUrlWithCookie; onResume loads the page again when the URL's query asks for it. The toolbar
 * back button, the back key and onBackPressed share one rule that depends on pushFlag and openId.
 * A file chooser request from the page is stored in filePathCallback, answered through an image
 * picker with request code 1024, and cleared in onActivityResult. WebClient counts page starts to
 * show the close button and sends link clicks to other screens or an outside browser.
 */
package com.renterix.xb.activity.web

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import app.config.keys.ApkDownloader
import app.config.keys.AppConstants
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.ActivityRouter
import app.config.keys.AppConfig
import app.config.keys.WebJsBridge
import com.renterix.xb.R
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.net.AppUrl

class DoWebViewActivity : BaseActivity() {

    /**
     * Gains one entry on each onPageStarted and is never cleared, so its size is the number of
     * page starts since creation; it only drives the close button's visibility.
     */
    private lateinit var cacheUrlList: MutableList<String>
    private lateinit var webView: WebView
    /**
     * 2-强制登录
     * */
    private var pushFlag: Int = 0
    /**
     * Set by onShowFileChooser; every path that ends the picker (launch failure, cancel, result)
     * passes it one value and then nulls it, so a later chooser starts clean.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileCallback: ValueCallback<Uri>? = null

    private val TAG: String = "DoWebViewActivity"
    private var loadUrl: String? = ""
    /**
     * Read once in initWebView; an empty value means no stored openid, which sends the user to
     * login under pushFlag 2 and still goes into the cookie as an empty id.
     */
    private var openId: String = ""

    /**
     * The back layout uses the shared back rule, while the close button always finishes, whatever
     * the WebView history holds.
     */
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tool_bar_back_layout -> {
                // Under pushFlag 2 the WebView history is ignored: an empty openId opens login and
                // any other value opens the main screen, and this activity is not finished here.
                if (pushFlag == 2) {
                    if (openId == "") {
                        ActivityRouter.toLogin(this)
                    } else {
                        ActivityRouter.openMain(this)
                    }
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                }
            }
            R.id.tool_bar_close -> finish()
        }
    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so the default back handling does not run;
     * every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //屏蔽物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pushFlag == 2) {
                if (openId == "") {
                    ActivityRouter.toLogin(this)
                } else {
                    ActivityRouter.openMain(this)
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Same rule as the key and toolbar handlers; super is never called, so the activity only
     * closes through the explicit finish().
     */
    override fun onBackPressed() {
        if (pushFlag == 2) {
            if (openId == "") {
                ActivityRouter.toLogin(this)
            } else {
                ActivityRouter.openMain(this)
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_layout)

        initWebView()
    }

    /**
     * Removing the views from the WebView's parent detaches it from the layout before destroy();
     * any exception is printed and swallowed so teardown goes on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val parent = webView.parent
            if (parent is ViewGroup) {
                parent.removeAllViews()
            }

            webView.removeAllViews()
            webView.destroy()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // onResume also runs right after onCreate, so a loadUrl whose query has bfzyaphdhb=1
            // is loaded twice at start and again on each return to this screen. It reloads the
            // original extra, not the page the user has navigated to.
            if (loadUrl != null && loadUrl != "") {
                val parse = Uri.parse(loadUrl)
                val mReload = parse.getQueryParameter("bfzyaphdhb")
                mPrint(this, TAG, "mReload = $mReload")
                if (mReload != null && mReload == "1") {
                    mPrint(this, TAG, "需要重新加载")
                    loadUrlWithCookie()
                } else {
                    mPrint(this, TAG, "不需要重新加载")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadUrlWithCookie() {
        if (loadUrl != null && loadUrl != "") {
            val cookieManager = CookieManager.getInstance()
            // With openId "abc" and version code 12 the value is COOKIE_NAME + "=abc!android!12".
            val cookieValue = AppConstants.COOKIE_NAME + "=" + openId + "!android!" + DeviceUtils.getVersionCode()
            // The domain attribute scopes the cookie to AppUrl.COMDOMAIN; setCookie is keyed by
            // loadUrl.
            val cookieString = cookieValue + "; domain=" + AppUrl.COMDOMAIN
            LogUtil.log(TAG, "cookieString = $cookieString")
            cookieManager.setCookie(loadUrl, cookieString)

            //同步cookie
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this)
                CookieSyncManager.getInstance().sync()
            } else {
                CookieManager.getInstance().flush()
            }
            // Read back only for the log line; it does not affect loading.
            val testCookie = CookieManager.getInstance().getCookie(loadUrl)
            LogUtil.log(TAG, "加载url 测试cookie = $testCookie")
            //加载URL
            webView.loadUrl(loadUrl)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView() {
        // webView is assigned before the loadUrl check, so onDestroy and the back handlers can use
        // it even when the activity closes at once.
        webView = findViewById(R.id.do_web_view)

        cacheUrlList = mutableListOf()

        openId = AppConfig.getOpenid()

        loadUrl = intent.getStringExtra("loadUrl")
        pushFlag = intent.getIntExtra("pushFlag", 0)

        // A missing extra opens the main screen and finishes without configuring or loading
        // anything. An empty string passes this check, but loadUrlWithCookie skips it, so the page
        // stays blank.
        if (loadUrl == null) {
            ActivityRouter.openMain(this)
            finish()
        } else {
            //显示返回按钮
            findViewById<LinearLayout>(R.id.tool_bar_back_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tool_bar_back_layout).setOnClickListener(this)
            findViewById<TextView>(R.id.tool_bar_close).setOnClickListener(this)

            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setAppCacheEnabled(true)
            settings.allowFileAccessFromFileURLs = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            webView.overScrollMode = View.OVER_SCROLL_NEVER

            // Page scripts reach the WebJsBridge instance through the global name "mobile".
            webView.addJavascriptInterface(WebJsBridge(this, this, false), "mobile")

            // For url ".../files/app.apk" with mimetype "application/vnd.android.package-archive",
            // the name becomes "app.apk". Mimetypes without "application" keep "tg_download", and
            // a URL with no "/" gives lastIndexOf -1, so the whole URL becomes the name.
            webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                Log.i(TAG, "下载监听mimetype = $mimetype , url = $url")
                DeviceUtils.showToastMessage("开始后台下载")
                var fileName = "tg_download"
                if (mimetype.contains("application")) {
                    val index = url?.lastIndexOf("/")
                    if (url != null && index != null) {
                        fileName = url.substring(index + 1, url.length)
                    }
                }

                val apkDownloader = ApkDownloader(this)
                apkDownloader.download(url, fileName)
            }

            webView.webViewClient = WebClient()
            webView.webChromeClient = ChromeClient()

            loadUrlWithCookie()
        }
    }

    /**
     * If no activity can take ACTION_PICK, startActivityForResult throws; the catch then answers
     * both callbacks with null so the page is not left waiting.
     */
    private fun openImagePicker() {
        try {
            val chooserIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            chooserIntent.type = "image/*"
            startActivityForResult(chooserIntent, 1024)
        } catch (e: Exception) {
            e.printStackTrace()
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    /**
     * Only request code 1024 is handled, and only for RESULT_OK and RESULT_CANCELED; a cancel
     * passes null to both callbacks, which the page sees as no file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            handleFileResult(data)
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    /**
     * The single picked Uri is wrapped in a one-element array for the Lollipop-style callback; a
     * null intent or null data gives null to both callbacks.
     */
    private fun handleFileResult(data: Intent?) {
        val result: Uri? = if (data == null) null else data.data
        if (filePathCallback != null) {
            filePathCallback?.onReceiveValue(if (result == null) null else arrayOf(result))
            filePathCallback = null
        }
        if (fileCallback != null) {
            fileCallback?.onReceiveValue(result)
            fileCallback = null
        }
    }

    /**
     * 显示阅读奖励弹框
     * */
    fun showRewardFromJs(rewardText: String) {
        Log.i(TAG, "显示--js调用阅读奖励弹框")
        showRewardDialog(rewardText, 0)
    }

    /**
     * Replaces the page's JavaScript alert and confirm with native dialogs and shows the page
     * title in the toolbar.
     */
    inner class ChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            mPrint(this@DoWebViewActivity, TAG, "onJsAlert 执行啦... url = $url , message = $message , result = $result")

            try {
                val builder = AlertDialog.Builder(this@DoWebViewActivity)
                builder.setTitle("温馨提示")
                builder.setMessage(message + "")
                // The dialog is not cancelable, so the JsResult is always settled by a button
                // press; returning true tells the WebView this client took charge of the dialog.
                builder.setCancelable(false)
                builder.setNegativeButton("确定") { dialog, which ->
                    dialog?.dismiss()
                    result?.cancel()
                }

                val create = builder.create()
                if (create != null && !create.isShowing) {
                    create.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            mPrint(this@DoWebViewActivity, TAG, "onJsConfirm 执行啦... url = $url , message = $message , result = $result")

            try {
                val builder = AlertDialog.Builder(this@DoWebViewActivity)
                builder.setTitle("温馨提示")
                builder.setMessage(message + "")
                builder.setCancelable(false)

                // "取消" calls cancel, so the page's confirm() returns false, and "确定" calls
                // confirm, so it returns true.
                builder.setNegativeButton("取消") { dialog, which ->
                    dialog?.dismiss()
                    result?.cancel()
                }
                builder.setPositiveButton("确定") { dialog, which ->
                    dialog?.dismiss()
                    result?.confirm()
                }

                val create = builder.create()
                if (create != null && !create.isShowing) {
                    create.show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

            findViewById<TextView>(R.id.tool_bar_title)?.let { it ->
                it.text = title
            }
        }

        /**
         * params are ignored, so every file request opens the image picker; a new request replaces
         * any callback still held.
         */
        override fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>>?,
                                       params: FileChooserParams?): Boolean {
            Log.i(TAG, "选择文件-- 5.0")
            filePathCallback = callback
            openImagePicker()
            return true
        }
    }

    inner class WebClient : WebViewClient() {

        private val TAG: String = "DoWebView'\$'Client"

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i(TAG, "onPageFinished url = $url")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i(TAG, "onPageStarted url = $url")

            // Appending "" turns a null url into "null", so each start adds an entry. The first
            // page start gives size 1 and hides the close button; the next start gives size 2, and
            // from then on it stays visible.
            cacheUrlList.add(url + "")
            if (cacheUrlList.size >= 2) {
                findViewById<TextView>(R.id.tool_bar_close).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tool_bar_close).visibility = View.GONE
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书错误时由默认实现取消加载
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * A url containing "bfzyap=1" opens through ActivityRouter.openUrl. The weixin, alipays,
         * http and https schemes go to ActivityRouter.openBrowser, and any other scheme is
         * swallowed. Each case returns true, so the WebView does not navigate itself for a
         * non-null url.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtil.log(TAG, "url = $url")
            if (url != null) {
                if (url.contains("bfzyap=1")) {
                    ActivityRouter.openUrl(this@DoWebViewActivity, url)
                    return true
                }
                try {
                    val parse = Uri.parse(url)
                    val scheme = parse.scheme
                    if ("weixin" == scheme || "alipays" == scheme) {
                        ActivityRouter.openBrowser(this@DoWebViewActivity, url)
                        return true
                    } else {
                        if ("http" == scheme || "https" == scheme) {
                            ActivityRouter.openBrowser(this@DoWebViewActivity, url)
                        }
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reached only when url is null or Uri parsing throws.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
