/*
 * Bundles unrelated helpers: gzip compression of a string, the PKCE code challenge, angle and
 * animator-progress checks, theme and colour helpers, lottie keyframe parsing through
 * LottieValueParser, hex encoding and key-agreement creation. As the web debugging socket's
 * PageBridge, it keeps the pages of FdtManager's current task up to date and posts SocketProtocol
 * messages on the EventBus when a page opens at a new url or is removed. The page methods need
 * FdtManager.getTask() to return a task. The data and image callbacks do nothing.
 */
package app.core

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.parser.moshi.JsonReader
import com.facebook.FacebookException
import talvetra.com.mklibrary.core.fdt.ClosePageData
import talvetra.com.mklibrary.core.fdt.SocketProtocol
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import java.util.zip.GZIPOutputStream
import javax.crypto.KeyAgreement
import kotlin.jvm.JvmStatic
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Internals that shared the object AppHelper2 (lottie value parsers, the Facebook SDK's PKCE code
 * challenge, gzip, the web debugging socket's page bridge); nothing in the app calls them.
 */
object AppHelper2Internals: PageBridge, ImageLoadCallback, DataCallback, KeyAgreementProvider, TaskResultListener, ErrorMapper {

    val defaultConfig = ConfigHolder2(0)

    fun validateAngle(angle: Int) {
        // Both ends are allowed: 0 and 360 pass, while -1 or 361 throw with the angle in the
        // message.
        if (angle < 0 || angle > 360) {
            throw IllegalArgumentException(
                String.format(
                    "Illegal angle %d: must be >=0 and <= 360",
                    angle
                )
            )
        }
    }


    @Throws(IOException::class)
    fun gzipCompress(input: String?): ByteArray {
        // Both streams are declared outside the try, so the finally block can close whichever of
        // them was created.
        var compressed: ByteArrayOutputStream? = null
        var gzos: GZIPOutputStream? = null
        try {
            // A null input throws here, before any stream exists; the string's length is only the
            // buffer's starting capacity.
            compressed = ByteArrayOutputStream(input!!.length)
            gzos = GZIPOutputStream(compressed)
            gzos.write(input.toByteArray(CollectionUtils2.UTF_8))
            // Closing the gzip stream writes its trailer, so it must come before toByteArray, or
            // the returned bytes would be cut short.
            gzos.close()
            return compressed.toByteArray()

        }
        finally {
            Utility.closeQuietly(gzos)
            Utility.closeQuietly(compressed)
        }
    }


    @JvmStatic
    @Throws(FacebookException::class)
    fun createCodeChallenge(
        codeVerifier: String, codeChallengeMethod: CodeChallengeMethod
    ): String {
        // An invalid verifier is rejected before the method is checked, so PLAIN does not skip
        // validation.
        if (!AppHelper2.isValidCodeVerifier(codeVerifier)) {
            throw FacebookException("Invalid Code Verifier.")
        }
        if (codeChallengeMethod === CodeChallengeMethod.PLAIN) {
            return codeVerifier
        }

        try {
            // S256: the SHA-256 of the verifier's ASCII bytes is 32 bytes, which encode to 43
            // URL-safe base64 characters with no padding and no line breaks.
            val bytes = codeVerifier.toByteArray(charset("US-ASCII"))
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(bytes, 0, bytes.size)
            val digest = messageDigest.digest()
            return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        catch (ex: Exception) {
            // A missing charset or digest algorithm is wrapped, so callers only ever see
            // FacebookException.
            throw FacebookException(ex)
        }

    }


    fun getInterpolatedProgress(animator: ValueAnimator): Float {
        // Elapsed play time over duration: 150 ms into a 300 ms animator gives 0.5, and a zero
        // duration gives 0.
        var progress = if (animator.duration > 0L) {
            animator.currentPlayTime / animator.duration.toFloat()
        }
        else {
            0f
        }
        // Past the end, 450 ms of 300 would give 1.5; the clamp makes it 1 before the interpolator
        // shapes it.
        progress = min(progress, 1f) // clamp to 1
        return animator.interpolator.getInterpolation(progress)
    }


    fun resolveThemeAttrData(context: Context, attr: Int): Int {
        val value = ThemeAttrs.resolveAttr(context, attr)
        // An attribute that does not resolve gives 0.
        return value?.data ?: 0
    }



    /**
     * Scales the alpha of [color2] by [ratio] and composites the result over [color1].
     *
     * @param color1 The background color.
     * @param color2 The color drawn on top.
     * @param ratio  The factor applied to the alpha of [color2] (0.0 to 1.0).
     * @return The composited color.
     */
    fun blendColorAlpha(
        color1: Int,
        color2: Int,
        ratio: Float
    ): Int {
        // Example: with color2's alpha at 200 and a ratio of 0.5, color2 is drawn at alpha 100
        // over color1.
        return ColorHelper.compositeColors(
            ColorHelper.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio)),
            color1
        )
    }

    //region lottie

    @Throws(IOException::class)
    fun parseAnimatableFloatValue(
        reader: JsonReader,
        context: ParserContext,
        applyScale: Boolean
    ): AnimatableFloatValue {
        // With applyScale, values are scaled by FloatProvider.defaultScale(); otherwise a factor
        // of 1 leaves them as read.
        val result = LottieValueParser.parseValue(
            reader, context, if (applyScale) {
                FloatProvider.defaultScale()
            }
            else {
                1f
            }, BeanRegistryLock.FLOAT_PARSER
        )
        return AnimatableFloatValue(result)
    }

    @Throws(IOException::class)
    fun parseAnimatableShapeValue(
        reader: JsonReader,
        context: ParserContext
    ): PointKeyframeAnimation {
        val result = LottieValueParser.parseValue(
            reader, context,
            FloatProvider.defaultScale(), ColorParser.getInstance()
        )
        return PointKeyframeAnimation(result)
    }

    @Throws(IOException::class)
    fun parseAnimatableList(
        reader: JsonReader,
        result: ParserContext,
        parser: ResourceLoader
    ): List<Any> {
        // The list parsers below go through here with a scale of 1, and the given parser reads
        // each value.
        return LottieValueParser.parseValue(reader, result, 1f, parser)
    }


    @Throws(IOException::class)
    fun parseKeyframesA(
        reader: JsonReader,
        result: ParserContext
    ): KeyframesA {
        val list = parseAnimatableList(reader, result, KeyframeParser.getInstance())
        return KeyframesA(list)
    }


    @Throws(IOException::class)
    fun parseKeyframesC(
        reader: JsonReader,
        result: ParserContext
    ): KeyframesC {
        val list = parseAnimatableList(reader, result, AppUtils3.getInstance())
        return KeyframesC(list)
    }

    //endregion

    private val HEX_CHARS = "0123456789abcdef".toCharArray()
    fun bytesToHex(bytes: ByteArray): String {
        val result = StringBuilder(2 * bytes.size)

        bytes.forEach {
            val i = it.toInt()
            // The high nibble comes first, and masking with 0x0f drops the sign bits, so byte 0x1a
            // gives "1a" and byte -1 gives "ff" rather than a negative index.
            result.append(HEX_CHARS[i shr 4 and 0x0f]).append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }

    //pragma PageBridge.{{{

    override fun setPageTitle(uuid: String?, title: String?) {
        // Throws when there is no current task; a null uuid then changes nothing, while an unknown
        // uuid gets a new page.
        val task = FdtManager.getTask()!!
        if (uuid != null) {
            if (task.pages[uuid] == null) {
                task.createPage(uuid).title = title
            }
            else {
                task.pages[uuid]?.title = title
            }
        }
    }

    override fun setPageUserAgent(uuid: String?, userAgent: String?) {
        val task = FdtManager.getTask()!!
        if (uuid != null) {
            if (task.pages[uuid] == null) {
                task.createPage(uuid).userAgent = userAgent
            }
            else {
                task.pages[uuid]?.userAgent = userAgent
            }

        }
    }

    override fun openPage(uuid: String?, url: String?) {
        val task = FdtManager.getTask()!!
        // A null or empty uuid finds no page, so no pageOpened message is sent for it.
        val page = if (uuid.isNullOrEmpty()){
            null
        }else{
            task.pages[uuid]
        }

        // The message is posted only when a known page moves to a different url.
        if (page != null && page.url != url) {
            page.url = url
            val bus: EventBus = EventBus.getInstance()
            bus.post(
                SocketProtocol().apply {
                    type = "pageOpened"
                    data = page
                }
            )
        }

        uuid?.let {

            // The script is injected once for each log buffer entry equal to the uuid.
            val logs = FdtManager.getLogBuffer()
            for (log in logs){
                if (uuid == log){
                    FdtManager.injectScript(uuid)
                }
            }

        }
    }

    override fun closePage(s: String?) {
        val task = FdtManager.getTask()!!
        // pageRemoved is posted even for a null or unknown uuid.
        if (s != null) {
            task.pages.remove(s)
        }

        val data = ClosePageData().apply {
            uuid = s
        }
        EventBus.getInstance().post(
            SocketProtocol().apply {
                type = "pageRemoved"
                setData(data)
            }
        )
    }

    //endregion

    //pragma DataCallback.{{{

    override fun onDataReceived(uuid: String?, responseData: ResponseData?) {
        //ignore
    }

    //endregion

    //pragma ImageLoadCallback.{{{

    override fun onImageLoaded(uuid: String?, imageView: ImageView?) {
        //ignore
    }

    //endregion

    //pragma KeyAgreementProvider.{{{

    @Throws(GeneralSecurityException::class)
    override fun createKeyAgreement(algorithm: String?, provider: Provider?) =
        if (provider == null) {
            // Without a provider, the platform's default lookup chooses the implementation.
            KeyAgreement.getInstance(algorithm)
        }
        else {
            KeyAgreement.getInstance(algorithm, provider)
        }

    //endregion

    //region TaskResultListener

    override fun onTaskResult(tr: Any?) {
        (tr as OnShowListener).onShow()
    }

    //endregion
}
