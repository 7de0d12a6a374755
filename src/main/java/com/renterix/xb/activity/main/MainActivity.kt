/*
 * Hosts the tab fragments in R.id.main_content. Each fragment is added on its first selection
 * under the tag "tab" plus its index, and from then on it is only hidden and shown, so its
 * instance stays alive. selectTab, onNewIntent and the tab clicks share currentTab. On creation
 * the activity also posts one APP_INIT request through xUtils, and onInit then stores the returned
 * switches and guide amounts, posts the float icon and may open the red packet page, the popup
 * dialog and the update dialog.
 */
package com.renterix.xb.activity.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import app.config.keys.AppConfig
import app.config.keys.ActivityRouter
import app.config.keys.AppConstants
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil
import app.config.keys.PrefsHelper
import app.model.RefreshTypeHolder
import com.google.gson.Gson
import com.renterix.xb.R
import com.renterix.xb.activity.fragment.BDFragment
import com.renterix.xb.activity.fragment.HomeFragment
import com.renterix.xb.activity.fragment.MineFragment
import com.renterix.xb.activity.fragment.QuestCenterFragment
import com.renterix.xb.activity.fragment.VideoFragment
import com.renterix.xb.base.BaseActivity
import com.renterix.xb.base.BaseRequest
import com.renterix.xb.base.MyApplication
import com.renterix.xb.net.AppUrl
import com.renterix.xb.net.request.MineInfoRequest
import com.renterix.xb.net.response.BottomMenuResponseEntity
import com.renterix.xb.widget.NewUserTaskDialog
import com.renterix.xb.widget.UpdateAppDialog
import com.shared.base.model.HomeFloatEntity
import org.greenrobot.eventbus.EventBus
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x
import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u6cbbu81eau5bccu5f3au81ea_2

/**
 * 主页面: five tabs ("0" home, "1" video, "2" ranking, "3" tasks, "4" me) shown and hidden in
 * one container; the start-up configuration (APP_INIT) is asked for once.
 */
class MainActivity : BaseActivity() {

    companion object {
        /**
         * Names the tab to open as a string index from "0" to "4"; it is read both on create and
         * in onNewIntent.
         */
        const val EXTRA_TAB = "tabIndex"
    }

    private val tag = "MainActivity"
    /**
     * Tab view ids in index order: a view's position in this array is its tab index, which both
     * onClickView and the selection loop rely on.
     */
    private val tabViews = intArrayOf(R.id.main_tab_0, R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4)
    /**
     * Empty until the first selectTab, so that first call never counts as a repeat and finds no
     * "tab" fragment to hide.
     */
    private var currentTab = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initStatusBarColor(R.color.colorPrimary)
        tabViews.forEach { findViewById<View>(it).setOnClickListener(this) }
        selectTab(intent.getStringExtra(EXTRA_TAB) ?: "0")
        requestInit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra(EXTRA_TAB)?.let { selectTab(it) }
    }

    override fun onClickView(view: View?) {
        // A click with no view returns at once, and a view missing from tabViews gives -1 and is
        // ignored.
        val index = tabViews.indexOf(view?.id ?: return)
        if (index >= 0) selectTab(index.toString())
    }

    /** Shows the tab; the tab already shown is refreshed instead. */
    fun selectTab(tab: String) {
        // A tap on the tab already shown posts a refresh for tabs "0" and "1" only; the other tabs
        // do nothing.
        if (tab == currentTab) {
            when (tab) {
                "0" -> EventBus.getDefault().post(RefreshTypeHolder("article"))
                "1" -> EventBus.getDefault().post(RefreshTypeHolder("video"))
            }
            return
        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag("tab$currentTab")?.let { transaction.hide(it) }
        val shown = fm.findFragmentByTag("tab$tab")
        if (shown != null) {
            transaction.show(shown)
        } else {
            // newTab gives null for any string outside "0" to "4", and then nothing is added.
            newTab(tab)?.let { transaction.add(R.id.main_content, it, "tab$tab") }
        }
        // Lets the switch go through even after the activity's state has been saved.
        transaction.commitAllowingStateLoss()
        currentTab = tab
        // Marks as selected only the view whose index string equals tab, e.g. tab "2" selects
        // main_tab_2 and clears the others.
        tabViews.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i.toString() == tab }
    }

    private fun newTab(tab: String): Fragment? = when (tab) {
        "0" -> HomeFragment()
        "1" -> VideoFragment()
        "2" -> BDFragment()
        "3" -> QuestCenterFragment()
        "4" -> MineFragment()
        else -> null
    }

    /** The reward popup that a page in a tab asks for. */
    fun showRewardPopup(text: String) {
        showRewardDialog(text, 1)
    }

    /** 启动配置: switches, the home float icon, the guides, popups and the newest version. */
    private fun requestInit() {
        val params = RequestParams(AppUrl.APP_REQUEST_URL)
        params.setHeader(AppConstants.HEADER_NAME, AppConstants.HEADER_VALUE)
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1")
        }
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.APP_INIT)
        // The body carries APP_INIT as the operation type and, under "jdata", the Gson JSON of a
        // BaseRequest that wraps the user's openid.
        params.addBodyParameter("jdata", Gson().toJson(BaseRequest(MineInfoRequest(AppConfig.getOpenid()))))
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                // A null result counts as a failure, the same as any ret other than "ok".
                val response = u6cbbu81eau5bccu5f3au81ea_2().善善谐由友敬强正业(result, BottomMenuResponseEntity::class.java)
                val datas = response?.datas
                if (response?.ret == "ok" && datas != null) {
                    onInit(datas)
                } else {
                    LogUtil.log(tag, "启动配置失败: ${response?.return_msg}")
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                // Failures are only logged and the request is not repeated, so stored settings
                // keep their earlier values.
                LogUtil.log(tag, "启动配置失败: ${ex?.message}")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {}

            override fun onFinished() {}
        })
    }

    private fun onInit(datas: BottomMenuResponseEntity.DatasBean) {
        val ctx = MyApplication.appContext
        datas.ctrl?.let {
            PrefsHelper.putString(ctx, AppConstants.SP_SEARCH_FUN_HIDDEN, it.search)
            PrefsHelper.putString(ctx, AppConstants.SP_COMMENT_FUN_HIDDEN, it.comment)
        }
        datas.bottom?.let { PrefsHelper.putString(ctx, AppConstants.SP_FRAGMENT_URL, it.linkUrl) }
        datas.floatX?.let {
            // An empty picture URL means there is no float icon, so nothing is posted.
            if (it.picUrl != "") EventBus.getDefault().post(HomeFloatEntity(it.picUrl, it.linkUrl))
        }
        datas.guide?.let {
            PrefsHelper.putInt(ctx, AppConstants.SP_GUIDE_MONEY_XRHB, it.xrhb)
            PrefsHelper.putInt(ctx, AppConstants.SP_GUIDE_MONEY_FXST, it.fxst)
            PrefsHelper.putInt(ctx, AppConstants.SP_GUIDE_MONEY_FXWZ, it.fxwz)
            // 0: the new user's red packet is still to be opened
            if (it.xrhb == 0) ActivityRouter.navigate(this, "xrhb")
        }
        // Every list follows the popup order, so index i of each list describes the same popup;
        // each title is an empty string.
        datas.popup?.takeIf { it.isNotEmpty() }?.let { popups ->
            val dialog = NewUserTaskDialog()
            dialog.arguments = Bundle().apply {
                putStringArrayList("linkList", ArrayList(popups.map { it.linkUrl }))
                putStringArrayList("picList", ArrayList(popups.map { it.picUrl }))
                putStringArrayList("titleList", ArrayList(popups.map { "" }))
                putStringArrayList("optList", ArrayList(popups.map { it.opttype }))
            }
            supportFragmentManager.beginTransaction().add(dialog, "newUserTask").commitAllowingStateLoss()
        }
        // The update dialog opens only when the server's version is newer than the installed
        // version name.
        datas.version?.takeIf { isNewer(it.version, DeviceUtils.getVersionName()) }?.let { version ->
            val dialog = UpdateAppDialog()
            dialog.arguments = Bundle().apply {
                putString("updateMsg", version.message)
                putString("updateNewApkPath", version.newapkpath)
                // A force value that is not a whole number counts as 0.
                putInt("updateForce", version.force.toIntOrNull() ?: 0)
                putInt("downType", version.downtype)
            }
            supportFragmentManager.beginTransaction().add(dialog, "updateApp").commitAllowingStateLoss()
        }
    }

    /** Whether the version "a.b.c" is above the other, part by part. */
    private fun isNewer(version: String, current: String): Boolean {
        // Parts that are not numbers count as 0, and so do missing parts; "1.2" against "1.2.0"
        // therefore gives false.
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            // The first differing part decides, e.g. "1.10.0" against "1.9.9" gives 10 − 9 = 1 >
            // 0, so true.
            if (d != 0) return d > 0
        }
        return false
    }
}
