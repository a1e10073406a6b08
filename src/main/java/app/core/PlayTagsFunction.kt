package app.core

import dramero.world.android.network.datakt.PlayTag

class PlayTagsFunction(val profileCardData: ProfileCardData) : BiFunction {

    override fun apply(obj: Any?, obj2: Any?): Any? {
        // Casts throw unless the arguments are an Int and a Boolean.
        val intValue = obj as Int
        val booleanValue = obj2 as Boolean
        // playTags must be non-null here; otherwise this throws NullPointerException.
        val playTags: List<PlayTag> = profileCardData.info.playTags!!
        return ProfileCardHelper.getTagText(intValue, booleanValue, playTags)
    }
}
