package com.talvetra.mk.bussiness.ui

import android.view.Gravity
import android.view.WindowManager

/**
 * The web container as a panel over the screen below it: the window sits at the bottom and takes
 * most of the screen's height (opened for urls with "_ui_web_panel=1").
 */
class MKCommonWebPanelActivity : BaseMKProxyActivity() {
    override fun configureLayout() {
        super.configureLayout()
        val height = (resources.displayMetrics.heightPixels * 0.7f).toInt()
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
    }
}
