package app.core

/** The app's string resources, read from the application context. */
object StringResources {

    @JvmStatic
    fun getString(resId: Int): String = AppContext.context.getString(resId)

    /** The string resId with args put in its format specifiers. */
    @JvmStatic
    fun format(resId: Int, vararg args: Any?): String = AppContext.context.getString(resId, *args)

    /** A count as shown in the app. */
    @JvmStatic
    fun format(value: Long): String = value.toString()
}
