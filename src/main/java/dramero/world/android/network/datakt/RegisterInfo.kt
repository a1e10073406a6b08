/*
 * Holds a user id and a token, plus a config that is created fresh by default.
 */
package dramero.world.android.network.datakt

data class RegisterInfo(val userId: String, val token: String, val momoIMConfig: MMIMConfig? = MMIMConfig())
