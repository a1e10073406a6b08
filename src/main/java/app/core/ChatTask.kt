/*
 * Runs one of two UI jobs chosen by kind. Kind 0 appends a ConsumeInfo to the chat list and
 * scrolls toward it. Any other kind treats the argument as a status bar colour string and applies
 * it to the activity window.
 */
package app.core

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.chat.ChatAct

class ChatTask(private val act: Act?, private val arg: Any?, private val kind:Int) : Runnable {
    override fun run() {
                when (kind) {
                    0 -> {
                        // Kind 0 needs a ChatAct and a ConsumeInfo.
                        val activity = act as ChatAct
                        // Both casts throw if kind 0 is paired with the wrong activity or argument
                        // type.
                        val message = arg as ConsumeInfo
                        activity.chatAdapter.addItem(message, true)
                        activity.binding.recyclerView.smoothScrollToPosition(activity.chatAdapter.itemCount)
                    }
                    else -> {
                        // A safe cast, so a non-Activity leaves the screen untouched, but the
                        // String cast below still throws for a non-String argument.
                        val activity = act as? Activity
                        val colorStr = arg as String
                        
                        
                        if (activity != null) {
                            val fakeStatusBar = View(activity)
                            // The match ignores case, so "TRANSPARENT" also just clears the
                            // window's status bar colour and adds no view.
                            if (colorStr.equals("transparent", ignoreCase = true)) {
                                activity.window.statusBarColor = Color.TRANSPARENT
                            } else {
                                // parseColor throws IllegalArgumentException for an unrecognised
                                // string; for example, "#FF0000" parses to opaque red.
                                fakeStatusBar.setBackgroundColor(Color.parseColor(colorStr))
                                // Full width and one status bar tall; added to the decor view, it
                                // covers the top of the window.
                                val lp = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewHelper.getStatusBarHeight()
                                )
                                (activity.window.decorView as ViewGroup).addView(fakeStatusBar, lp)
                            }
                        }
                    }
                }
    }
}
