package app.core

object IntegerSetter : Consumer<Any?> {
    override fun accept(item: Any?) {
        // A null or non-Int item throws. The count becomes the main ad limit.
        val count = item as Int
        ChatSettingsAct.Companion
        IncentiveAdHolder.mainAdLimit = count
    }
}
