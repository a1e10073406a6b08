/*
 * Holds an age verification patch: type takes one of the companion's document-type strings, and
 * media carries an optional URL.
 */
package dramero.world.android.network.datakt

data class VerificationPatchData(
    var type: String? = null,
    var certificate: String? = null,
    var initialBirthdate: String? = null,
    var birthdate: String? = null,
    var media: VerificationPatchDataMedia = VerificationPatchDataMedia(),
) {
    /**
     * Allowed values for type.
     */
    companion object {
        const val VERIFY_TYPE_AGE_MY_NUMBER = "myNumberCard" // マイナンバーカード
        const val VERIFY_TYPE_AGE_INSURANCE = "insuranceCard" // 健康保険証
        const val VERIFY_TYPE_AGE_LISENCE = "drivingLicense" // 運転免許証
        const val VERIFY_TYPE_AGE_PASSPORT = "passport" // パスポート
    }
}
