/*
 * Builds tag values in two forms. One is a one-element list holding a tag's name or a hash of it.
 * The other is a SpannableStringBuilder in which each play tag becomes one character: a TagSpan
 * when isAnchor is true, or a plain space otherwise. Span sizes come from dimension resources, and
 * colors come from each tag, which is overwritten with fixed values before parsing.
 */
package app.core

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import meow.world.hello.R
import dramero.world.android.network.datakt.PlayTag

object TagTextBuilder : ConfigProvider2 {

    val helper = TagHelper()

    /**
     * The version code is read from the supplier on each call and converted to Int.
     */
    fun versionCode(): Any = ServiceLocator.supplier.get().versionCode().toInt()

    @JvmStatic
    fun wrapList(tagText: TagSource?): List<Any> {
        // For a non-platform source, the list holds the URL-safe SHA-1 of the name. A null tagText
        // fails at the !! check with NullPointerException. The encoding exception from hashing is
        // rethrown unchecked.
        return try {
            when (tagText) {
                is PlatformTagSource -> {
                    throw NullPointerException()
                }

                else -> {
                    arrayListOf<Any>(
                        if (tagText!!.isPlatform) {
                            tagText.name
                        } else {
                            sha1Base64(tagText)
                        }
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun buildTagText(activityIndex: Int, isAnchor: Boolean, platTags: List<PlayTag>): SpannableStringBuilder {
        val resources = AppContext.instance.resources
        // offset, bgColor and index are all pixel sizes from dimension resources, and each TagSpan
        // receives the same three.
        val offset = resources.getDimensionPixelSize(R.dimen.tag_height_medium)
        val bgColor = resources.getDimensionPixelSize(R.dimen.tag_text_size_medium)
        val index = resources.getDimensionPixelOffset(R.dimen.tag_radius_mini)
        val builder = SpannableStringBuilder()

        // The start of the next span. In anchor mode each tag appends exactly one character, so
        // the third tag spans [2, 3).
        var imgCount = 0
        for (tag in platTags) {
            try {
                // These assignments change the caller's PlayTag objects too. The #AARRGGBB strings
                // carry alpha, e.g. 0x80 gives about half-opaque grey.
                tag.borderColor = "#00ffffff"
                tag.textColor   = "#b3ffffff"
                tag.BackgroundColor = "#80595959"
                val textCol = if (tag.textColor != null)
                    Color.parseColor(tag.textColor!!)
                else
                    AppContext.instance.resources.getColor(R.color.white)

                val borderCol = if (tag.borderColor != null)
                    Color.parseColor(tag.borderColor!!)
                else
                    AppContext.instance.resources.getColor(R.color.transparent)

                val bgCol = if (tag.BackgroundColor != null)
                    Color.parseColor(tag.BackgroundColor!!)
                else
                    AppContext.instance.resources.getColor(R.color.white_alpha_20)

                if (isAnchor) {
                    builder.append("1")
                    try {
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                        // does not become part of the span.
                        builder.setSpan(
                            TagSpan(
                                AppContext.instance,
                                tag.Name,
                                textCol,
                                bgCol,
                                borderCol,
                                activityIndex,
                                offset,
                                bgColor,
                                index
                            ),
                            imgCount,
                            imgCount + 1,
                            33
                        )
                        imgCount++
                    } catch (e: Exception) {
                        // a tag whose span fails is left without one
                    }
                } else {
                    try {
                        // Non-anchor tags contribute only a space each, so the returned text has
                        // no spans.
                        builder.append(" ")
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                // a tag with unparsable colors is skipped
            }
        }
        return builder
    }

    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun sha1Base64(tagText: TagSource): String {
        // The UTF-8 bytes of the name are hashed. The 20-byte digest encodes to 27 characters.
        val bytes = tagText.name.toByteArray(Charsets.UTF_8)
        try {
            val instance = MessageDigest.getInstance("SHA-1")
            instance.update(bytes, 0, bytes.size)
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            return Base64.encodeToString(instance.digest(), 11)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
