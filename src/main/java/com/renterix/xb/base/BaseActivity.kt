package com.renterix.xb.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.renterix.xb.R
import com.renterix.xb.widget.ReadRewardDialog
import com.umeng.analytics.MobclickAgent
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions

import com.gyf.barlibrary.ImmersionBar

// the view cache that the Java activities' _$_findCachedViewById overrides (the build's default is none)
@ContainerOptions(cache = CacheImplementation.HASH_MAP)
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Log tag shared by the lifecycle logs and by the reward methods.
     */
    private val TAG = "BaseActivity"
    /**
     * Set to false in onCreate and to true in onResume; showRewardDialog and addJifeiView both
     * show nothing until it is true.
     */
    private var isActivityResume = false       // 用于判断是否需要显示奖励金币的弹出框
    /**
     * Stays null until one of the initStatusBarColor overloads runs, so onDestroy uses a safe call
     * and subclasses that never style the status bar are unaffected.
     */
    var mImmersionBar: ImmersionBar? = null

    /**
     * Every click on a view that uses this activity as its listener goes to the subclass through
     * onClickView.
     */
    override fun onClick(v: View?) {
        onClickView(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActivityResume = false
    }

    /**
     * 初始化状态栏
     */
    fun initStatusBarColor(color: Int) {
        // Each call builds a new ImmersionBar for this activity and stores it in mImmersionBar;
        // color, alpha 0.3f and light font are configured before init() applies them.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarColor(color, 0.3f)
        mImmersionBar?.statusBarDarkFont(false)
        mImmersionBar?.init()
    }

    /**
     * 初始化状态栏
     */
    fun initStatusBarColor(color: Int, alpha: Float) {
        // Same as the other overload, but the caller picks the alpha.
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarColor(color, alpha)
        mImmersionBar?.statusBarDarkFont(false)
        mImmersionBar?.init()
    }


    /**
     * 弹出奖励提示框
     */
    open fun showRewardDialog(rewardText: String, showstyle: Int) {
        try {
            // The dialog is added only after onResume has run and while the activity is not
            // finishing; otherwise the request is only logged.
            if (isActivityResume && !isFinishing) {
                Log.i(TAG, "当前activity 已经到>Resume<了")
                val dialog = ReadRewardDialog()
                val bundle = Bundle()
                // The text and style reach the dialog through its arguments bundle under the keys
                // rewardTxt and showType.
                bundle.putString("rewardTxt", rewardText)
                bundle.putInt("showType", showstyle)
                dialog.arguments = bundle
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(dialog, "rewardDialog")
                // commitAllowingStateLoss lets the add go through even after the activity state
                // was saved, instead of throwing.
                transaction.commitAllowingStateLoss()
            } else {
                Log.i(TAG, "当前activity 还没有到>Resume<了")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 带动画效果的增加金币的提示框
     */
    fun addJifeiView(msg: String) {
        try {
            // Posting to the main looper lets callers on other threads use this method; the
            // finishing and resume checks run when the posted block runs, not at call time.
            Handler(mainLooper).post {
                if (!isFinishing && isActivityResume) {
                    val layoutParamsFrame = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    layoutParamsFrame.gravity = Gravity.CENTER
                    // Inflated with no parent, so the size and centering come from
                    // layoutParamsFrame when it is added.
                    val scoreTxt: View? = LayoutInflater.from(this@BaseActivity).inflate(R.layout.read_reward_view, null)
                    if (scoreTxt != null) {
                        // This tag is what the lookup below checks, so while one reward view is on
                        // screen, further calls are dropped rather than queued.
                        scoreTxt.tag = "rewardView"
                        val tvNumber = scoreTxt.findViewById<TextView>(R.id.tv_number)
                        tvNumber.text = msg
                        val rootView = window.decorView.findViewById<FrameLayout>(android.R.id.content)
                        if (rootView.findViewWithTag<View>("rewardView") == null) {
                            rootView.addView(scoreTxt, layoutParamsFrame)
                            showJifeiDialogWithAnim(scoreTxt)
                            // The view is removed 1100 ms after it is added, well after the 300 ms
                            // scale animation ends.
                            rootView.postDelayed( { rootView.removeView(scoreTxt) }, 1100)
                        }
                    }
                } else {
                    Log.i(TAG, "页面已经被销毁，不再可见范围::$isActivityResume")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 增加金币提示框的缩放动画效果
     */
    private fun showJifeiDialogWithAnim(scoreTxt: View?) {
        if (scoreTxt != null) {
            try {
                // Both axes scale 0.5 to 1.1 to 1.0 together over 300 ms, so the view overshoots
                // and then settles at full size; the accelerate interpolator spans the whole path.
                val set = AnimatorSet()
                set.duration = 300
                set.interpolator = AccelerateInterpolator()
                val animator1 = ObjectAnimator.ofFloat(scoreTxt, "scaleX", 0.5f, 1.1f, 1.0f)
                val animator2 = ObjectAnimator.ofFloat(scoreTxt, "scaleY", 0.5f, 1.1f, 1.0f)
                set.play(animator1).with(animator2)
                set.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * mPrint      输出日志
     */
    fun mPrint(context: Context, tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * Subclasses put their click handling here.
     */
    abstract fun onClickView(view: View?)


    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy --- >")
        // Releases the status bar instance, if one was created.
        mImmersionBar?.destroy()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause --- >")
        // Paired with MobclickAgent.onResume in onResume for each pause and resume.
        MobclickAgent.onPause(this)
    }

    override fun onRestart() {
        super.onRestart()
        Log.i(TAG, "onRestart --- >")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume --- >")
        isActivityResume = true
       MobclickAgent.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart --- >")
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop --- >")
    }
}
