/*
 * Holds a numeric code with error and message text. equals and hashCode both use all three fields,
 * so equal responses share a hash; changing one without the other would break hashed collections.
 */
package dramero.world.android.network.datakt

data class VerificationCodeResponse(

  var code: Int = 0,

  var error: String = "",

  var message: String = ""
) {

  override fun hashCode(): Int {
    var result: Int = code
    result = 31 * result + error.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String =
      "VerificationCodeResponse(code=" + code + ", error=" + error + ", " +
      "message=" + message + ")"

  override fun equals(other: Any?): Boolean {
    when {
      this === other -> return true
      other !is VerificationCodeResponse -> return false
    }

    if (code != other.code) return false
    if (error != other.error) return false
    if (message != other.message) return false

    return true
  }
}
