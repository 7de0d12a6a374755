package com.renterix.xb.activity.fragment

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

internal class MineFragment3_1 : IUiListener {
    override fun onCancel() {}
    override fun onComplete(o: Any?) {}
    override fun onError(e: UiError?) {}
}
