@file:JvmName("DebouncedClick")

package app.core

import android.view.View

/** See ViewHelper.setDebouncedClickListener: taps closer than 500 ms apart are dropped. */
fun View.setDebouncedClickListener(listener: ActionCallback3<in View>, clickSound: ActionCallback? = null) =
    ViewHelper.setDebouncedClickListener(this, listener, clickSound)

fun View.setDebouncedClickListener(block: (View) -> Unit) =
    ViewHelper.setDebouncedClickListener(this, ActionCallback3<View> { block(it) }, null)
