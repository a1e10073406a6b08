package app.core

import android.content.Intent

/** Builds the options of a new mk web view from the screen's intent. */
object WebOptionsFactory {
    /** url: the page the view is made for (the pool hands views on by it). */
    class Options(val url: String?)

    @JvmStatic
    fun create(intent: Intent, url: String?): Options = Options(url ?: intent.getStringExtra("url"))
}
