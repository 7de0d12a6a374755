/*
 * Sets up the app process. On creation it stores itself and a new activity list in companion
 * fields, then sets up networking, logging, the WeChat and QQ handles, crash reporting, the X5 web
 * core and JPush. Only in the process named "com.renterix.xb" does it request a device ID into
 * did. A BackgroundAppManager, registered for activity lifecycle callbacks, drives two listeners:
 * one logs background and foreground changes, the other keeps mActivityLists in step with the
 * activities it reports. Before any of this, attachBaseContext stops the finalizer watchdog by
 * reflection.
 */
package com.renterix.xb.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.support.multidex.MultiDexApplication
import android.util.Log

import cn.jpush.android.api.JPushInterface
import cn.shuzilm.core.Listener
import cn.shuzilm.core.Main

import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.renterix.xb.R
import com.renterix.xb.widget.BackgroundAppManager

import com.renterix.xb.BuildConfig
import org.xutils.x

import app.config.keys.AppConfig
import app.config.keys.DeviceUtils
import app.config.keys.LogUtil

class MyApplication  : MultiDexApplication() {
    companion object {
        /**
         * Both handles are lateinit and set only in registerWX, so reading them before onCreate
         * runs throws UninitializedPropertyAccessException.
         */
        lateinit var mTencent: Tencent// 腾讯
        lateinit var mWXApi: IWXAPI// 微信
        var appContext:Context? = null
        /**
         * Stays "-1" until the device-ID callback in onCreate assigns it, and only the main
         * process makes that request.
         */
        var did = "-1"
        var myApplication:MyApplication? = null
        var jgPushType:String? = null
        var jgPushUrl:String? = null
        var isNeedEnterPushWeb = 0
        /**
         * Null until onCreate runs; then holds the activities the task listener adds, in the order
         * they are reported.
         */
        var mActivityLists:MutableList<Activity>? = null

        var mGuideArtInfo = 0
    }



    lateinit var backgroundAppManager: BackgroundAppManager

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so the watchdog is stopped before any SDK setup starts.
        stopFinalizerWatchdog()
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        myApplication = this
        // The list is created before the listeners below are attached, so their null checks pass
        // from the first event.
        mActivityLists = ArrayList()

        // 网络请求框架
        x.Ext.init(this)
        LogUtil.setDebug(BuildConfig.DEBUG)
        // 注册微信
        registerWX()

        Log.i("MyApplication", "初始化完成....")

        // 全局管理界面是否显示
        backgroundAppManager = BackgroundAppManager.init(this)
        backgroundAppManager.addListener(object :BackgroundAppManager.Listener{
            override fun onBecameBackground() {
                Log.i("MyApplication", "进入后台----")
            }

            override fun onBecameForeground() {
                Log.i("MyApplication", "进入前台----")
            }

        })

        backgroundAppManager.addListenerActivityTask(object :BackgroundAppManager.ListenerActivityTask{
            override fun addActivityToList(activity: Activity?) {
                if(mActivityLists != null && activity != null){
                    // Duplicates are not checked, so an activity reported twice is stored twice.
                    mActivityLists!!.add(activity)
                }
            }

            override fun removeActivityFormList(activity: Activity?) {
                // remove drops only the first equal entry, and an activity that is not in the list
                // leaves it unchanged.
                if(mActivityLists != null && mActivityLists!!.size > 0 && activity != null){
                    if(mActivityLists!!.contains(activity)){
                        mActivityLists!!.remove(activity)
                    }
                }
            }
        })
        // The two listeners are attached before the manager starts receiving lifecycle callbacks
        // here.
        registerActivityLifecycleCallbacks(backgroundAppManager)

        // 初始化腾信Bugly
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        // 加载 x5
        initX5()
        // 极光推送
        initJPush()
        // 处理多进程问题
        val processName: String = this.getCurrentProcessName();
        // onCreate runs once in every process of the app. Any other process, such as one named
        // "com.renterix.xb:push", fails this check and skips the device-ID request.
        if ("com.renterix.xb".equals(processName)) {

            //SDK正式版API示例
            try {
                Main.init(this, "YOUR_SHUZILM_APP_KEY")
                Main.getQueryID(this, getString(R.string.GiocokjFirst), DeviceUtils.getResourceString(this), 1, object : Listener {
                    override fun handler(s: String?) {
                        did = s!!
                        Log.i("TAG", "获取数盟ID : $did")
                    }
                })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // 停止 FinalizerWatchdogDaemon
    private fun stopFinalizerWatchdog() {
        try {
            // Loads the nested daemon class, takes stop from its superclass and calls it on the
            // static INSTANCE. Any Throwable, such as a missing class or field, is printed, and
            // startup goes on.
            var clazz: Class<*>? = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon");
            var method = clazz?.superclass?.getDeclaredMethod("stop");
            method?.setAccessible(true);
            var field = clazz?.getDeclaredField("INSTANCE");
            field?.setAccessible(true);
            var value = field?.get(null);
            method?.invoke(value);
        } catch (th: Throwable) {
            th.printStackTrace();
        }
    }

    /**
     * 获取当前进程名
     */
    private fun getCurrentProcessName(): String {
        val pid = android.os.Process.myPid()
        var processName = ""
        val manager = applicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Process IDs are unique, so at most one entry matches. If none matches, the empty name
        // fails the main-process check.
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }

        return processName
    }

    // 极光推送
    private fun initJPush(){

        // 推送初始化
        JPushInterface.init(this)
        // 设置为开发环境
        JPushInterface.setDebugMode(true)
        // 设置别名
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // An empty user code falls back to the alias "0000", so the alias is never set to
                // an empty string.
                val mUserCode = AppConfig.getUserCode()
                var key = "0000"
                if(mUserCode != ""){
                    key = mUserCode
                }
                Log.i("jiguang", "initJPush: [mUserCode = $key]")
                // This runs 200 ms after onCreate posts it, on the looper of the thread that
                // created the Handler.
                JPushInterface.setAlias(this@MyApplication,1,key)

                val identifier = DeviceUtils.getResourceString(this@MyApplication)
                val version = DeviceUtils.getVersionName()
                // Because this is a set, the device identifier and the version name become one tag
                // if they are equal.
                val set = HashSet<String>()
                set.add(identifier)
                set.add(version)
                JPushInterface.setTags(this@MyApplication,1,set)

                Log.i("jiguang", "测试 [jPushUdid = ${JPushInterface.getUdid(this@MyApplication)}] , [jPushTags = ${JPushInterface.getStringTags(set)}]")

            }

        }, 200)
    }

    // 加载 x5
    private fun initX5(){
        // x5内核 初始化接口
        val cb = object : QbSdk.PreInitCallback {

            // A false value means the X5 core did not load; it is only logged here.
            override fun onViewInitFinished(loaded: Boolean) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.i("MyApplication", "onViewInitFinished::x5浏览器View加载完成::" + loaded)
            }

            override fun onCoreInitFinished() {
                Log.i("MyApplication", "onCoreInitFinished::x5浏览器core加载完成")
            }
        }
        // x5内核初始化接口
        QbSdk.initX5Environment(this, cb)
    }

    // 注册微信
    private fun registerWX() {
        Log.i("MyApplication", "注册微信...")
        //实例化Tencent
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        //实例化IWXAPI
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        //注册微信
        mWXApi.registerApp("YOUR_WECHAT_APP_ID")
    }

}
