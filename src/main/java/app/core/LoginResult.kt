/*
 * Holds a login outcome: an access token, an optional authentication token, and the sets of
 * recently granted and recently denied permissions. Equality, hashing and the string form are all
 * based on these four values.
 */
package app.core

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

class LoginResult(
	accessToken: AccessToken,
	authenticationToken: AuthenticationToken?,
	recentlyGrantedPermissions: Set<String>,
	recentlyDeniedPermissions: Set<String>
)
{

	open val accessToken: AccessToken = accessToken
	open val authenticationToken: AuthenticationToken? = authenticationToken
	open val recentlyGrantedPermissions: Set<String> = recentlyGrantedPermissions
	open val recentlyDeniedPermissions: Set<String> = recentlyDeniedPermissions

	override fun toString(): String = StringUtils2.builderOf("LoginResult(accessToken=").append(accessToken).append(", authenticationToken=").append(authenticationToken).append(", recentlyGrantedPermissions=").append(recentlyGrantedPermissions).append(", recentlyDeniedPermissions=").append(recentlyDeniedPermissions).append(')').toString()

	override fun equals(p0: Any?) : Boolean {
		if (this === p0) return true
		// Null or any other type is unequal. After that, the four properties are compared with
		// equals, so distinct objects with equal tokens and sets match.
		if (p0 !is LoginResult) return false 
		val target0 = p0 
		if (accessToken != target0.accessToken) return false 
		if (authenticationToken != target0.authenticationToken) return false 
		if (recentlyGrantedPermissions != target0.recentlyGrantedPermissions) return false 
		if (recentlyDeniedPermissions != target0.recentlyDeniedPermissions) return false 
		return true 
	}

	/**
	 * Hashes the four properties in declaration order with multiplier 31, using 0 for a null
	 * authentication token. For example, hashes a, b, c and d give 31*(31*(31*a+b)+c)+d, which
	 * keeps equal results hashing alike.
	 */
	override fun hashCode() = (31 * (31 * (31 * accessToken.hashCode() + (if ((null == authenticationToken)) 0 else authenticationToken.hashCode())) + recentlyGrantedPermissions.hashCode()) + recentlyDeniedPermissions.hashCode())

}
