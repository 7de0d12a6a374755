package com.renterix.xb.activity.fragment

import android.view.View
import app.config.keys.ActivityRouter
import cn.bingoogolapple.bgabanner.BGABanner

internal class MineFragment4(private val titles:ArrayList<*>,private val types:ArrayList<*>,private val fragment:MineFragment) : BGABanner.Delegate<View, Any> {
    override fun onBannerItemClick(banner: BGABanner?, view: View?, o: Any?, i: Int) {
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
