/*
 * Rewrites outgoing requests and their replies according to the host and an initEncrypt header.
 * For a host found in PayConfig.host, intercept has encryptFormBody encrypt the request body and
 * then decrypts the reply through keyProvider. Otherwise an initEncrypt header of 0 makes
 * attachClientPubKey add the client public key, and the login reply's encrypted data is decrypted
 * so its spk and sign can be saved. Any other request passes through unchanged, though its reply
 * body is still read and rebuilt. With no keyProvider, nothing is touched.
 */
package app.core

import android.text.TextUtils
import com.google.gson.Gson
import com.talvetra.mdp.paycenter.config.PayConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import dramero.world.android.network.datakt.LoginAuthEnvelope
import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.network.datakt.MMApiBaseEntry
import dramero.world.android.network.datakt.ObvaVio
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Objects
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response as HttpResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer as Buffer2

/**
 * A null keyProvider turns the interceptor off; both rewrite methods dereference it with !!.
 */
class EcdhEncryptInterceptor(@JvmField var keyProvider: KeyProvider?) : Interceptor {

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    fun attachClientPubKey(request: HttpRequest): HttpRequest {
        val body = request.body
        val builder = request.newBuilder()
        var paramStr: String? = null
        if (body != null) {
            val buffer = Buffer2()
            paramStr = ""
            // a body that cannot be written is sent on as an empty string
            val written = try {
                body.writeTo(buffer)
                true
            } catch (e1: IOException) {
                false
            }
            if (written) {
                val charset = Charset.forName("UTF-8")
                val contentType = body.contentType()
                paramStr = buffer.readString(contentType?.charset(charset) ?: charset)
            }
        }
        val data = LoginSignInData.fromJson(paramStr)
        data.clientPubKey = keyProvider!!.getPublicKey2()
        val jsonBody = data.toJson().toRequestBody("application/json".toMediaTypeOrNull())
        builder.method(request.method, jsonBody)
        return builder.build()
    }

    @Throws(JSONException::class, UnsupportedEncodingException::class)
    fun encryptFormBody(request: HttpRequest): HttpRequest {
        val body = request.body
        val builder = request.newBuilder()
        val json = JSONObject()
        if (body is FormBody) {
            val size = body.size
            if (size > 0) {
                for (i in 0 until size) {
                    val name = body.name(i)
                    if (name.endsWith("[]")) {
                        val array = JSONArray(body.value(i))
                        val items = arrayOfNulls<String>(array.length())
                        for (j in 0 until array.length()) {
                            items[j] = array.opt(j).toString()
                        }
                        // Every "[]" in the name is removed. The value must be JSON array text, or
                        // JSONArray throws, and intercept turns that into an IOException.
                        json.put(name.replace("[]", ""), array)
                    } else {
                        json.put(body.name(i), body.value(i))
                    }
                }
            }
            val param = URLEncoder.encode(keyProvider!!.encrypt(json.toString()), "UTF-8")
            Objects.requireNonNull(param, "value == null")
            builder.post(FormBody.Builder().add("mdata", param).build())
        }else if(body is MultipartBody){
            // Multipart bodies are not encrypted: the same parts and media type are copied into a
            // new body with a fresh random boundary.
            val boundary = UUID.randomUUID().toString()
            val parts = ArrayList<MultipartBody.Part>()
            val type = body.type
            Objects.requireNonNull(type, "type == null")
            if (type.type != "multipart") {
                throw IllegalArgumentException("multipart != " + type)
            } else {
                val multiparts = body.parts

                if (multiparts.size > 0) {
                    for (part in multiparts) {
                        Objects.requireNonNull(part, "part == null")
                        parts.add(part)
                    }
                }

                if (parts.isEmpty()) {
                    // intercept turns this throw into a failed call, so an empty multipart request
                    // is not sent.
                    throw IllegalStateException("Multipart body must have at least one part.")
                } else {
                    builder.post(MultipartBody.Builder(boundary).setType(type).apply { parts.forEach { addPart(it) } }.build())
                }
            }
        }else{
            // Here json is still empty, so a request with no form or multipart body, a GET
            // included, goes out as a POST carrying the encrypted text of {}.
            val param = URLEncoder.encode(keyProvider!!.encrypt(json.toString()), "UTF-8")
            Objects.requireNonNull(param, "value == null")
            builder.post(FormBody.Builder().add("mdata", param).build())
        }
        return builder.build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        if (keyProvider == null) {
            return chain.proceed(chain.request())
        }
        var request = chain.request()
        val host = request.url.host
        val contains = PayConfig.host.contains(host)
        // 0: attach the client key, 2: encrypt the body, 3: pass through
        var flag = 3
        val hostFlag: Int
        if (!contains) {
            val initEncrypt = request.header("initEncrypt")
            // When the header is present it must be numeric: parseInt runs outside the try below,
            // so any other text makes intercept throw.
            hostFlag = if (!TextUtils.isEmpty(initEncrypt) && Integer.parseInt(initEncrypt!!) == 0) 0 else 3
        } else {
            hostFlag = 2
        }

        if (!TextUtils.isEmpty(host)) {
            flag = hostFlag
        }

        try {
            if (flag == 0) {
                request = attachClientPubKey(request)
            } else if (flag == 2) {
                request = encryptFormBody(request)
            }
        } catch (e: Exception) {
            // A request that must be encrypted fails rather than going out in plain text; one
            // that cannot get the client key is sent unchanged.
            if (flag == 2) throw IOException(e)
        }

        val rawResponse = chain.proceed(request)
        val httpResponse = rawResponse.newBuilder().build()
        // The reply body is read fully here, which consumes it; that is why a new body is built
        // from paramStr before returning.
        var paramStr = httpResponse.body!!.string()
        if (flag == 0) {
            val data = LoginAuthEnvelope.fromJson(paramStr)?.data
            if (data != null) {
                val encryptData = data.encryptData
                // The login reply's encryptData is decrypted with the provider's stored key. spk
                // and sign are saved only when both are non-empty, and the reply itself is passed
                // on unchanged.
                val sec = ObvaVio.fromJson(keyProvider!!.decryptStored(encryptData))
                val sign = if (sec == null) "" else sec.sign
                val spk = if (sec == null) "" else sec.spk
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(spk)) {
                    keyProvider!!.saveUuid(spk, sign)
                }
            }
        } else if (flag == 2) {
            // An empty reply, or one that decrypts to empty, keeps its current text; a decryption
            // that is not valid JSON leaves an empty body.
            if (!TextUtils.isEmpty(paramStr)) {
                val decrypted = keyProvider!!.decrypt(paramStr)
                if (!TextUtils.isEmpty(decrypted)) {
                    var result: JSONObject? = null
                    try {
                        result = JSONObject(decrypted)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    paramStr = if (result == null) "" else result.toString()
                }
            }

            TextUtils.isEmpty(paramStr)
            try {
                val baseEntry = Gson().fromJson(paramStr, MMApiBaseEntry::class.java)
                // A nonzero ec is reported to an ErrorListener tagged on the request, but the
                // response is still returned to the caller.
                if (baseEntry.ec != 0) {
                    val e = RuntimeException("ec:" + baseEntry.ec + ",em:" + baseEntry.em)
                    val errorListener = request.tag(ErrorListener::class.java)
                    if (errorListener != null) {
                        errorListener.recordError(e)
                    }
                }
            } catch (e: Exception) {

            }

        }
        // A decrypted reply is not logged, only its length.
        ImageCodecUtils.logInfo("EcdhEncryptInterceptor", "request result:" + if (flag == 2) "${paramStr.length} chars" else paramStr)
        if (request.tag(ErrorListener::class.java) != null) {
            val bytes = paramStr.toByteArray(Charsets.UTF_8)
            java.util.Base64.getEncoder().encode(bytes)
        }

        // Every rebuilt body is labelled application/json, whatever the original reply's content
        // type was.
        val responseBody = paramStr.toResponseBody("application/json".toMediaTypeOrNull())
        return httpResponse.newBuilder().body(responseBody).build()
    }
}
