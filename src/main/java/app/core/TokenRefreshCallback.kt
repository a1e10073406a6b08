/*
 * Finishes an access-token refresh when its request batch starts: if the cached token still
 * belongs to the same user and the refresh returned something usable, the refreshed fields are
 * laid over the old token, saved, and onSuccess is sent to the callback if any; otherwise
 * onFailure. The refreshing flag is cleared on every path.
 */
package app.core

import com.facebook.FacebookException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class TokenRefreshCallback(
    private val refreshResult: TokenRefreshResult,
    private val accessToken: RequestContext,
    private val callback: RequestContext.Callback?,
    private val permissionsCallSucceeded: AtomicBoolean,
    private val permissions: MutableSet<String>,
    private val declinedPermissions: MutableSet<String>,
    private val expiredPermissions: MutableSet<String>,
    private val tokenManager: TokenManager
) : RequestBatch.Callback {

    override fun onBatchStarted(batch: RequestBatch) {

        //获取token刷新结果
        val accessToken = refreshResult.token
        // expiresAt is an absolute time in seconds, 0 meaning absent; expiresIn is relative
        // seconds, also 0 when absent.
        val expiresAt = refreshResult.expires
        val expiresIn = refreshResult.expiresIn
        val dataAccessExpirationTime = refreshResult.dataAccessExpirationTime
        val graphDomain = refreshResult.graphDomain

        try {
            val currentAccessToken: RequestContext? = TokenManager.tokenCache().currentToken
            //检查当前用户Id和刷新之前的用户Id是否是一样的
            if (currentAccessToken != null && currentAccessToken.userId == this.accessToken.userId) {
                // A result is usable if the permissions call succeeded, a new token string arrived
                // or an absolute expiry was given; expiresIn alone is not enough.
                if (permissionsCallSucceeded.get() || accessToken != null || expiresAt != 0) {
                    //设置token结束时间
                    var expires: Date = this.accessToken.expires

                    // expiresAt wins over expiresIn, e.g. expiresIn 3600 gives now plus 3,600,000
                    // ms; if both are 0 the old expiry stays.
                    if (expiresAt != 0) {
                        expires = Date(1000L * expiresAt)
                    } else if (expiresIn != 0) {
                        expires = Date(Date().time + expiresIn.toLong() * 1000L)
                    }

                    // The three permission sets are replaced together, and only when the
                    // permissions call succeeded; other null fields keep the old token's values.
                    val newToken = RequestContext(
                        if (accessToken != null) accessToken else this.accessToken.token,
                        this.accessToken.applicationId,
                        this.accessToken.userId,
                        if (permissionsCallSucceeded.get()) permissions else this.accessToken.permissions,
                        if (permissionsCallSucceeded.get()) declinedPermissions else this.accessToken.declinedPermissions,
                        if (permissionsCallSucceeded.get()) expiredPermissions else this.accessToken.expiredPermissions,
                        this.accessToken.source,
                        expires,
                        Date(),
                        if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else this.accessToken.dataAccessExpirationTime,
                        graphDomain ?: this.accessToken.graphDomain
                    )
                    // The finally clears the flag and sends onSuccess even if saving throws; that
                    // exception still propagates.
                    try {
                        //保存生成的最新token
                        TokenManager.tokenCache().saveToken(newToken, true)
                    } finally {
                        //释放正在刷新成功
                        tokenManager.refreshing.set(false)
                        callback?.onSuccess()
                    }
                } else {
                    if (callback != null) {
                        FacebookException("Failed to refresh access token")
                        callback.onFailure()
                    }
                    //释放正在刷新
                    tokenManager.refreshing.set(false)
                }
            } else {
                if (callback != null) {
                    FacebookException("No current access token to refresh")
                    callback.onFailure()
                }
                //释放正在刷新
                tokenManager.refreshing.set(false)
            }
        } finally {
            //释放正在刷新
            tokenManager.refreshing.set(false)
        }
    }
}
