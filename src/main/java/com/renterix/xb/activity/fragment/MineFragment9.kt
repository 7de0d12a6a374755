package com.renterix.xb.activity.fragment

import android.content.DialogInterface
import app.config.keys.DeviceUtils

internal class MineFragment9(private val url:String,private val fragment:MineFragment, type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        DeviceUtils.openQqScanner(fragment.activity,url)
    }
}
