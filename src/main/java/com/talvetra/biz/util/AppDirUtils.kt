package com.talvetra.biz.util

import app.core.AppContext
import java.io.File

/** The app's folders on the device. */
object AppDirUtils {
    /** Where images made for upload (scaled copies of picked photos) are kept: the cache's "image" folder. */
    @JvmStatic
    fun getCatchImage(): File = File(AppContext.context.cacheDir, "image").apply { mkdirs() }
}
