package com.renterix.xb.activity.fragment

import android.view.View
import app.config.keys.NullChecks
import cn.bingoogolapple.bgabanner.BGABanner

internal class MineFragment4(private val titles:ArrayList<*>,private val types:ArrayList<*>,private val fragment:MineFragment) : BGABanner.Delegate<View, Any> {
    override fun onBannerItemClick(banner: BGABanner?, view: View?, o: Any?, i: Int) {
        if (titles.size > i && types.size > i) {
            val title = titles.get(i).toString()
            val type = types.get(i).toString()

            when (type) {
                "home" -> {
                    NullChecks.instance.openMainTab(fragment.activity, "0", true)
                }
                "video" -> {
                    NullChecks.instance.openMainTab(fragment.activity, "1", true)
                }
                "st" -> {
                    NullChecks.instance.openMainTab(fragment.activity, "3", true)
                }
                "me" -> {
                    NullChecks.instance.openMainTab(fragment.activity, "4", true)
                }
                else -> {
                    if (title != "") {
                        NullChecks.instance.openWebPage(fragment.activity, title)
                    }
                }
            }
        }

    }
}
