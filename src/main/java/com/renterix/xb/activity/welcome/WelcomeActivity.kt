/*
 * Runs the app's launch screen: it first decides whether to ask the server about showing a privacy
 * dialog, then checks runtime permissions, and finally routes to the agreement, tips or main
 * screen. On first runs the stored flag is "0", so fetchPrivacyDialog posts a request and either
 * shows the web-based tips dialog or falls back to checkPermissions. checkPermissions either
 * requests the missing permissions or goes straight to onPermissionsReady, which opens the next
 * screen after a short delay. isNeedCheckPermission carries state across a trip to system
 * settings, and tipsDialog is shared with onDestroy so the window can be dismissed.
 */
package com.renterix.xb.activity.welcome

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.MineInfoRequest
import com.renterix.xb.net.response.PermissionDialogResponse
import com.zenreren.task.R
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import app.config.keys.AppConfig
import app.config.keys.AppConstants
import app.config.keys.PrefsHelper
import app.config.keys.ActivityRouter
import com.google.gson.Gson

class WelcomeActivity : BaseActivity() {
    private val tag: String = WelcomeActivity::class.java.simpleName
    /**
     * Request code matched in onRequestPermissionsResult; a result with any other code takes the
     * same path as a denial.
     */
    private val permissionCode = 1024
    /**
     * Set only when the user is sent to app settings, and consumed once in onResume so that
     * returning re-runs the permission check.
     */
    private var isNeedCheckPermission = false // 是否需要检查权限
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_layout)
        initStatusBarColor(R.color.white)
        try {
            // When the activity is not the task root but was started by the launcher's main
            // intent, the app already has a task, so this extra copy closes itself. Exceptions
            // here are only logged and startup continues.
            if (!isTaskRoot) {
                val mainIntent = intent
                val action = mainIntent.action
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The default "0" also covers a key that was never written; only the tips dialog's OK
        // button stores "1", so until the user accepts, each launch asks the server. Otherwise the
        // permission check starts after 500 ms.
        if ("0" == PrefsHelper.getString(MyApplication.appContext, AppConstants.DIALOG_PERMISSION_SHOW_KEY, "0")) {
            fetchPrivacyDialog()
        } else {
            Handler().postDelayed({ checkPermissions() }, 500L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-visible dialog so its window is not left attached to a destroyed
        // activity; the field is cleared only in that case.
        tipsDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                tipsDialog = null
            }
        }
    }

    override fun onClickView(view: View?) {}
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denial, or a mismatched code, leads to a non-cancelable prompt whose only button
        // opens the app details settings screen.
        if (requestCode == permissionCode && allGranted(grantResults)) {
            onPermissionsReady()
        } else {
            try {
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle("提示")
                dialog.setMessage("为了优化您的手机流量,请点击确定去设置中打开权限!")
                dialog.setPositiveButton("确定") { di, which ->
                    di.dismiss()
                    isNeedCheckPermission = true
                    // The settings screen opened is the one for the package named in this URI.
                    val packUri = Uri.parse("package:com.renterix.xb")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packUri)
                    startActivity(intent)
                }
                dialog.setCancelable(false)
                dialog.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
                // If the prompt cannot be shown, startup still moves on to the agreement or tips
                // routing.
                showAgreementDelayed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mPrint(this, tag, "onResume::isNeedCheckPermission = $isNeedCheckPermission")
        // The flag is reset right after the call, so a later resume without a settings trip does
        // not trigger another check.
        if (this.isNeedCheckPermission) {
            checkPermissions()
            this.isNeedCheckPermission = false
        }
    }

    override fun onStart() {
        super.onStart()

    }

    private fun showAgreementDelayed() {
        // After 500 ms, an empty stored agreement value opens the agreement screen; any stored
        // value opens the tips screen instead.
        Handler().postDelayed({
            if (PrefsHelper.getString(MyApplication.appContext, AppConstants.SP_AGREEMENT, "") == "") {
                ActivityRouter.openAgreement(this)
            } else {
                ActivityRouter.openTips(this)
            }
        }, 500L)
    }

    /**
     * Shared exit point of the permission flow, reached from both the request result and the check
     * itself.
     */
    private fun onPermissionsReady() { // 权限设置完毕后
        showAgreementDelayed()
    }

    /**
     * 高级权限处理
     */
    private fun checkPermissions() {
        // Below API 23, permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val context: Context = this
            // Collects only the denied permissions. For example, if just the two storage
            // permissions are denied, the count is 2 and only those two are requested.
            val permissions: MutableList<String> = mutableListOf<String>()

            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE)
                mPrint(context, tag, "判断权限--> 没有 READ_PHONE_STATE")
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                mPrint(context, tag, "判断权限--> 没有 WRITE_EXTERNAL_STORAGE")
            }
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                mPrint(context, tag, "判断权限--> 没有 READ_EXTERNAL_STORAGE")
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                mPrint(context, tag, "判断权限--> 没有 ACCESS_FINE_LOCATION")
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED) {
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE)
                mPrint(context, tag, "判断权限--> 没有 ACCESS_WIFI_STATE")
            }
            mPrint(context, tag, "判断权限--> count = ${permissions.size}")
            // With nothing missing, the flow continues without showing the system prompt.
            if (permissions.size == 0) {
                onPermissionsReady()
            } else {
                requestPermissions(permissions.toTypedArray(), permissionCode)
            }
        } else {
            onPermissionsReady()
        }
    }

    // 全部允许返回true
    private fun allGranted(grantResults: IntArray): Boolean {
        // An empty array has no denied entries and so yields true, which lets the flow proceed as
        // if everything were granted.
        grantResults.forEach { if (it == PackageManager.PERMISSION_DENIED) return false }
        return true
    }

    /**
     * Kept as a field so the click listeners and onDestroy all act on the same dialog instance.
     */
    private var tipsDialog: AlertDialog? = null
    private fun showTipsDialog() {
        mPrint(this, tag, "showTipsDialog")
        try {
            // Skips building a window when the activity is already finishing.
            if (!(isFinishing)) {
                val inflater = LayoutInflater.from(this).inflate(R.layout.layout_tips_dialog, null)
                val webView = inflater.findViewById<WebView>(R.id.webView)
                val cancel = inflater.findViewById<TextView>(R.id.tvCancel)
                val ok = inflater.findViewById<TextView>(R.id.tvOk)
                webView.run {
                    val settings = this.settings
                    // JavaScript, DOM storage and wide-viewport overview mode are enabled so the
                    // page renders as a scaled mobile web page inside the dialog.
                    settings.javaScriptEnabled = true
                    settings.defaultTextEncodingName = "utf-8"
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.cacheMode = WebSettings.LOAD_DEFAULT
                    settings.domStorageEnabled = true
                    settings.setAppCacheEnabled(true)
                    this.overScrollMode = View.OVER_SCROLL_NEVER
                    this.webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                            mPrint(this@WelcomeActivity, this@WelcomeActivity.tag, "onPageStarted:: url = $url")
                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            // only http(s) links are loaded inside the WebView
                            if (!url!!.startsWith("http") && !url.startsWith("https")) return true
                            return super.shouldOverrideUrlLoading(view, url)
                        }
                    }
                    webChromeClient = object :WebChromeClient(){

                    }
                    // The app's display name goes through AppConfig.encodeText before being
                    // appended as the appname query value.
                    this.loadUrl("http://app.example/dz/weixin20/member/agreement.html?appname=" + AppConfig.encodeText(getString(R.string.app_name)))
                }
                val builder = AlertDialog.Builder(this)
                .setView(inflater)
                // Non-cancelable, so the dialog can only be left through one of its two buttons.
                builder.setCancelable(false)
                tipsDialog = builder.create()
                if (tipsDialog != null && !tipsDialog!!.isShowing) {
                    tipsDialog!!.show()
                }
                // Declining ends the process outright; the stored flag stays "0", so the next
                // launch asks the server again.
                cancel.setOnClickListener {
                    if (tipsDialog != null && tipsDialog!!.isShowing) {
                        tipsDialog!!.dismiss()
                    }
                    System.exit(0)
                }
                // Accepting stores "1", so later launches skip the server call and go straight to
                // the permission check. This launch opens the main screen directly, without
                // running checkPermissions.
                ok.setOnClickListener {
                    if (tipsDialog != null && tipsDialog!!.isShowing) {
                        tipsDialog!!.dismiss()
                    }
                    PrefsHelper.putString(MyApplication.appContext, AppConstants.DIALOG_PERMISSION_SHOW_KEY, "1")
                    ActivityRouter.openMain(this)
                }
            }
        } catch (e: Exception) {
            // Any failure while building the dialog falls back to the normal permission flow.
            e.printStackTrace()
            checkPermissions()
        }
    }

    private fun fetchPrivacyDialog() {
        // The openid is wrapped in a request object and serialized to JSON, which is sent as the
        // "jdata" form field together with the operation type.
        val baseRequest = BaseRequest(MineInfoRequest(AppConfig.getOpenid()))
        val jsonStr = Gson().toJson(baseRequest)
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        if (AppConfig.isVpnUsed2()) {
            // The extra header is added only while a VPN is in use.
            params.setHeader("wzreqhk2020", "1")
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.PRIVACY_AGT)
        params.addBodyParameter("jdata", jsonStr)
        // Log only; it prints a readable form using the base URL, not the exact request that is
        // posted.
        mPrint(this, tag, "弹框 url = ${AppUrl.APP_BASE_URL}?opttype=PRIVACY_AGT&jdata=$jsonStr")
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onCancelled(cex: Callback.CancelledException?) {
                // Cancellation and errors both continue to the permission check, so a failed
                // request never stops startup.
                checkPermissions()
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                mPrint(this@WelcomeActivity, tag, "弹框失败::ex = ${ex?.message}")
                checkPermissions()
            }

            override fun onSuccess(result: String) {
                mPrint(this@WelcomeActivity, tag, "弹框::result = $result")
                // Only a response with ret "ok" and datas "1" shows the tips dialog. Every other
                // outcome, including a null result, goes to checkPermissions.
                val response = Gson().fromJson(result, PermissionDialogResponse::class.java)
                if (response != null) {
                    if ("ok" == response.ret) {
                        if (response.datas != null) {
                            if ("1" == response.datas) {
                                showTipsDialog()
                            } else {
                                checkPermissions()
                            }
                        } else {
                            checkPermissions()
                        }
                    } else {
                        checkPermissions()
                    }
                } else {
                    checkPermissions()
                }
            }

            // Left empty because each of the other callbacks already continues the flow.
            override fun onFinished() {}
        })
    }

}
