package com.renterix.xb.activity.fragment

import android.content.DialogInterface

internal object MineFragment5: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { dialog?.dismiss() }
}
