/*
 * Login method that gets a token through a bound service of the native Facebook app. start binds a
 * FacebookServiceConnection under its lock. Only when binding begins does it notify the client's
 * listener and attach an ActivityResultListener, and cancel detaches that connection. onResult
 * turns the returned Bundle into a TaskListener.Result for loginClient.complete. The Parcel
 * constructor and CREATOR let the object be saved and restored as a Parcelable.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.facebook.FacebookException
import kotlin.jvm.JvmField

class GetTokenLoginMethod : LoginMethodHandler {

    var serviceConnection: FacebookServiceConnection? = null

    @JvmField
    val methodName: String = "get_token"

    // for serialization
    constructor(parcel: Parcel) : super(parcel)

    override fun getAuthType(): String {
        return methodName
    }

    constructor(loginClient: TaskListener) : super(loginClient)

    override fun start(request: TaskListener.GraphRequest): Int {
        val context = loginClient.context ?: AppContextHolder.getContext()
        val connection = FacebookServiceConnection(context, request)
        serviceConnection = connection
        var started = false
        // Bind to the native app's token service when a usable protocol version is installed
        synchronized(connection) {
            // The running flag, checked and set inside the lock, keeps one connection from being
            // bound twice.
            if (!connection.running) {
                // When the protocol class is disabled or the lookup throws, version becomes 0;
                // only -1 stops the bind, so those cases still go on to build the token intent.
                val version = if (!CrashGuard.isDisabled(NativeAppProtocol::class.java)) {
                    try {
                        NativeAppProtocol.queryLatestVersion(
                            NativeAppProtocol.appInfoList,
                            intArrayOf(connection.protocolVersion)
                        ).version
                    } catch (e: Throwable) {
                        CrashGuard.handle(e, NativeAppProtocol::class.java)
                        0
                    }
                } else {
                    0
                }
                if (version != -1) {
                    val intent = NativeAppProtocol.createTokenIntent(connection.context)
                    if (intent != null) {
                        connection.running = true
                        connection.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                        started = true
                    }
                }
            }
        }
        // Returns 0 when nothing was bound, and 1 once binding started and the callback is
        // attached.
        if (!started) {
            return 0
        }
        loginClient.listener?.onStart()
        val callback = ActivityResultListener(this, request)
        serviceConnection?.callback = callback
        return 1
    }

    override fun cancel() {
        val connection = serviceConnection
        if (connection != null) {
            connection.running = false
            connection.callback = null
            serviceConnection = null
        }
    }

    fun onResult(request: TaskListener.GraphRequest, result: Bundle) {
        val outcome = try {
            val accessToken = LoginMethodHandler.createAccessToken(
                result,
                AccessTokenSource.FACEBOOK_APPLICATION_SERVICE,
                request.applicationId
            )
            val expectedNonce = request.nonce

            val idTokenString = result.getString("com.facebook.platform.extra.ID_TOKEN")
            var idToken: AuthenticationToken? = null

            // An identity token is built only when both the returned token string and the request
            // nonce are non-empty; a failed construction is rethrown as FacebookException so it
            // lands in the error branch.
            if (idTokenString != null && idTokenString.length != 0 &&
                expectedNonce != null && expectedNonce.length != 0) {
                try {
                    idToken = AuthenticationToken(idTokenString, expectedNonce)
                } catch (exception: Exception) {
                    throw FacebookException(exception.message)
                }
            }
            TaskListener.Result(request, TaskListener.Result.Code.SUCCESS, accessToken, idToken, null, null)
        } catch (ex: FacebookException) {
            // The error result carries the client's pending request, not the argument; joining a
            // one-element list yields just the message, or an empty string when it is null.
            TaskListener.Result(loginClient.pendingRequest, TaskListener.Result.Code.ERROR, null,
                TextUtils.join(": ", mutableListOf(ex.message ?: "")), null)
        }
        loginClient.complete(outcome)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTokenLoginMethod> {
        override fun createFromParcel(parcel: Parcel): GetTokenLoginMethod {
            return GetTokenLoginMethod(parcel)
        }

        override fun newArray(size: Int): Array<GetTokenLoginMethod?> {
            return arrayOfNulls(size)
        }
    }
}
