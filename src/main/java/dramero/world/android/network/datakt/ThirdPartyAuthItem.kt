/*
 * Holds a third-party account id and type as nullable mutable fields, and supports Java
 * serialization.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

/**
 * 三方账号
 *
 * @property thirdPartyId 三方账号ID
 * @property thirdPartyType 三方账号类型
 */
data class ThirdPartyAuthItem(
    var thirdPartyId: String? = null,
    var thirdPartyType: String? = null
) : Serializable {

    /**
     * Copies both fields into a fresh instance, so later changes to the copy's fields leave this
     * one unchanged.
     */
    public fun clone(): ThirdPartyAuthItem {
        val result = ThirdPartyAuthItem()
        result.thirdPartyId = thirdPartyId
        result.thirdPartyType = thirdPartyType
        return result
    }

}
