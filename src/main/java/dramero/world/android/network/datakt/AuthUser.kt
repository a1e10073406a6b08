/*
 * Models an authenticated user's profile as a mutable data class that Moshi converts to and from
 * JSON. toJson and the companion fromJson both get the adapter for this class from MoshiProvider,
 * so reading and writing share one mapping. Equality and hashing are written out over all ten
 * properties, including the nested userStats, so two instances match only when every field does.
 */
package dramero.world.android.network.datakt

import app.core.MoshiProvider
import com.squareup.moshi.JsonClass
import java.io.IOException

/**
 * Code generation supplies AuthUserJsonAdapter for this class. Every property has a default, so a
 * JSON object missing any key still builds; publicId alone defaults to an empty string rather than
 * null.
 */
@JsonClass(generateAdapter = true)
data class AuthUser constructor(var nickname: String?=null, var avatar: String?=null, var userId: String?=null,var countryCode:String?=null
                                , var mobileNumber:String?=null,var lookingForGender:String?=null,var status:String?=null, var formal:Boolean=false
                                , var publicId:String?="", var userStats: UserStatsData? = null){

    // Equal only to instances of exactly this class.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AuthUser

        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (userId != other.userId) return false
        if (countryCode != other.countryCode) return false
        if (mobileNumber != other.mobileNumber) return false
        if (lookingForGender != other.lookingForGender) return false
        if (status != other.status) return false
        if (formal != other.formal) return false
        if (publicId != other.publicId) return false
        if (userStats != other.userStats) return false

        return true
    }

    /**
     * Folds each field's hash in with a factor of 31, counting nulls as 0. It covers the same
     * fields that equals compares, so equal users get equal hashes.
     */
    override fun hashCode(): Int {
        var result = nickname?.hashCode() ?: 0
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNumber?.hashCode() ?: 0)
        result = 31 * result + (lookingForGender?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + formal.hashCode()
        result = 31 * result + (publicId?.hashCode() ?: 0)
        result = 31 * result + (userStats?.hashCode() ?: 0)
        return result
    }

    fun toJson(): String = MoshiProvider.adapter(AuthUser::class.java).toJson(this)

    companion object {

        // A null string gives null without any parsing.
        @Throws(IOException::class)
        @JvmStatic
        fun fromJson(json: String?): AuthUser? = json?.let { MoshiProvider.adapter(AuthUser::class.java).fromJson(it) }

    }

}
