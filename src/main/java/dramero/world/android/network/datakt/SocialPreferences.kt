package dramero.world.android.network.datakt

data class SocialPreferences(
    /**性转对象*/
    var appreciateMost: String? = null,
    /**我的性格*/
    var myType: String? = null,
    /**伴侣类型*/
    var hangOut: String? = null,
    /**同性异性偏好*/
    var datingPreferences: String? = null
) {

    /**深度复制*/
    fun clone(): SocialPreferences {
        // Copies all four fields into a fresh instance, so later changes to either object leave
        // the other unchanged.
        val socialPreferences = SocialPreferences()
        socialPreferences.appreciateMost = appreciateMost
        socialPreferences.myType = myType
        socialPreferences.hangOut = hangOut
        socialPreferences.datingPreferences = datingPreferences
        return socialPreferences
    }

    /**
     * 获取最新的属性值
     *
     * */
    fun subtract(socialPreferences: SocialPreferences?): SocialPreferences? {
        // Keeps only the fields that differ from the argument; a null argument makes every
        // non-null field count as changed. Example: this has hangOut "y" and the argument has "x",
        // with all other fields equal, so the result holds just hangOut "y".
        val newSocialPreferences = SocialPreferences()
        if (appreciateMost != socialPreferences?.appreciateMost) {
            newSocialPreferences.appreciateMost = appreciateMost
        }

        if (myType != socialPreferences?.myType) {
            newSocialPreferences.myType = myType
        }

        if (hangOut != socialPreferences?.hangOut) {
            newSocialPreferences.hangOut = hangOut
        }
        if (datingPreferences != socialPreferences?.datingPreferences) {
            newSocialPreferences.datingPreferences = datingPreferences
        }
        // Data class equality with an empty instance means no non-null field differed, so null is
        // returned instead.
        return if (newSocialPreferences == SocialPreferences()) null else newSocialPreferences
    }

}
