/*
 * Implements several callback interfaces on one object: a KeyFactory lookup, logging hooks whose
 * methods are all empty, a config value read, a show dispatcher and WebView request and response
 * hooks. The WebView hooks act only while FdtManager.injected is true. They hand HTML-like
 * requests to WebFDTDNSHandler and pass text/html responses through FdtManager.replaceResponse.
 * The companion holds two shared instances, a debug flag, an optional config, and stateless
 * helpers. Those helpers cover locale lookup by index, a reflective getUrl call, mime type
 * detection from a URL, class-name checks, option-name cleanup and a bitrate table.
 */
package app.core

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.galravan.mdlog.MDLog
import com.talvetra.mmdns.WebFDTDNSHandler
import java.lang.reflect.Method
import java.net.URI
import java.security.KeyFactory
import java.security.Provider
import java.util.Locale

internal class WebResourceInterceptor() :
    ServiceComponent,
    Logger3,
    ConfigProvider2,
    ErrorMapper, FdtHooks.WebInterceptor,
    KeyFactoryEngine {

    companion object {

        val defaultInstance = WebResourceInterceptor()

        val fallbackInstance = WebResourceInterceptor()

        var debugEnabled = false

        var config: AppConfig? = null

        /**
         * Indices 1 to 13 map to fixed locales; 0, negative and unknown indices all fall back to
         * Locale.CHINESE.
         */
        fun getLocale(index: Int): Locale {
            when (index) {
                1 -> {
                    return Locale.TRADITIONAL_CHINESE
                }
                2 -> {
                    return Locale.ENGLISH
                }
                3 -> {
                    return Locale.KOREA
                }
                4 -> {
                    return Locale.GERMANY
                }
                5 -> {
                    return Locale.FRANCE
                }
                6 -> {
                    return Locale.JAPAN
                }
                7 -> {
                    return Locale("vi")
                }
                8 -> {
                    return Locale("es", "ES")
                }
                9 -> {
                    return Locale("pt", "PT")
                }
                10 -> {
                    return Locale("ar", "AE")
                }
                11 -> {
                    return Locale("ru", "RU")
                }
                12 -> {
                    return Locale("cs", "CZ")
                }
                13 -> {
                    return Locale("kk", "KZ")
                }
                else -> {
                    return Locale.CHINESE
                }
            }
        }

        fun getUrl(
            obj: kotlin.Any,
            vararg args: kotlin.Any,
        ): kotlin.Any? {
            // Parameter types are taken from the runtime classes of the arguments, so only a
            // getUrl with exactly those parameter types matches. An Int argument, for example, is
            // looked up as Integer and does not match an int parameter.
            val paramTypes = arrayOfNulls<Class<*>?>(args.size)
            for (i in args.indices) {
                paramTypes[i] = args[i].javaClass
            }
            var method: Method? = null
            try {
                method = obj.javaClass.getMethod("getUrl", *(paramTypes))
            } catch (_: NoSuchMethodException) { }
            // A missing method and any failure during invoke both yield null.
            return try {
                if (method != null) method.invoke(obj, *args) else null
            } catch (_: Exception) {
                null
            }
        }

        fun getFileExtension(path: String): String? {
            // The extension is everything after the last dot in the whole path, so "/a.b/c" gives
            // "b/c" and "/file" gives null.
            val dotIndex = path.lastIndexOf('.')
            return if (dotIndex >= 0) path.substring(dotIndex + 1) else null
        }

        /**
         * Matching ignores case; a null, empty or unlisted extension gives null.
         */
        fun getMimeType(extension: String?): String? {
            if (extension.isNullOrEmpty()) return null
            return when {
                extension.equals("xml", ignoreCase = true) -> "text/xml"
                extension.equals("html", ignoreCase = true) -> "text/html"
                extension.equals("js", ignoreCase = true) -> "text/javascript"
                extension.equals("css", ignoreCase = true) -> "text/css"
                extension.equals("jpg", ignoreCase = true) || extension.equals("jpeg", ignoreCase = true) -> "image/jpeg"
                extension.equals("png", ignoreCase = true) -> "image/png"
                extension.equals("mp3", ignoreCase = true) -> "audio/mpeg3"
                extension.equals("mp4", ignoreCase = true) -> "video/mpeg4"
                extension.equals("apng", ignoreCase = true) -> "image/apng"
                extension.equals("gif", ignoreCase = true) -> "image/gif"
                extension.equals("webp", ignoreCase = true) -> "image/webp"
                else -> null
            }
        }

        fun getMimeTypeFromUrl(url: String?): String? {
            try {
                val path = URI.create(url).path
                val extension = getFileExtension(path)
                return getMimeType(extension)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("LOCAL_SERVER_MimeTypeUtils", e)
            }
            return null
        }

        fun isInstanceOfAny(value: Any?, vararg classNames: String?): Boolean {
            val size = classNames.size
            if (size == 0) return false
            var index = 0
            // Class names are tried in order, and the first one that loads and matches returns
            // true. Null or unloadable names count as no match.
            do {
                val className = classNames[index]
                var result = false
                try {
                    val cls = Class.forName(className!!)
                    if (cls.isInstance(value)) {
                        result = true
                    }
                } catch (_: Exception) { }
                if (result) {
                    return true
                }
                index++
            } while (index < size)
            return false
        }

        // Removes one or two leading dashes from an option name
        fun stripDashes(option: String?): String? {
            if (option == null) return null
            // For example, "--verbose" and "-verbose" both give "verbose", and "verbose" is
            // returned unchanged.
            if (option.startsWith("--")) return option.substring(2)
            return if (option.startsWith("-")) option.substring(1) else option
        }

        /**
         * Only the listed codes have a bitrate; every other code, including 13, throws
         * IllegalArgumentException.
         */
        fun getAudioBitrate(quality: Int): Int {
            when (quality) {
                5 -> return 80000
                6 -> return 768000
                7 -> return 192000
                8 -> return 2250000
                9 -> return 40000
                10 -> return 100000
                11 -> return 16000
                12 -> return 7000
                14 -> return 3062500
                15 -> return 8000
                16 -> return 256000
                17 -> return 336000
                18 -> return 768000
                else -> {
                    throw IllegalArgumentException()
                }
            }
        }
    }

    /**
     * The helper argument is not used; this constructor behaves the same as the no-argument one.
     */
    constructor(helper: AppHelper2) : this()

    override fun getInstance(
        algorithm: String?,
        provider: Provider?,
    ): kotlin.Any? {
        // A null provider means the default provider lookup is used; an unknown algorithm throws
        // NoSuchAlgorithmException to the caller.
        return if (provider == null) {
            KeyFactory.getInstance(algorithm)
        } else {
            KeyFactory.getInstance(algorithm, provider)
        }
    }

    /**
     * Every logging override has an empty body, so all messages sent through this instance are
     * dropped.
     */
    override fun logTrace(msg: String?) {
    }

    override fun logDebug(tag: String?, code: String?, msg: String?) {
    }

    override fun logVerbose(tag: String?, code: String?, msg: String?) {
    }

    override fun logInfo(
        tag: String?,
        code: String?,
        bearer: String?,
        vararg params: Any?,
    ) {
    }

    override fun logNotice(
        tag: String?,
        status: String?,
        info: String?,
        vararg params: Any?,
    ) {
    }

    override fun logWarn(
        tag: String?,
        code: String?,
        msg: String?,
        vararg params: Any?,
    ) {
    }

    override fun logMessage(tag: String?, msg: String?) {
    }

    override fun logError(tag: String?) {
    }

    override fun logFatal(tag: String?, code: String?, desc: String?) {
    }

    override fun logEvent(
        tag: String?,
        code: String?,
        section: String?,
        vararg params: Any?,
    ) {
    }

    override fun configValue(): Any? {
        val context = ConfigHolder.current
        // The value from the service provider is converted with toInt before it is returned; the
        // context read above is not used.
        return ServiceProviderHolder.instance
            .resolve()
            .value()
            .toInt()
    }

    override fun handle(obj: Any?) {
        (obj as ShowListener).onShow()
    }

    override fun interceptRequest(
        request: WebResourceRequest?,
        contextParams: MutableMap<String, ByteArray>?,
        webView: WebView?,
    ): WebResourceResponse? {
        var webResourceResponseReplaceJS: WebResourceResponse? = null
        // Nothing is intercepted without both a request and a WebView, or while
        // FdtManager.injected is false; null is returned in those cases and the WebView loads the
        // request normally.
        if (request != null && webView != null && FdtManager.injected) {
            // Only html urls and paths without a file extension are handed to the DNS handler
            var shouldIntercept = false
            val isHtml = request.url.toString().contains("html")
            try {
                if (!isHtml) {
                    val url = java.net.URI(request.url.toString())
                    shouldIntercept = if (!Equality.isEmpty(url.getPath())) {
                        !url.getPath().toString().contains(".")
                    } else {
                        true
                    }
                } else {
                    shouldIntercept = true
                }
            } catch (e: Exception) {
                MDLog.printErrStackTrace("FDTManager", e)
            }
            if (shouldIntercept) {
                // The stored context bytes for this URL are removed as they are passed on, so each
                // entry is used at most once.
                val response = WebFDTDNSHandler.handleInterceptRequest(
                    contextParams?.remove(request.url.toString()),
                    webView,
                    request
                )
                // Only a text/html response is changed and returned; any other response is dropped
                // and null is returned.
                if (response != null && response.getMimeType() == "text/html") {
                    FdtManager.replaceResponse(response)
                    webResourceResponseReplaceJS = response
                }
            }
        }
        return webResourceResponseReplaceJS
    }

    override fun interceptResponse(
        webResourceResponse: WebResourceResponse,
        request: WebResourceRequest?,
    ): WebResourceResponse {
        // The response is changed in place and the same object is returned, whether or not it was
        // replaced.
        if (request != null && FdtManager.injected && webResourceResponse.getMimeType() == "text/html") {
            FdtManager.replaceResponse(webResourceResponse)
        }
        return webResourceResponse
    }
}
