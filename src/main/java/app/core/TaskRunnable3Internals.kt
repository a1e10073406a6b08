/*
 * Loads emoji metadata from a fetched font for a FontRequestEmojiCompatConfig loader and passes
 * the result, or the failure, to the loader's callback. Only kind 0 does any work; other kinds
 * return at once. The callback is checked under mLock before any font work starts. Both the
 * success path and the failure path end with cleanUp.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.os.Trace
import android.view.View
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

/**
 * EmojiCompat's font request metadata loading (inlined), which shared the class TaskRunnable3
 * as its kind 0; nothing in the app starts it.
 *
 * kind selects both the action and the expected target type; a mismatched target throws
 * ClassCastException.
 */
class TaskRunnable3Internals(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Builds the emoji metadata from the fetched font and reports it to the loader's callback.
                val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                synchronized(loader.mLock) {
                    // With no callback set, nothing is loaded, and this early return also skips
                    // cleanUp.
                    if (loader.mCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo: FontsContractCompat.FontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.mLock) {
                        }
                    }
                    // Any non-zero code, 2 included once its lock step is past, is thrown here and
                    // ends in the catch below as a failure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context: Context = loader.mContext
                        val fonts = arrayOf(fontInfo)
                        val typeface: Typeface? = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                        val buffer: ByteBuffer? = FontFileUtil.mmap(loader.mContext, fontInfo.uri)
                        // MetadataRepo needs both the typeface and the mapped font buffer, so
                        // either one missing fails the load.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, EmojiMetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        // The inner finally ends the create section and this one ends
                        // buildTypeface, so the two trace sections close in order even when
                        // reading the metadata throws.
                        Trace.endSection()
                    }
                    // The callback is read again under the lock instead of being taken from the
                    // first check.
                    synchronized(loader.mLock) {
                        val callback = loader.mCallback
                        if (callback != null) {
                            callback.onLoaded(metadataRepo)
                        }
                    }
                    loader.cleanUp()
                } catch (th: Throwable) {
                    // Any Throwable, whether from the fetch, the font file or the metadata read,
                    // is reported through onFailed if a callback is still set.
                    synchronized(loader.mLock) {
                        val callback = loader.mCallback
                        if (callback != null) {
                            callback.onFailed(th)
                        }
                    }
                    loader.cleanUp()
                }
            }
        }
    }
}
